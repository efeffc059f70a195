#!/bin/bash
# Android steps of the Maven build: unpacks the AAR dependencies (classes and resources)
# and makes R and the resource package with Debian's aapt. Called by pom.xml.
set -euo pipefail
mode=$1; target=$2
base=$(cd "$(dirname "$0")/../.." && pwd)

unpack() { # $1: folder of AAR copies, $2: classes output folder
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for aar in "$1"/*/*.aar; do
    local dir=${aar%.aar}.d
    [ -f "$dir/.done" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && unzip -qo "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -x 'module-info.class' 'META-INF/*' -d "$2"
      # Kotlin finds top-level functions (core-ktx isGone, navArgs, ...) through these files
      unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true
    done
    if [ -d "$dir/res" ]; then # constructs that aapt1 refuses
      find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -path '*values*' -name '*.xml' -exec perl -0pi -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#$1#g; s#<attr\s+format="[^"]*"\s+(name="android:)#<attr $1#g' {} +
      find "$dir/res" \( -path '*layout*' -o -path '*xml*' \) -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  done
}

case $mode in
  aars)
    unpack "$target/aar" "$target/classes"
    unpack "$target/aar-test" "$target/test-classes"
    ;;
  aapt)
    pkg=$3
    out="$target/generated-sources/r"; mkdir -p "$out"
    args=(); pkgs=()
    for dir in "$target"/aar/*/*.d; do
      [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && args+=(-S "$dir/res")
      p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      [ -d "$dir/res" ] && [ -n "$p" ] && pkgs+=("$p")
    done
    extra=$(IFS=:; echo "${pkgs[*]}")
    aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
      -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${args[@]}" \
      --custom-package "$pkg" --extra-packages "$extra" -J "$out" -F "$target/resources.ap_"
    cfg="$target/test-classes/com/android/tools"; mkdir -p "$cfg"
    printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
      "$target/resources.ap_" "$base/src/main/AndroidManifest.xml" "$pkg" > "$cfg/test_config.properties"
    ;;
esac
