#!/usr/bin/env bash
# Build step run by Maven (generate-sources): copies the compiled sources (src/main/java less
# scripts/left-out.txt) to target/main-src, unpacks the AARs that Maven copied to target/aar into
# target/classes, and compiles the app's and the libraries' resources with Debian's aapt into
# target/generated-sources/r (R classes) and target/resources.ap_ (read by Robolectric).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/main-src" && cp -r src/main/java "$T/main-src"
while read -r f; do [ -n "$f" ] && rm -f "$T/main-src/$f"; done < scripts/left-out.txt

mkdir -p "$T/classes" "$T/test-classes" "$T/aar-x" "$T/generated-sources/r"
res_args=()
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  out="$T/classes"
  case "$name" in monitor-*|espresso-*) out="$T/test-classes" ;; esac
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # aapt v1 does not know three aapt2-era forms found in these libraries
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr [^>]*name="android:/ s# format="[^"]*"##' {} +
      find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"; done
  case "$name" in monitor-*|espresso-*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

R="$T/generated-sources/r"
rm -rf "$R" && mkdir -p "$R"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -I "$FRAMEWORK" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$R" -F "$T/resources.ap_"
# the comment blocks aapt writes make javac several times slower
find "$R" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs' {} +
