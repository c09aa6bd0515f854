#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class paths and
# makes R for the app and every AAR with Debian's aapt; writes Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=com.yf.module_basetool:com.yf.app_common
for aar in "$T"/aars/main/*.aar "$T"/aars/test/*.aar; do
  [[ -f $aar ]] || continue
  [[ $aar == */test/* && -f $T/aars/main/$(basename "$aar") ]] && continue
  d=$T/aar/$(basename "$aar" .aar)
  out=$T/classes; [[ $aar == */test/* ]] && out=$T/test-classes
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [[ -f $j ]] && unzip -qo "$j" -d "$out"; done
  [[ $aar == */test/* ]] && continue
  [[ -d $d/res && -n $(ls -A "$d/res") ]] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [[ -n $pkg ]] && pkgs=$pkgs:$pkg
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$pkgs" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.yf.module_app_agent
PROPS
