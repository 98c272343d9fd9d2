#!/usr/bin/env bash
# Stand-in hosts for the tests: installs and starts, on this machine, each server that the
# starters' tests need (each script named below does one and is idempotent).
set -euo pipefail
cd "$(dirname "$0")"
for script in redis.sh rabbitmq.sh; do
    bash "$script"
done
