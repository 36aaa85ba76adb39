#!/usr/bin/env bash
# Build step run by pom.xml: makes R.java for the app and for every AAR library, and the resource
# package that Robolectric reads, with Debian's aapt; then puts each AAR's classes.jar on the
# classpath by unpacking it into target/classes.
set -euo pipefail
target=$1 basedir=$2 framework=$3
res=(-S "$basedir/src/main/res") pkgs=()
for file in "$target"/aar/*.aar; do
  aar=${file%.aar}
  unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  # androidx resources clash with those of the support library 27 that the app uses
  case $pkg in androidx.*) continue ;; esac
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  pkgs+=("$pkg")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$basedir/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$target/resources.ap_"
