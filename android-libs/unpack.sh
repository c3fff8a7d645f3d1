#!/bin/bash
# Unpacks the AARs that copy-dependencies put into target/aar-files: their classes (classes.jar, libs/*.jar)
# into target/classes, their resources into target/aar/NAME/res, rewritten where Debian's aapt v1 can't read
# them; target/aar/packages lists the packages of the AARs that have resources (for aapt --extra-packages).
set -e
cd "${1:-$(dirname "$0")}/target"
rm -rf aar && mkdir -p aar classes
for file in aar-files/*.aar; do
  name=$(basename "$file" .aar)
  dir=aar/$name
  mkdir -p "$dir" && (cd "$dir" && jar xf "../../$file")
  for jarfile in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jarfile" ] && (cd classes && jar xf "../$jarfile")
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*"[[:space:]]+(name="android:)/<attr \1/g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> aar/packages
  else
    rm -rf "$dir/res"
  fi
done
rm -rf classes/META-INF/MANIFEST.MF
