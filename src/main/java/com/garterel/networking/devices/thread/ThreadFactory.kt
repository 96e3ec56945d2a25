package com.garterel.networking.devices.thread

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Creates daemon threads named after [name], so the executors of a collection, test or discovery are recognisable.
 */
class ThreadFactory(private val name: String) : java.util.concurrent.ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread =
            Executors.defaultThreadFactory().newThread(runnable).apply {
                name = "${this@ThreadFactory.name} ${count.incrementAndGet()}"
                isDaemon = true
            }
}
