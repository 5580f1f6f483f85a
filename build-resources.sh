#!/bin/bash
# Run by Maven (generate-sources) after maven-dependency-plugin copied every AAR to target/aar.
# Puts each AAR's classes on the class path (unpacked into target/classes), compiles the app's and the
# AARs' resources with aapt into target/resources.ap_, compiles R classes for the app and every AAR
# package, and writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/r"; mkdir -p "$T/classes" "$T/r" "$T/test-classes/com/android/tools"
RES=(-S src/main/res) PKGS=()
for aar in "$T"/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    RES+=(-S "$d/res")
    # aapt (v1) wants <item type="id" name=".."/>, not aapt2's <id name=".."/>; and the Android 10
    # framework lacks android:lStar (API 31, core >= 1.7): keep R.styleable.*_android_lStar as a local attr.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
  fi
  [ -s "$d/R.txt" ] && PKGS+=("$(grep -m1 -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I "$FW" -J "$T/r" --extra-packages "$EXTRA" -F "$T/resources.ap_"
javac -nowarn -d "$T/classes" $(find "$T/r" -name R.java)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(grep -m1 -o 'package="[^"]*"' src/main/AndroidManifest.xml | cut -d'"' -f2)
PROPS
