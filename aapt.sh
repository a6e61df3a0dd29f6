#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and runs Debian's aapt to make R and resources.ap_.
# $1: the framework-res.apk that aapt compiles against. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
RES=() PKGS=()
unpack() { # $1 aar, $2 class folder
  local d=$T/aar/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
  if [ -s "$d/R.txt" ] && [ -d "$d/res" ]; then
    # aapt 10 reads neither <id name=".."/> nor a format on an android: attr in a declare-styleable
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    RES+=(-S "$d/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
}
IFS=: read -ra MAIN <<< "$(cat $T/aars-main.txt)"
IFS=: read -ra TEST <<< "$(cat $T/aars-test.txt)"
for a in "${MAIN[@]}"; do [ -n "$a" ] && unpack "$a" $T/classes; done
for a in "${TEST[@]}"; do
  [ -n "$a" ] && [[ ":$(cat $T/aars-main.txt):" != *":$a:"* ]] && unpack "$a" $T/test-classes
done
PKGS+=(com.kys.mytoastlibrary)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -A src/main/assets -I "$1" -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F $T/resources.ap_
