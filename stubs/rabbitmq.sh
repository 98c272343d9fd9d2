#!/usr/bin/env bash
# Host of starter-rabbitmq for its tests and the example: installs Debian's rabbitmq-server, builds the
# stand-in for the delayed-message exchange plugin (stubs/rabbitmq/, exchange type
# "x-delayed-message") with Debian's erlc, enables it, starts the broker on 127.0.0.1:5672
# (guest/guest) and waits until it is ready. Idempotent; run as root, no prompts.
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
PLUGIN=rabbitmq_delayed_stub

if ! command -v rabbitmq-server >/dev/null || ! command -v erlc >/dev/null; then  # erlc comes with erlang-base
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq
    apt-get install -y -qq rabbitmq-server >/dev/null
fi

SERVER_DIR="$(ls -d /usr/lib/rabbitmq/lib/rabbitmq_server-* | sort -V | tail -1)"
LIBS="$SERVER_DIR/plugins"
TARGET="$LIBS/$PLUGIN-1.0.0/ebin"
mkdir -p "$TARGET"
erlc -pa "$(ls -d "$LIBS"/rabbit_common-*/ebin)" -pa "$(ls -d "$LIBS"/rabbit-*/ebin | grep -v rabbit_common)" \
     -o "$TARGET" "$HERE/rabbitmq/rabbit_exchange_type_delayed_stub.erl"
cp "$HERE/rabbitmq/$PLUGIN.app" "$TARGET/"

# Loopback only: AMQP listener, the Erlang port mapper and the node's distribution port.
ENV_CONF=/etc/rabbitmq/rabbitmq-env.conf
grep -q '^NODE_IP_ADDRESS=127.0.0.1' "$ENV_CONF" 2>/dev/null || echo 'NODE_IP_ADDRESS=127.0.0.1' >> "$ENV_CONF"
grep -q '^export ERL_EPMD_ADDRESS=127.0.0.1' "$ENV_CONF" 2>/dev/null || echo 'export ERL_EPMD_ADDRESS=127.0.0.1' >> "$ENV_CONF"
grep -q '^SERVER_ADDITIONAL_ERL_ARGS=' "$ENV_CONF" 2>/dev/null \
    || echo 'SERVER_ADDITIONAL_ERL_ARGS="-kernel inet_dist_use_interface {127,0,0,1}"' >> "$ENV_CONF"

running() { rabbitmq-diagnostics -q ping >/dev/null 2>&1; }

if running; then
    rabbitmq-plugins -q enable "$PLUGIN" >/dev/null
else
    rabbitmq-plugins -q enable --offline "$PLUGIN" >/dev/null
    mkdir -p /var/log/rabbitmq
    nohup rabbitmq-server >/var/log/rabbitmq/stub-start.log 2>&1 &
    for _ in $(seq 1 90); do running && break; sleep 1; done
fi
rabbitmqctl -q await_startup --timeout 60 >/dev/null
rabbitmqctl -q eval 'rabbit_registry:lookup_module(exchange, list_to_atom("x-delayed-message")).' | grep -q '{ok,rabbit_exchange_type_delayed_stub}' \
    || { echo "exchange type x-delayed-message is not registered" >&2; exit 1; }
echo "rabbitmq ready on 127.0.0.1:5672 with exchange type x-delayed-message"
