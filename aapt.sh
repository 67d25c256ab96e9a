#!/usr/bin/env bash
# Run by the pom (generate-sources): unpacks the AndroidX and pdfbox-android AARs that
# copy-dependencies put in target/aars, then Debian's aapt makes the R classes and the resource
# package target/app.ap_ that Robolectric reads. Usage: aapt.sh <target dir> <R output dir>
set -euo pipefail
target=$1 out=$2
work=$target/aar-unpacked
rm -rf "$work" "$out"
mkdir -p "$work/assets" "$out" "$target/classes" "$target/test-classes"
res=() packages=()
for aar in "$target"/aars/*/*.aar; do
  dir=$work/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  classes=$target/classes
  [ "$(basename "$(dirname "$aar")")" = test ] && classes=$target/test-classes
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$work/assets/"
  if [ -d "$dir/res" ]; then
    # aapt 1 reads no <id name="x"/>, and API 29's framework has no android:lStar.
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' -e '/android:lStar/d' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -A "$work/assets" -J "$out" -F "$target/app.ap_"
# ResourcesCompat reads the styleable index of the dropped android:lStar under its own name.
sed -i 's/^\(\s*\)public static final int ColorStateListItem_lStar=\([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar=\2;/' \
  "$out/androidx/core/R.java"
