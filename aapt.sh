#!/bin/sh
# Run by Maven in generate-sources: unzips the AARs that dependency:copy-dependencies put in
# target/aar, puts their classes beside the app's (test scope beside the tests') and runs Debian's
# aapt, which writes R and target/ukhan.ap_ (the resource package that Robolectric reads).
set -e
cd target
res= pkgs=
for aar in aar/*/*.aar; do
  dir=aar-unzipped/$(basename "$aar" .aar)
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  case "$aar" in aar/test/*) out=test-classes ;; *) out=classes ;; esac
  mkdir -p $out
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d $out
  if [ $out = classes ] && [ -d "$dir/res" ]; then
    res="$res -S $dir/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F ukhan.ap_ \
  -J generated-sources/r --extra-packages "${pkgs#:}"
