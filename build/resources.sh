#!/bin/bash
# Unpacks the AARs onto the class paths, makes R with aapt and the resource apk Robolectric loads
# (with directory entries for the asset folders, added with Debian's zip).
set -e
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
rm -rf "$aars" "$target/generated-sources/r"
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
unpack() { # list file, class folder
  n=0
  for aar in $(tr ':' ' ' < "$1"); do
    case "$aar" in *.aar) ;; *) continue ;; esac
    n=$((n + 1)); dir=$aars/$(basename "$1" .txt)-$n
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
unpack "$target/aars.txt" "$target/classes"
# test-only AARs (androidx.test:monitor)
for aar in $(tr ':' ' ' < "$target/test-aars.txt"); do
  if grep -q "$aar" "$target/aars.txt"; then continue; fi
  dir=$aars/test-$(basename "$aar" .aar); unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$target/test-classes"; fi
done
res=(); pkgs=renvevex.ccb.llbt.ccbpaylibrary
for dir in "$aars"/aars-*; do
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
done
pkgs=$(echo "$pkgs" | tr ':' '\n' | sort -u | paste -sd:)
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${assets[@]}" \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --custom-package com.iflytek.cip --extra-packages "$pkgs" -J "$target/generated-sources/r" -F "$target/resources.ap_"
# aapt writes no directory entries, and Robolectric lists an asset folder only where the apk has one:
# add one entry per folder under assets (names without -r add the folders alone, not their files)
if [ -d "$root/src/main/assets" ]; then
  (cd "$root/src/main" && find assets -mindepth 1 -type d | zip -q "$target/resources.ap_" -@)
fi
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.iflytek.cip
EOT
