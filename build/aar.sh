#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) with the build directory.
# Maven puts no AAR on a class path, so this unpacks the AARs that maven-dependency-plugin
# copied to target/aar/{main,test}: the main ones' classes go into target/classes, the test
# ones' into target/aar/test-classes (Surefire adds it). Then Debian's aapt compiles the app's
# res with the libraries' res into target/resources.ap_ (Robolectric loads it) and writes R.
set -euo pipefail
target=$1
base=$(dirname "$target")
unpacked=$target/aar/unpacked

unpack() { # $1 aar, $2 where its classes go
  local dir=$unpacked/$(basename "$1" .aar)
  [ -d "$dir" ] && return 0
  mkdir -p "$dir" "$2"
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  [ -d "$dir/res" ] || return 0
  # aapt v1 reads none of these AAPT2-only forms.
  find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i \
    -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
  find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i 's|"@id/|"@+id/|g' {} +
}

for aar in "$target"/aar/main/*/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar/test/*/*.aar; do unpack "$aar" "$target/aar/test-classes"; done

res=() packages=()
for aar in "$target"/aar/main/*/*.aar; do
  dir=$unpacked/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res[@]}" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
