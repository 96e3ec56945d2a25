package com.garterel.networking.devices

import mu.KotlinLogging

private val logger = KotlinLogging.logger { }
