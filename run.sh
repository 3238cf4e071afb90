#!/usr/bin/env bash
# Builds JInfo if needed and starts it in MicroEmulator's window with the stand-ins of stubs/: the
# vendor server on a free loopback port, reached as the emulator's HTTP proxy, and the SMS sender.
# Closing the emulator, or leaving the app, stops the server stand-in.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -DskipTests package
mkdir -p target/run
log=target/run/vendor-server.log
java -cp target/test-classes VendorServer stubs/vendor-data.txt 0 >"$log" 2>&1 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
port=
while [ -z "$port" ]; do
    kill -0 "$server" 2>/dev/null || { cat "$log"; exit 1; }
    sleep 0.2
    port=$(sed -n 's/^listening on 127\.0\.0\.1:\([0-9]*\)$/\1/p' "$log")
done
echo "vendor server stand-in on 127.0.0.1:$port, its log in $log"
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" \
    -cp "target/test-classes:$(cat target/emulator.classpath)" org.microemu.app.Main --quit \
    --propertiesjad JInfo.jad --appclasspath target/JInfo.jar com.ralledor.main.JInfoMidLet
