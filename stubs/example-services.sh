#!/usr/bin/env bash
# Hosts for the example: the servers the tests use (services.sh), plus the ones only the example
# talks to: GreenMail SMTP (mail-smtp.sh), a Kafka broker (kafka.sh) and a RocketMQ name server and
# broker (rocketmq.sh). The Apollo stand-in (apollo.sh) is for the example's apollo profile.
set -euo pipefail
cd "$(dirname "$0")"
for script in services.sh mail-smtp.sh kafka.sh rocketmq.sh; do
    bash "$script"
done
