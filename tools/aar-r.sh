#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied to
# target/aar, puts their classes into target/classes, and makes R with Debian's aapt for the
# app and for every library package whose classes read their own R.
set -eu
cd "$(dirname "$0")/.."
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p target/classes target/generated-sources/r
res=() pkgs=com.bigkoo.pickerview
for a in target/aar/*.aar; do
    d=${a%.aar}
    rm -rf "$d" && unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d target/classes; fi
    done
    case $d in *androidx*) continue ;; esac   # androidx resources clash with the support library's
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
done
aapt package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res -S stubs/res "${res[@]}" -A src/main/assets --auto-add-overlay \
    --extra-packages "$pkgs" -I "$framework" -F target/resources.ap_
# Manifest.java is a committed source of the app.
rm -f target/generated-sources/r/com/galvelor/publicexpress/Manifest.java
