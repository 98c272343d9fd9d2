#!/usr/bin/env bash
# Host of starter-kafka for the example: the real Kafka broker (kafka_2.13 3.1.2 from Maven Central, the
# version of Boot's BOM; class path from stubs/kafka/pom.xml), one node in KRaft mode, on
# 127.0.0.1:9092 (controller on 127.0.0.1:9093), data under $KAFKA_STUB_DIR (default /tmp/stub-kafka).
# Starts it in the background and waits until it is ready. Idempotent; run as root, no prompts.
# Needs java and mvn. The tests do not use it: they run an embedded broker (spring-kafka-test).
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
RUN="${KAFKA_STUB_DIR:-/tmp/stub-kafka}"
up() { (exec 3<>/dev/tcp/127.0.0.1/9092) 2>/dev/null; }
if up; then echo "kafka already on 127.0.0.1:9092"; exit 0; fi

mkdir -p "$RUN"
mvn -B -q -f "$HERE/kafka/pom.xml" dependency:build-classpath -Dmdep.outputFile="$RUN/classpath" \
    >"$RUN/mvn.log" 2>&1 || { cat "$RUN/mvn.log" >&2; exit 1; }
CP="$(cat "$RUN/classpath")"
cat > "$RUN/server.properties" <<CONF
process.roles=broker,controller
node.id=1
controller.quorum.voters=1@127.0.0.1:9093
listeners=PLAINTEXT://127.0.0.1:9092,CONTROLLER://127.0.0.1:9093
advertised.listeners=PLAINTEXT://127.0.0.1:9092
controller.listener.names=CONTROLLER
listener.security.protocol.map=CONTROLLER:PLAINTEXT,PLAINTEXT:PLAINTEXT
log.dirs=$RUN/data
num.partitions=1
offsets.topic.replication.factor=1
transaction.state.log.replication.factor=1
transaction.state.log.min.isr=1
CONF
if [ ! -f "$RUN/data/meta.properties" ]; then
    java -cp "$CP" kafka.tools.StorageTool format -c "$RUN/server.properties" \
         -t "$(java -cp "$CP" kafka.tools.StorageTool random-uuid 2>/dev/null)" >/dev/null 2>&1
fi
nohup java -Xmx512m -cp "$CP" kafka.Kafka "$RUN/server.properties" >"$RUN/kafka.log" 2>&1 &
echo $! > "$RUN/kafka.pid"
for _ in $(seq 1 60); do up || ! kill -0 "$(cat "$RUN/kafka.pid")" 2>/dev/null && break; sleep 1; done
up || { echo "kafka did not start, see $RUN/kafka.log" >&2; exit 1; }
echo "kafka ready on 127.0.0.1:9092"
