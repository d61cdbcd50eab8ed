#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs were copied to target/aar.
# Unpacks each AAR (one folder each: their file names collide), puts its classes on the class
# path (target/classes), links every res/ with the app's in one aapt run into the R classes and
# the resource APK, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
target=${1:-target}
mkdir -p "$target/aar-unpacked" "$target/classes" "$target/generated-sources/r" "$target/r-new" "$target/test-classes/com/android/tools"

res_args=(-S src/main/res)
packages=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar-unpacked/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
        done
    fi
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" \
    -J "$target/r-new" -F "$target/resources.ap_"
# R sources are replaced only when they change, so that an unchanged tree isn't compiled again.
(cd "$target/r-new" && find . -name R.java) | while read -r r; do
    cmp -s "$target/r-new/$r" "$target/generated-sources/r/$r" ||
        install -D -m 644 "$target/r-new/$r" "$target/generated-sources/r/$r"
done

base=$(pwd)
case $target in /*) ;; *) target=$base/$target ;; esac
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.telvotia.shayarilikhe
EOF
