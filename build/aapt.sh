#!/bin/bash
# Build step: unpacks the AARs that Maven copied into target/aars (classes into the class paths,
# res/ to aapt), then runs aapt: R for the app's packages and each AAR's, and the resource apk
# that Robolectric reads.
set -e
target=$1
gen=$2
root=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$gen"
mkdir -p "$gen" "$target/classes" "$target/test-classes"
res=()
pkgs=(com.valnotro.mobile.ui com.valnotro.mobile.common.ui)
for aar in "$target"/aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    x="$target/aars/x/$name"
    out="$target/test-classes"
    [ -e "$target/aars/main/$name.aar" ] && out="$target/classes"
    if [ ! -d "$x" ]; then
        mkdir -p "$x"
        unzip -qo "$aar" -d "$x"
        for jar in "$x"/classes.jar "$x"/libs/*.jar; do
            if [ -f "$jar" ]; then
                unzip -qo "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]
            fi
        done
    fi
    if [ "$out" = "$target/classes" ] && [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
        res+=(-S "$x/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${res[@]}" --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
# ui/Manifest.java is checked in.
find "$gen" -name Manifest.java -delete
