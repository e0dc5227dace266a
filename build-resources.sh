#!/usr/bin/env bash
# Run by the build (pom.xml) before compiling. Unpacks the AARs that Maven copied into target/aars,
# puts their classes on the class path (target/classes), then runs Debian's aapt over the app's
# and every library's resources: R classes for the app and each library package, the resource apk,
# and the test_config.properties through which Robolectric loads them.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res)
packages=()
for aar in $t/aars/*.aar; do
    dir=$t/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d $t/classes
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
if ! out=$(aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
        -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
        --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_ 2>&1); then
    echo "$out"
    exit 1
fi
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.vintage.retro.cam.filter
EOF
