#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes on the class path,
# compiles the app's resources with theirs through Debian's aapt into R (one resource set, R for
# every package that uses it), writes ButterKnife's R2 copies, and tells Robolectric where the
# resource package is.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=${2:-target}
GEN=$T/generated-sources/r
mkdir -p "$T/classes" "$T/lib-classes" "$T/test-classes/com/android/tools" "$GEN" src/main/assets

res_dirs=()
packages=(com.teltefen.mama.base com.teltefen.mama.home com.teltefen.mama.topic com.teltefen.mama.baby com.teltefen.mama.upgrade com.synovia.upload com.teltefen.mama.social)
for file in "$T"/aars/*.aar; do
    name=$(basename "$file" .aar)
    aar=$T/aars/$name/
    if [ ! -d "$aar" ] || [ "$file" -nt "$aar" ]; then
        rm -rf "$aar" && mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
    fi
    # androidx.test:monitor comes with Robolectric: its classes belong to the tests alone.
    dest=$T/lib-classes
    [[ $name == *.monitor-* ]] && dest=$T/test-classes
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    [[ $name == *.monitor-* ]] && continue
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_dirs+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done

# Library classes that the code calls with members the served version lacks are renamed (see
# build/Rename.java and build/renames.txt) before they join the app's classes.
java build/Rename.java "$T/lib-classes" build/renames.txt
cp -r "$T/lib-classes/." "$T/classes/"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -A src/main/assets \
    -I "$FRAMEWORK" -J "$GEN" -F "$T/resources.ap_" --extra-packages "$extra"

for module in home topic baby; do
    dir=$GEN/com/teltefen/mama/$module
    sed 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done

base=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.teltefen.mama
EOF
