#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpacks the AARs' classes into the output.
set -euo pipefail
shopt -s nullglob
target=$1
mkdir -p "$target/classes" "$target/generated-sources/r"
for aar in "$target"/aar/*/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"; }
  unzip -qo "$dir/classes.jar" -d "$target/classes" -x "META-INF/*" || [ $? -eq 11 ]
  for jar in "$dir"/libs/*.jar; do unzip -qo "$jar" -d "$target/classes" -x "META-INF/*" || [ $? -eq 11 ]; done
done
