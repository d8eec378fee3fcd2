#!/usr/bin/env bash
# Stand-in for the launcher's asset servers: builds what they serve into stubs/www/client (the client
# configuration, two dependency jars copied from the local Maven repository, the stand-in Lunite and
# Midgard clients, a placeholder Java 8 package for Windows) and serves it on https://127.0.0.1:443.
# Run after the README's build, which fills the local Maven repository.
set -e
cd "$(dirname "$0")"
repo=~/.m2/repository gson=2.15.0 opentest4j=1.3.0
mkdir -p www/client/libs www/client/java work/classes work/java/bin
cp $repo/com/google/code/gson/gson/$gson/gson-$gson.jar $repo/org/opentest4j/opentest4j/$opentest4j/opentest4j-$opentest4j.jar www/client/libs/
javac --release 8 -d work/classes -cp www/client/libs/gson-$gson.jar LuniteClient.java MidgardClient.java
jar cfe www/client/LuniteClient.jar stubs.LuniteClient -C work/classes stubs/LuniteClient.class
jar cfe www/client/MidgardClient.jar stubs.MidgardClient -C work/classes stubs/MidgardClient.class
echo "placeholder of the Java 8 package's java.exe" > work/java/bin/java.exe
jar cfM www/client/java/java-8-windows-64.zip -C work/java bin
url=https://assets.server-one.example/client
cat > www/client/client-configuration.json <<JSON
{
  "clientName": "LuniteClient.jar",
  "clientFile": "$url/LuniteClient.jar",
  "clientVersion": 1.0,
  "mainClass": "stubs.LuniteClient",
  "dependencies": [
    {"group": "com.google.code.gson", "name": "gson", "version": "$gson", "url": "$url/libs/gson-$gson.jar"},
    {"group": "org.opentest4j", "name": "opentest4j", "version": "$opentest4j", "url": "$url/libs/opentest4j-$opentest4j.jar"}
  ]
}
JSON
exec java AssetServer.java www work/assets.p12
