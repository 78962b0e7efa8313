#!/bin/sh
# Prepares the Android side of the Maven build (run by maven-antrun-plugin in generate-sources):
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar-files,
#     and puts its classes.jar and libs/*.jar into target/classes (on javac's and surefire's class paths);
#  2. rewrites the AARs' res/ for Debian's aapt v1 (build/aar_res_fix.py);
#  3. runs aapt over src/main/res and the AARs' res: com.cydanex.bookkeeping.R, the libraries' R classes
#     (extending the app's R) and target/resources.ap_ that Robolectric reads.
set -e
TARGET=${1:-target}
ROOT=$(pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$TARGET/aars" "$TARGET/classes" "$TARGET/generated-sources/aapt"
for aar in "$TARGET"/aar-files/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$TARGET/aars/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$TARGET/classes"
  done
  touch "$dir/.done"
done

# aapt only when an input changed
STAMP="$TARGET/aapt.stamp"
if [ -f "$STAMP" ] && [ -f "$TARGET/resources.ap_" ] \
   && [ -z "$(find src/main/res src/main/AndroidManifest.xml src/main/assets build -newer "$STAMP" 2>/dev/null | head -1)" ] \
   && [ -z "$(find "$TARGET/aars" -maxdepth 1 -newer "$STAMP" | head -1)" ]; then
  exit 0
fi
python3 build/aar_res_fix.py "$TARGET" "$FRAMEWORK"
set -- -S src/main/res
PACKAGES=""
for dir in "$TARGET"/aars/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
    set -- "$@" -S "$dir/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    PACKAGES="$PACKAGES $pkg"
  fi
done
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
GEN="$TARGET/generated-sources/aapt"
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" $ASSETS "$@" \
  -J "$GEN" -F "$TARGET/resources.ap_"
python3 build/aar_res_fix.py --r-classes "$GEN" com.cydanex.bookkeeping $PACKAGES
touch "$STAMP"
