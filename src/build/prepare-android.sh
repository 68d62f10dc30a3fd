#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project folder; $1 = ${project.build.directory}.
# Needs the Debian packages aapt, android-framework-res and unzip.
#  1. unpacks each AAR that maven-dependency-plugin copied to target/aars/<scope>/
#  2. its classes.jar (+ libs/*.jar) -> target/classes (compile/runtime) or target/test-classes (test scope)
#  3. aapt links src/main/res + the res/ of every AAR into target/resources.ap_ and writes R.java for the
#     app and for each AAR that has resources (one id space)
#  4. writes com/android/tools/test_config.properties, which tells Robolectric where manifest and apk are
set -e
T=$1
S=""; P=""; A=""
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
for aar in "$T"/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  d="$T/aar/$(basename "$aar" .aar)"
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  if [ "$scope" = test ]; then out="$T/test-classes"; else out="$T/classes"; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
  if [ "$scope" != test ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
if [ -d src/main/assets ]; then A="-A src/main/assets"; fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" ${P:+--extra-packages ${P#:}} -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml)
PROPS
