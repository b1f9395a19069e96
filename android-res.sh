#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the classes of each AAR into target/classes, has Debian's
# aapt make R for every package whose R the built sources use, with the resource package that
# Robolectric reads, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
t=target
src=$t/src
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes $t/aar-res $t/test-classes/com/android/tools

res_args=(-S src/main/res)
packages=()
for aar in $t/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-res/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $t/classes
    # Debian's aapt reads <item type="id"> but not the newer <id> tag, and its framework has no android:lStar
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*/*.xml' -exec \
      sed -i -E -e 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"\/>/d' {} +
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# the packages whose R the sources read: imported R classes, and R used in its own package
while read -r p; do packages+=("$p"); done < <(
  { grep -rhoE '^import [a-zA-Z0-9_.]+\.R(\$[a-z]+)?;?$' --include=*.java --include=*.kt $src |
      sed -E 's/^import //; s/\.R(\$[a-z]+)?;?$//'
    grep -rlE '(^|[^.A-Za-z0-9_])R\.[a-z]+\.' --include=*.java --include=*.kt $src |
      xargs -r grep -L -E '^import [a-zA-Z0-9_.]+\.R;?$' |
      xargs -r sed -n -E 's/^package ([a-zA-Z0-9_.]+);?.*/\1/p'
    grep -rhoE '\b[a-z][a-zA-Z0-9_]*(\.[a-z][a-zA-Z0-9_]*)+\.R\.[a-z]+\.' --include=*.java --include=*.kt $src |
      sed -E 's/\.R\.[a-z]+\.$//'
  } | sort -u)
extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'com.letv.android.client' | sort -u | paste -sd: -)

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $src -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I $framework ${extra:+--extra-packages "$extra"} -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.letv.android.client
PROPS
