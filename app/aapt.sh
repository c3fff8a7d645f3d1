#!/bin/bash
# Makes the R classes (target/generated-sources/r) and the resources apk (target/resources.ap_) with Debian's
# aapt from the app's resources and those of the AARs that ../android-libs/unpack.sh unpacked; two of the
# app's own packages (ads) use R classes of their own.
set -e
cd "$(dirname "$0")"
libs=../android-libs/target/aar
args=(-S ../src/main/res)
for res in "$libs"/*/res; do args+=(-S "$res"); done
[ -d ../src/main/assets ] && args+=(-A ../src/main/assets)
rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
if ! aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" -J target/generated-sources/r \
    -F target/resources.ap_ --extra-packages "$(paste -sd: "$libs/packages"):com.welvaria.show:com.bytedance.sdk.openadsdk.adhost" 2> target/aapt.log; then
  cat target/aapt.log >&2
  exit 1
fi
