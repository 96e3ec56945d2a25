#!/usr/bin/env bash
# Simulated network devices for tests and tries: snmpsim plays the switches the collector talks to.
#
# One snmpsimd (Debian package snmpsim) serves on UDP port 161:
#   127.0.0.11  cisco-sw1   Cisco NX-OS switch   data/1.3.6.1.6.1.1.0.snmprec
#   127.0.0.12  dell-sw1    Dell/Radlan switch   data/1.3.6.1.6.1.1.1.snmprec
#   127.0.0.13  plain-host  plain MIB-2 host     data/1.3.6.1.6.1.1.2.snmprec
# SNMP v1/v2c: community "public"; others get no answer (snmpsim quirk: except the names of data
# files, e.g. "1.3.6.1.6.1.1.0", which answer on every endpoint).
# SNMPv3, empty context; auth password authpass123, priv password privpass123:
#   noauth                 noAuthNoPriv
#   auth-sha, auth-md5     authNoPriv
#   priv-<sha|md5>-<p>     authPriv, p = des 3des aes128 aes192 aes256 aes192blmt aes256blmt
#     aes192, aes256         = snmpsim AES192/AES256, 3DES-style (Reeder, "Cisco") key extension
#                              = snmp4j PrivAES192With3DESKeyExtension / PrivAES256With3DESKeyExtension
#     aes192blmt, aes256blmt = snmpsim AES192BLMT/AES256BLMT, Blumenthal key extension
#                              = snmp4j PrivAES192 / PrivAES256
# Why the odd data layout: v3 requests are answered from data/1.3.6.1.6.1.1.N.snmprec (N = endpoint),
# v2c "public" from data/<md5 of "public">/1.3.6.1.6.1.1.N.snmprec (symlinks to the former);
# data/public.snmprec only makes the community known.
#
# Usage: stubs/devices/start.sh        start (idempotent) and wait until all three answer
#        stubs/devices/start.sh stop
set -euo pipefail
DIR=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)
RUN=/tmp/snmpsim-devices    # copy of data/ readable by user nobody; cache/ (index, pid) writable by it
LOG=/tmp/snmpsim-devices.log
PID=$RUN/cache/snmpsimd.pid
IPS=(127.0.0.11 127.0.0.12 127.0.0.13)

answering() {  # v2c GET sysName.0, community public: does every endpoint reply within 1 s?
  python3 - "${IPS[@]}" <<'EOF'
import socket, sys
get = bytes.fromhex("302602010104067075626c6963a019020101020100020100300e300c06082b060102010105000500")
for ip in sys.argv[1:]:
    s = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
    s.settimeout(1)
    try:
        s.sendto(get, (ip, 161)); s.recv(4096)
    except OSError:
        sys.exit(1)
EOF
}
alive() { [[ $(awk '{print $3}' "/proc/$1/stat" 2>/dev/null) =~ ^[RSD]$ ]]; }  # a zombie is not
stop() {  # snmpsimd deletes its pid file at once on SIGTERM, so wait on the pid itself
  local p; p=$(cat "$PID" 2>/dev/null) || return 0
  if alive "$p"; then kill "$p"; for _ in $(seq 50); do alive "$p" || break; sleep 0.1; done; fi
  rm -f "$PID"
}

exec 9>/tmp/snmpsim-devices.lock
flock 9
if [ "${1:-start}" = stop ]; then stop; exit 0; fi
if answering; then echo "snmpsim devices already answering on ${IPS[*]}"; exit 0; fi
command -v snmpsimd >/dev/null || { echo "snmpsimd missing: apt-get install -y snmpsim" >&2; exit 1; }
stop
rm -rf "$RUN" && mkdir -p "$RUN/cache" && cp -a "$DIR/data" "$RUN/data" && chmod -R a+rX "$RUN"
args=()
if [ "$(id -u)" = 0 ]; then chown nobody:nogroup "$RUN/cache"; args+=(--process-user=nobody --process-group=nogroup); fi
args+=(--v3-user=noauth
       --v3-user=auth-sha --v3-auth-key=authpass123 --v3-auth-proto=SHA
       --v3-user=auth-md5 --v3-auth-key=authpass123 --v3-auth-proto=MD5)
for a in sha md5; do
  for p in des 3des aes128 aes192 aes256 aes192blmt aes256blmt; do
    args+=(--v3-user="priv-$a-$p" --v3-auth-key=authpass123 --v3-auth-proto="${a^^}"
           --v3-priv-key=privpass123 --v3-priv-proto="${p^^}")
  done
done
: >"$LOG"
fail() { echo "snmpsimd $1; tail of $LOG:" >&2; tail -n 30 "$LOG" >&2; stop; exit 1; }
snmpsimd --daemonize --pid-file="$PID" --cache-dir="$RUN/cache" --data-dir="$RUN/data" --force-index-rebuild \
  --logging-method=file:"$LOG" "${args[@]}" \
  --agent-udpv4-endpoint=127.0.0.11:161 --agent-udpv4-endpoint=127.0.0.12:161 \
  --agent-udpv4-endpoint=127.0.0.13:161 >>"$LOG" 2>&1 9>&- || fail "failed to start"
while ((SECONDS < 30)); do
  if answering; then echo "snmpsim devices answering on ${IPS[*]} after ${SECONDS}s (log: $LOG)"; exit 0; fi
  sleep 0.3
done
fail "did not answer within 30 s"
