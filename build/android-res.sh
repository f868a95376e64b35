#!/usr/bin/env bash
# Android steps that Maven has no plugin for: unpack the support library's AARs (classes into the
# class output, res/ for aapt) and make R and resources.ap_ with Debian's aapt.
# Usage: android-res.sh <build dir> <framework-res.apk>
set -euo pipefail
build=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$build/classes" "$build/test-classes" "$build/generated-sources/r" "$build/assets"
res_args=()
packages=()
for aar in "$build"/aar/main/*.aar "$build"/aar/test/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    scope=$(basename "$(dirname "$aar")")
    [ "$scope" = test ] && [ -e "$build/aar/main/$name.aar" ] && continue
    dir="$build/aar/unpacked/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    fi
    out="$build/classes"
    [ "$scope" = test ] && out="$build/test-classes"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
    [ "$scope" = test ] && continue
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$build/generated-sources/r" -F "$build/resources.ap_" \
    --extra-packages "$extra"
