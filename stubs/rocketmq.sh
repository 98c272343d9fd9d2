#!/usr/bin/env bash
# Host of starter-rocketmq for the example: the real RocketMQ name server and broker (4.9.7 from Maven
# Central, class path from stubs/rocketmq/pom.xml), run by their own main classes: name server on
# 127.0.0.1:9876, broker "broker-a" on 127.0.0.1:10911 (also 10909 and 10912), store under
# $ROCKETMQ_STUB_DIR (default /tmp/stub-rocketmq). Starts both in the background and waits until
# they are ready. Idempotent; run as root, no prompts. Needs java and mvn. The tests do not use it:
# they run the 5.0.0 servers in-process.
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
RUN="${ROCKETMQ_STUB_DIR:-/tmp/stub-rocketmq}"
up() { (exec 3<>/dev/tcp/127.0.0.1/"$1") 2>/dev/null; }
if up 9876 && up 10911; then echo "rocketmq already on 127.0.0.1:9876"; exit 0; fi

mkdir -p "$RUN/conf"
mvn -B -q -f "$HERE/rocketmq/pom.xml" dependency:build-classpath -Dmdep.outputFile="$RUN/classpath" \
    >"$RUN/mvn.log" 2>&1 || { cat "$RUN/mvn.log" >&2; exit 1; }
CP="$(cat "$RUN/classpath")"
# The main classes read their logging setup from $ROCKETMQ_HOME/conf.
for name in namesrv broker; do
    cat > "$RUN/conf/logback_$name.xml" <<CONF
<configuration>
  <appender name="FILE" class="ch.qos.logback.core.FileAppender">
    <file>$RUN/$name.log</file>
    <encoder><pattern>%d %-5level [%thread] %logger{0} - %msg%n</pattern></encoder>
  </appender>
  <root level="INFO"><appender-ref ref="FILE"/></root>
</configuration>
CONF
done
cat > "$RUN/conf/namesrv.conf" <<CONF
listenPort=9876
CONF
cat > "$RUN/conf/broker.conf" <<CONF
brokerClusterName=DefaultCluster
brokerName=broker-a
brokerId=0
namesrvAddr=127.0.0.1:9876
brokerIP1=127.0.0.1
brokerIP2=127.0.0.1
listenPort=10911
storePathRootDir=$RUN/store
storePathCommitLog=$RUN/store/commitlog
mappedFileSizeCommitLog=67108864
autoCreateTopicEnable=true
CONF
export ROCKETMQ_HOME="$RUN"
# Opens for the store, which unmaps its files through JDK internals.
JAVA_OPTS="-Xmx512m -Duser.home=$RUN --add-exports java.base/jdk.internal.ref=ALL-UNNAMED --add-opens java.base/java.nio=ALL-UNNAMED --add-opens java.base/sun.nio.ch=ALL-UNNAMED"
if ! up 9876; then
    nohup java $JAVA_OPTS -cp "$CP" org.apache.rocketmq.namesrv.NamesrvStartup -c "$RUN/conf/namesrv.conf" \
        >"$RUN/namesrv.out" 2>&1 &
    echo $! > "$RUN/namesrv.pid"
    for _ in $(seq 1 60); do up 9876 || ! kill -0 "$(cat "$RUN/namesrv.pid")" 2>/dev/null && break; sleep 1; done
fi
if ! up 10911; then
    nohup java $JAVA_OPTS -cp "$CP" org.apache.rocketmq.broker.BrokerStartup -c "$RUN/conf/broker.conf" \
        >"$RUN/broker.out" 2>&1 &
    echo $! > "$RUN/broker.pid"
    for _ in $(seq 1 90); do up 10911 || ! kill -0 "$(cat "$RUN/broker.pid")" 2>/dev/null && break; sleep 1; done
fi
up 9876 && up 10911 || { echo "rocketmq did not start, see $RUN/*.out and $RUN/*.log" >&2; exit 1; }
sleep 3 # the broker registers its topics with the name server right after it listens
echo "rocketmq ready: name server 127.0.0.1:9876"
