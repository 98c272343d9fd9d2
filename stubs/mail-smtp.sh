#!/usr/bin/env bash
# Stand-in SMTP server for the mail starters (starter-mail-core + starter-mail-springboot, SPRING_BOOT_MAIL platform) in the
# example: GreenMail's standalone runner from Maven Central (com.icegreen:greenmail-standalone, the
# version the root pom manages), listening on 127.0.0.1 with SMTP on 3025, IMAP on 3143 and its
# HTTP API on 8025 (moved off its default 8080, which the example uses; GET /api/user lists the
# mailboxes delivered to).
# Any address receives mail; each recipient's mailbox is created on delivery with the password equal
# to the address, e.g. curl -s "imap://127.0.0.1:3143/INBOX;UID=1" -u to@example.test:to@example.test
# The tests do not need it (they start GreenMail in-process). Idempotent; run as root, no prompts.
set -euo pipefail
VERSION=$(sed -n "s:.*<greenmail.version>\(.*\)</greenmail.version>.*:\1:p" "$(dirname "$0")/../pom.xml")
JAR="$HOME/.m2/repository/com/icegreen/greenmail-standalone/$VERSION/greenmail-standalone-$VERSION.jar"
smtp_up() { timeout 2 bash -c 'exec 3<>/dev/tcp/127.0.0.1/3025 && head -c 3 <&3 && printf "QUIT\r\n" >&3' 2>/dev/null | grep -q 220; }
smtp_up && exit 0
if ! command -v java >/dev/null || ! command -v mvn >/dev/null; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -q
    apt-get install -y -q --no-install-recommends openjdk-17-jre-headless maven
fi
[ -f "$JAR" ] || mvn -B -q dependency:get -Dartifact="com.icegreen:greenmail-standalone:$VERSION" -Dtransitive=false
setsid nohup java -Dgreenmail.setup.test.smtp -Dgreenmail.setup.test.imap -Dgreenmail.hostname=127.0.0.1 \
    -Dgreenmail.api.hostname=127.0.0.1 -Dgreenmail.api.port=8025 \
    -jar "$JAR" >/tmp/greenmail-3025.log 2>&1 < /dev/null &
for _ in $(seq 1 100); do
    smtp_up && exit 0
    sleep 0.2
done
echo "GreenMail did not answer on 127.0.0.1:3025 (see /tmp/greenmail-3025.log)" >&2
exit 1
