#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the aar libraries, makes R.java and the resource
# apk with Debian's aapt, writes Robolectric's test_config.properties and the stand-in servers' certificate.
set -e
base=$1; target=$2; framework=$3
classes=$target/classes
mkdir -p "$classes/com/android/tools" "$target/generated-sources/r"
res=(); pkgs=()
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" -I "$framework" \
  -F "$target/resources.ap_"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.jalsarix.milyang
PROPS
if [ ! -f "$target/stub.p12" ]; then
  keytool -genkeypair -alias stub -keyalg RSA -validity 3650 -dname CN=bulletin.example \
    -ext SAN=dns:bulletin.example,dns:bulletin-server.example,dns:attendance-server.example,dns:app-server.example \
    -keystore "$target/stub.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
fi
