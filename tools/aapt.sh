#!/usr/bin/env bash
# Builds the R classes (the app's, com.priraren.common's, com.priraren.health.category's and every
# AAR's) and the resource APK that Robolectric reads, with Debian's aapt.
# Usage: aapt.sh <project root> <aar-res dir> <R source dir> <resource apk>
set -euo pipefail
root=$1
aarres=$2
gen=$3
apk=$4
framework=/usr/share/android-framework-res/framework-res.apk
args=()
packages=com.priraren.common:com.priraren.health.category
for dir in "$aarres"/*/; do
    if [ -d "$dir/res" ]; then
        args+=(-S "$dir/res")
    fi
    package=$(cat "$dir/package")
    if [ -n "$package" ]; then
        packages="$packages:$package"
    fi
done
rm -rf "$gen"
mkdir -p "$gen" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${args[@]}" \
    -A "$root/src/main/assets" \
    -I "$framework" \
    -J "$gen" -F "$apk" \
    --extra-packages "$packages"
