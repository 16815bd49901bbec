#!/usr/bin/env bash
# Maven leaves AARs off the class path: unpack them, put their classes beside ours, and link the
# app's and the AARs' resources with aapt into R.java and the resource package Robolectric reads.
# Usage: android.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)

unpack() { # <aar dir> <classes dir>
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=${aar%.aar}
        if [ ! -d "$dir" ]; then
            unzip -q -o "$aar" -d "$dir"
            # aapt v1 wants <item type="id"> for ids declared in values
            find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"[ ]*\/>/<item type="id" name="\1"\/>/g' {} +
            mkdir -p "$2"
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
            done
        fi
    done
}

unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

res=(-S "$base/src/main/res")
packages=()
for dir in "$target"/aar/main/*/; do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

# linked again only when the app's resources or manifest changed
if [ -f "$target/resources.ap_" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" -newer "$target/resources.ap_")" ]; then
    exit 0
fi
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f --auto-add-overlay -I "$framework" -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    -m -J "$target/generated-sources/r" --extra-packages "$extra"
aapt package -f --auto-add-overlay -I "$framework" -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.example.cdn
PROPS
