#!/bin/bash
# Android resource step, run by Maven in generate-sources from the project folder.
# Needs Debian's aapt and android-framework-res, unzip and perl (.ci/run installs them).
#  1. unzips every AAR listed in target/aars/{main,test}.txt; their classes go to
#     target/classes (main) or target/test-classes (Robolectric's own AARs)
#  2. aapt compiles src/main/res over the AARs' res: R for the app and for "app",
#     R.txt and target/resources.ap_, the binary resources Robolectric loads
#  3. a small R per library package (gen-lib-r.pl) and Robolectric's test_config.properties
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
PKG=com.jjjkkkdjiahda.xaapp
T=$PWD/target
GEN=$T/generated-sources/r
for t in aapt unzip perl; do command -v $t >/dev/null || { echo "missing $t: apt-get install aapt android-framework-res unzip" >&2; exit 1; }; done
[ -f "$FW" ] || { echo "missing $FW: apt-get install android-framework-res" >&2; exit 1; }

# Skip when the AAR list is the same and no input is newer than the stamp.
STAMP=$T/aars/.prepared
if [ -f "$STAMP" ] && [ -f "$T/resources.ap_" ] && cat "$T/aars/main.txt" "$T/aars/test.txt" | cmp -s - "$STAMP" \
   && [ -z "$(find pom.xml prepare-android.sh gen-lib-r.pl src/main/AndroidManifest.xml src/main/res -newer "$STAMP" -print -quit)" ]; then
  echo "prepare-android: up to date"; exit 0
fi

extract() { # $1 = main|test, $2 = classes folder
  rm -rf "${T:?}/aars/$1"; mkdir -p "$T/aars/$1" "$2"
  local i=0 a d j
  for a in $(tr ':' ' ' < "$T/aars/$1.txt"); do
    # test.txt lists the main AARs too
    if [ "$1" = test ] && tr ':' '\n' < "$T/aars/main.txt" | grep -qxF "$a"; then continue; fi
    i=$((i+1)); d=$T/aars/$1/$(printf %02d $i)-$(basename "$a" .aar)   # NN keeps pom order, aapt's -S order
    unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi; done
  done
}
rm -rf "$T/classes" "$T/test-classes"   # no classes of an older AAR list stay behind
extract main "$T/classes"
extract test "$T/test-classes"

# aapt v1 (Android 10) reads neither the <id name=""/> shorthand nor a framework attr declared
# again with a format, nor a layout's "@id/x" before the "@+id/x" that makes it.
find "$T/aars/main" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
  s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;'
find "$T/aars/main" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'

RES=(-S src/main/res)   # on a name given twice the first -S wins: the app's own res first
for d in "$T/aars/main"/*/; do if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi; done
rm -rf "$GEN" "$T/rtxt"; mkdir -p "$GEN" "$T/rtxt" "$T/assets" "$T/test-classes/com/android/tools"
aapt package -f --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FW" "${RES[@]}" -A "$T/assets" \
  -J "$GEN" -m --extra-packages app --output-text-symbols "$T/rtxt" -F "$T/resources.ap_"

# Library classes read their own <package>.R at run time.
for d in "$T/aars/main"/*/; do
  [ -s "$d/R.txt" ] || continue
  lib=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  perl gen-lib-r.pl "$T/rtxt/R.txt" "$GEN" "$lib" "$d/R.txt"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
cat "$T/aars/main.txt" "$T/aars/test.txt" > "$STAMP"
