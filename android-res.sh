#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AndroidX AARs that copy-dependencies left in
# target/aars, puts their classes on the class paths, makes R with Debian's aapt, writes Robolectric's
# test_config.properties, and makes the certificate of the replacement servers in stubs/.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 reads neither <id name=".."/> nor a format on an android: attribute
        find "$dir/res" -name '*.xml' -exec sed -i -E \
            -e 's|<id name="([^"]*)"[ ]*/>|<item type="id" name="\1"/>|g' \
            -e 's|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' {} +
        # ids used as @id/x before any @+id/x declares them
        ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$dir/res" | sort -u | sed -E 's|@\+id/(.*)|<item type="id" name="\1"/>|' || true)
        if [ -n "$ids" ]; then
            mkdir -p "$dir/res/values"
            printf '<resources>\n%s\n</resources>\n' "$ids" > "$dir/res/values/aapt_ids.xml"
        fi
        res_args+=(-S "$dir/res")
        packages+=("$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res "${res_args[@]}" \
    -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
EOF

if [ ! -f "$T/stub-servers.p12" ]; then
    san=$(grep -v '^#' stubs/hosts | awk 'NF>1 {printf "%sdns:%s", (n++ ? "," : ""), $2}')
    keytool -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stub-servers" \
        -ext "SAN=$san" -keystore "$T/stub-servers.p12" -storetype PKCS12 \
        -storepass changeit -keypass changeit >/dev/null 2>&1
fi
