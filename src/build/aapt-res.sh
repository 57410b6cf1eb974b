#!/usr/bin/env bash
# Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).
# Usage: aapt-res.sh <project basedir> <build dir> <extra R packages, ':'-separated>
# Input:  the aars that maven-dependency-plugin:copy-dependencies put in <build dir>/aars/<scope>/*.aar
# Output: <build dir>/classes/             classes.jar of every non-test aar (javac and surefire see them there)
#         <build dir>/test-classes/        classes.jar of every test-scope aar (androidx.test monitor, from Robolectric)
#         <build dir>/generated-sources/r  R.java for the manifest package, the extra packages and each library with res/
#         <build dir>/resources.ap_        resources.arsc + compiled res/: Robolectric's android_resource_apk
#         <build dir>/test-classes/com/android/tools/test_config.properties  tells Robolectric where both are
set -euo pipefail
base=$1 out=$2 extra=${3:-}
framework=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$framework" ]; then
  echo "aapt-res.sh: apt-get install aapt android-framework-res unzip" >&2
  export DEBIAN_FRONTEND=noninteractive
  apt-get install -y -q aapt android-framework-res unzip >&2 ||
    { apt-get update -q >&2 && apt-get install -y -q aapt android-framework-res unzip >&2; }
fi

mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res=(-S "$base/src/main/res") # the first -S wins a clash: the app, then the libraries
packages=$extra
for f in "$out"/aars/*/*.aar; do
  [ -e "$f" ] || continue
  aar=${f%.aar} scope=$(basename "$(dirname "$f")")
  rm -rf "$aar" && unzip -qo "$f" -d "$aar"
  if [ "$scope" = test ]; then
    unzip -qo "$aar/classes.jar" -d "$out/test-classes"
    continue
  fi
  unzip -qo "$aar/classes.jar" -d "$out/classes"
  if [ -d "$aar/res" ]; then # such a library reads its resources through <its package>.R, which the aar does not ship
    res+=(-S "$aar/res")
    packages+=:$(grep -o -m1 'package="[^"]*"' "$aar/AndroidManifest.xml" | cut -d'"' -f2)
  fi
done
packages=$(tr ':' '\n' <<<"$packages" | sed '/^$/d' | sort -u | paste -sd: -)
opts=()
if [ -n "$packages" ]; then opts+=(--extra-packages "$packages"); fi

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${opts[@]}" \
  -I "$framework" \
  -J "$out/generated-sources/r" \
  -F "$out/resources.ap_"

# Robolectric 4.18.1 reads android_merged_manifest and android_resource_apk from this file.
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$base/src/main/AndroidManifest.xml" "$out/resources.ap_" \
  >"$out/test-classes/com/android/tools/test_config.properties"
