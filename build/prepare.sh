#!/usr/bin/env bash
# Unpacks the AARs, makes R with aapt, gathers the sources the build compiles (all but build/left-out.txt)
# and relocates the synthetic-import compiler plugin so it runs under kotlin-maven-plugin.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/src" "$T/aar-test"
mkdir -p "$T/aar" "$T/src" "$T/aar-test" "$T/classes" "$T/test-classes/com/android/tools"

pkgs=(); resdirs=()
for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar)
  if [[ $n == monitor-* ]]; then unzip -q -o "$f" classes.jar -d "$T/aar-test/monitor"; continue; fi
  d="$T/aar/$n"; unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA'; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 cannot read three forms of current AAR resources
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]+")\s+format="[^"]+"#\1#g; s#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g' {} +
    find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#="@id/#="@+id/#g' {} +
    resdirs+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" -J "$T/src" -F "$T/resources.ap_"

cp -r src/main/java/. "$T/src/"
[ -d stubs ] && for s in stubs/*/; do [ "$s" = stubs/backend/ ] || cp -r "$s". "$T/src/"; done
grep -v -E '^\s*(#|$)' build/left-out.txt | while read -r f; do rm -f "$T/src/$f"; done

jar="$T/tools/kotlin-android-extensions.jar"; out="$T/tools/kotlin-android-extensions-relocated.jar"
[ -f "$out" ] || java -cp "$T/tools/asm.jar:$T/tools/asm-commons.jar" build/Relocate.java "$jar" "$out"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.dormerel.jcstudentside
P
