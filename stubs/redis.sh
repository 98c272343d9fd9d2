#!/usr/bin/env bash
# Not a stand-in: installs (if missing) and starts Debian's real redis-server on 127.0.0.1:6379
# for starter-redis / starter-sequence tests and the example. Idempotent; run as root, no prompts.
set -euo pipefail
if ! command -v redis-server >/dev/null || ! command -v redis-cli >/dev/null; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -q
    apt-get install -y -q --no-install-recommends redis-server redis-tools
fi
if ! redis-cli -h 127.0.0.1 -p 6379 ping 2>/dev/null | grep -q PONG; then
    redis-server --bind 127.0.0.1 --port 6379 --daemonize yes --save '' --appendonly no \
        --dir /tmp --logfile /tmp/redis-6379.log
fi
for _ in $(seq 1 50); do
    redis-cli -h 127.0.0.1 -p 6379 ping 2>/dev/null | grep -q PONG && exit 0
    sleep 0.2
done
echo "redis-server did not answer PING on 127.0.0.1:6379 (see /tmp/redis-6379.log)" >&2
exit 1
