#!/usr/bin/env bash
# Stand-in launcher for the Apollo config service (example only): runs stubs/ApolloConfigService.java,
# i.e. apollo-mockserver 2.1.0 from Maven Central, on 127.0.0.1:${APOLLO_PORT:-18080}, serving the
# example's namespace "application" from stubs/apollo/mockdata-application.properties (edit it to
# publish a change). Idempotent; run as root, no prompts. Needs Java 17 and Maven; log in /tmp/apollo-stub.log.
set -euo pipefail
cd "$(dirname "$0")"
PORT=${APOLLO_PORT:-18080}
up() { (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null; }
up && exit 0
mvn -B -q -f ../starter-apollo/pom.xml dependency:build-classpath -Dmdep.includeScope=test \
    -Dmdep.outputFile=/tmp/apollo-stub.classpath >/dev/null
(cd apollo && nohup java -cp "$(cat /tmp/apollo-stub.classpath)" ../ApolloConfigService.java "$PORT" \
    >/tmp/apollo-stub.log 2>&1 &)
for _ in $(seq 1 150); do
    up && exit 0
    sleep 0.2
done
echo "Apollo stand-in did not open 127.0.0.1:$PORT (see /tmp/apollo-stub.log)" >&2
exit 1
