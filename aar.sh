#!/bin/sh
# Build step run by pom.xml: unpacks each AAR ($2...) that Maven resolved, puts its classes in $1/classes,
# and makes R and the resource apk for Robolectric with Debian's aapt.
set -e
t=$1; shift
res= pkgs=
for aar in "$@"; do
  d=$t/aar/$(basename "$aar" .aar)
  rm -rf "$d"; mkdir -p "$d/res"
  unzip -qo "$aar" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
  find "$d/res" -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
  res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
mkdir -p "$t/r" "$t/classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res $res --extra-packages "${pkgs#:}" -J "$t/r" -F "$t/app.apk"
echo "android_resource_apk=$(pwd)/$t/app.apk" > "$t/classes/com/android/tools/test_config.properties"
