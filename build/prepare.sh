#!/usr/bin/env bash
# Run by the build (generate-sources): puts the classes of every AAR dependency on the class
# path, compiles the app's and the AARs' resources with aapt into R and target/resources.ap_,
# and writes the file Robolectric reads the app from.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aar"
rm -rf "$T/app-src"

# One path a line, the last one included (the lists have no final newline).
paths() { tr ':' '\n' < "$1"; echo; }

main_list=$(paths "$T/aars-main.txt" | grep -v '^$' | sort -u)
test_only=$(comm -13 <(echo "$main_list") <(paths "$T/aars-test.txt" | grep -v '^$' | sort -u))

# Wipe what was unpacked before when the lists change, so that no stale class survives.
stamp=$(printf '%s\n%s\n' "$main_list" "$test_only" | sha1sum | cut -c1-40)
if [ "$(cat "$T/aar/.stamp" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$T/aar" "$T/classes" "$T/test-classes"
  mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools"
  unpack() { # aar, classes dir
    local dir="$T/aar/$(basename "$1" .aar)"
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    done
    # aapt v1 reads neither <id name=".."/> in values, format= on android: attrs in a
    # declare-styleable, nor "@id/x" before "@+id/x": patch the unpacked copies.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"\s+(name="android:[^"]+")#<attr \1#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    echo "$dir" >> "$T/aar/.dirs"
  }
  while read -r aar; do [ -n "$aar" ] && unpack "$aar" "$T/classes"; done <<< "$main_list"
  : > "$T/aar/.test-dirs"
  while read -r aar; do [ -n "$aar" ] && unpack "$aar" "$T/test-classes"; done <<< "$test_only"
  echo "$stamp" > "$T/aar/.stamp"
fi

# aapt: the app's resources first (first wins), then every main AAR's.
args=(package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res)
[ -d src/main/assets ] && args+=(-A src/main/assets)
packages=()
while read -r aar; do
  [ -n "$aar" ] || continue
  dir="$T/aar/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done <<< "$main_list"
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt "${args[@]}" --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.pelbevex.photo.collage
EOF
