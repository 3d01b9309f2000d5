#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs were copied to target/aar/<scope>/.
# Maven puts no AAR on a class path and makes no R class: this unpacks each AAR's classes into
# target/classes (test scope: target/test-classes), links the app's and the AARs' resources with
# Debian's aapt into target/resources.ap_, compiles the libraries' R classes (the app keeps its own
# R.java) and tells Robolectric where the resources and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
out=target/aar-unpacked
rm -rf "$out" target/r-gen
mkdir -p "$out" target/r-gen target/classes target/test-classes/com/android/tools

res=()
packages=()
for aar in target/aar/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir=$out/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    classes=target/classes
    [ "$scope" = test ] && classes=target/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ]; then
        # aapt v1 (API 29) reads neither <id name=.../>, android:lStar nor the system_* colours
        # of the values-v31/-v34 overrides (values/ holds their defaults).
        { grep -rlZ '@android:color/system_' "$dir/res" || true; } | xargs -0 -r rm -f
        find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i \
            -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
            -e '/<attr name="android:lStar"\s*\/>/d' \
            -e 's/android:lStar="[^"]*"//g'
        res+=(-S "$dir/res")
    fi
done

aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ -m -J target/r-gen \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
find target/r-gen -name R.java ! -path '*/com/elbenor/simplebmicalculator/*' -print0 \
    | xargs -0 javac -nowarn -d target/classes

cat > target/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_resource_apk=$top/target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.elbenor.simplebmicalculator
PROPERTIES
