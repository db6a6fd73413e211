#!/bin/bash
# Compiles the app's resources with those of the Android libraries (Debian's aapt) into the R
# classes and the resource package that Robolectric loads. Argument: the build directory.
set -e
cd "$(dirname "$0")/.."
out=$1
res=()
pkgs=()
for lib in "$out"/aar/*/; do
  [ -d "$lib/res" ] || continue
  if [ ! -f "$lib/.fixed" ]; then
    # Three text fixes that old aapt needs in the libraries' resources only.
    find "$lib/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$lib/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    touch "$lib/.fixed"
  fi
  res+=(-S "$lib/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$lib/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
# The libraries' assets merged with the app's, which win on a clash, as an Android build merges them.
rm -rf "$out/assets"
mkdir -p "$out/assets" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
for lib in "$out"/aar/*/; do if [ -d "$lib/assets" ]; then cp -r "$lib/assets/." "$out/assets/"; fi; done
cp -r src/main/assets/. "$out/assets/"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A "$out/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$out/assets
android_custom_package=com.zalvilix.bharatiagri
PROPS
