#!/usr/bin/env bash
# Android steps Maven has no plugin for here: put each AAR's classes on the class path (unpacked into
# target/classes), link the app's and the AARs' resources with Debian's aapt into R classes and a
# resource file, and tell Robolectric where they are (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# appcompat-v7 24.2.0 (ucrop's) clashes with androidx appcompat's attributes: its R comes from the same names.
SKIP_RES="appcompat-v7"
res_args=(); pkgs=()
for f in $T/aar-files/*.aar; do
  name=$(basename "$f" .aar); d=$T/aars/$name/
  if [ ! -f "$d/.unpacked" ]; then
    mkdir -p "$d"; unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
    for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $T/classes 2>/dev/null || true; done
    # This aapt doesn't know the <id> tag.
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' {} +
    touch "$d/.unpacked"
  fi
  [ -f "$d/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && [[ " $SKIP_RES " != *" $name "* ]]; then res_args+=(-S "$d/res"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^$' | sort -u | grep -vx com.belririo.oldercare | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res_args[@]}" \
  --extra-packages "$extra" -I "$FRAMEWORK" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(readlink -f $T)/resources.ap_
android_custom_package=com.belririo.oldercare
PROPS
echo "$(readlink -f $T)/classes:$(tr : "\n" < $T/deps-cp.txt | grep -v "\.aar$" | paste -sd:)" > $T/cp.txt
