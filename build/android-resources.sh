#!/usr/bin/env bash
# Part of `mvn test` (generate-sources): unpacks the AndroidX/Material AARs that Maven copied,
# puts their classes on the class path and runs Debian's aapt over the app's and the libraries'
# resources, giving R.java and target/resources.ap_ with the test config Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res=() pkgs=""
unpack() { # unpack AAR-DIR CLASSES-DIR
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    d=$t/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$d" && mkdir -p "$d" "$2" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res+=(-S "$d/res")
      pkgs+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1):
    fi
  done
}
unpack $t/aar $t/classes
unpack $t/aar-test $t/test-classes
mkdir -p $t/generated-sources/aapt
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs%:}" \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -J $t/generated-sources/aapt -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=in.renleria.app
PROPS
