#!/usr/bin/env bash
# Unpacks every AAR in $1: its classes into $2/classes, its res/ into $2/aar-res/<name>/res and its
# package (from its AndroidManifest.xml) into $2/aar-res/<name>/package, for tools/aapt.sh.
set -euo pipefail
aars=$1
out=$2
mkdir -p "$out/classes" "$out/aar-res"
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar-res/$name"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$out/classes"
        rm "$dir/classes.jar"
    fi
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1 > "$dir/package"
done
rm -rf "$out/classes/META-INF"
