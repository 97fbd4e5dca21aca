#!/usr/bin/env bash
# Run by Maven (generate-sources). Stands in for the Android Gradle plugin:
# unpacks the AAR dependencies that maven-dependency-plugin copied into target/aar,
# puts their classes on the class path (target/classes, test-only ones in target/test-classes),
# and makes R and the compiled resources with Debian's aapt, then tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
out=target/aar/unpacked
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out" target/generated-sources/aapt
mkdir -p "$out" target/classes target/test-classes/com/android/tools target/generated-sources/aapt

res_args=(-S src/main/res)
packages=()
seen=$out/symbols.txt
: > "$seen"
# support and other libraries first, androidx last: aapt v1 rejects androidx res beside support-compat's
for aar in $(ls target/aar/all/*.aar | grep -v '/androidx\.') $(ls target/aar/all/*.aar | grep '/androidx\.' || true); do
    name=$(basename "$aar" .aar)
    dir=$out/$name
    unzip -qo "$aar" -d "$dir"
    if [ -f "target/aar/main/$name.aar" ]; then classes=target/classes; else classes=target/test-classes; fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    [ "$classes" = target/classes ] && [ -s "$dir/R.txt" ] || continue
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    [ -d "$dir/res" ] || continue
    symbols=$(awk '{print $2, $3}' "$dir/R.txt" | sort -u)
    # a res dir whose symbols are all given by an earlier library is left out (its R is still made)
    if [ -n "$(comm -23 <(echo "$symbols") "$seen")" ]; then
        res_args+=(-S "$dir/res")
        sort -u -o "$seen" "$seen" <(echo "$symbols")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    "${res_args[@]}" --extra-packages "$extra" \
    -J target/generated-sources/aapt -F target/resources.ap_

mkdir -p target/assets
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/target/resources.ap_
android_merged_assets=$base/target/assets
android_custom_package=pl.norrora.upform
PROPS
