#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, packages the resources with Debian's aapt (R for the app and for
# each library with resources) and puts the AARs' classes on the main (and Robolectric's monitor on the test) class path.
set -euo pipefail
T=${1:-$PWD/target}
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
exec 9>"$T/android.lock"; flock 9
res=(); pkgs=()
for a in "$T"/aars/*.aar "$T"/test-aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  out=$T/classes; [[ $a == */test-aars/* ]] && out=$T/test-classes
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; (cd "$d" && jar xf "$a")
  fi
  [ -f "$d/classes.jar" ] && [ ! -f "$out/.$(basename "$a")" ] && (cd "$out" && jar xf "$d/classes.jar" && touch ".$(basename "$a")")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/app.apk"
