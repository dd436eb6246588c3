#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
#   $1 = project basedir, $2 = framework-res.apk to link against
# Input : target/aar/main/*.aar (compile+runtime AARs), target/aar/test/*.aar (test-only AARs)
#         (both copied there by maven-dependency-plugin:copy-dependencies in 'initialize')
# Output: target/classes        <- classes.jar (+ libs/*.jar) of every main AAR, unzipped
#         target/test-classes   <- same for test-only AARs
#         target/generated-sources/aapt       R.java of every main library package (NOT com.example.probe)
#         target/generated-test-sources/aapt  R.java of test-only library packages
#         target/android/resources.ap_        binary resources + binary manifest for Robolectric
#         target/test-classes/com/android/tools/test_config.properties
set -euo pipefail

BASE=$(cd "$1" && pwd)
FRAMEWORK=$2
APP_PACKAGE=com.auto.airtouch
FRAMEWORK_API=29                        # Debian's framework-res.apk is Android 10 (API 29)
T=$BASE/target
X=$T/aar-exploded
RES=$T/aar-res
GEN=$T/generated-sources/aapt
GEN_TEST=$T/generated-test-sources/aapt
APK_DIR=$T/android

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK (apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$X" "$RES" "$GEN" "$GEN_TEST" "$APK_DIR"
mkdir -p "$X" "$RES" "$GEN" "$GEN_TEST" "$APK_DIR" "$T/classes" "$T/test-classes"

S_ARGS=()          # -S <dir> for every library with resources
MAIN_PKGS=()       # packages that get an R class (non-empty R.txt)
TEST_PKGS=()

for scope in main test; do
  [ "$scope" = main ] && OUT=$T/classes || OUT=$T/test-classes
  for aar in "$T"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    d=$X/$name
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    # 1. classes
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$OUT"; fi
    for j in "$d"/libs/*.jar; do if [ -e "$j" ]; then unzip -qo "$j" -d "$OUT"; fi; done
    # 2. package name for R
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then
      if [ "$scope" = main ]; then MAIN_PKGS+=("$pkg"); else TEST_PKGS+=("$pkg"); fi
    fi
    # 3. resources, filtered for aapt v1 + API-29 framework
    if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
      cp -r "$d/res" "$RES/$name"
      # drop resource folders that need a newer platform than framework-res.apk (values-v31, ...)
      for q in "$RES/$name"/*; do
        v=$(basename "$q" | sed -n 's/.*-v\([0-9][0-9]*\)$/\1/p')
        if [ -n "$v" ] && [ "$v" -gt "$FRAMEWORK_API" ]; then echo "  drop $name/$(basename "$q")"; rm -rf "$q"; fi
      done
      # android:lStar (API 31) is unknown to the API-29 framework: replace it by an app-level attr
      # named android_lStar, so the R field ColorStateListItem_android_lStar still exists
      # (androidx.core's ColorStateListInflaterCompat reads it).
      { grep -rl 'android:lStar' "$RES/$name" || true; } | xargs -r sed -i \
        -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
        -e 's#android:lStar=#app_lStar_removed=#g'
      # aapt2-only syntax: <id name="x"/>  ->  aapt v1: <item type="id" name="x"/>
      { grep -rl '<id ' "$RES/$name" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
      S_ARGS+=(-S "$RES/$name")
    fi
  done
done

rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

join() { local IFS=:; echo "$*"; }

# ---- aapt: one package (0x7f) holding app + library resources.
# 1st -S wins on conflicts (app first). --auto-add-overlay: resources only in later -S dirs are added.
# -J: R.java for the app package AND (--extra-packages) for every library package, same ids.
aapt_common=(package -f --auto-add-overlay --no-version-vectors
  -I "$FRAMEWORK"
  -A "$BASE/src/main/assets"
  -S "$BASE/src/main/res" "${S_ARGS[@]}")

EXTRA=$(join pro.elrevio.ad com.brirera.helper "${MAIN_PKGS[@]}" "${TEST_PKGS[@]}")
echo "aapt ${aapt_common[*]} -M src/test/AndroidManifest.xml -m -J $GEN --extra-packages <${#MAIN_PKGS[@]}+${#TEST_PKGS[@]} pkgs> -F $APK_DIR/resources.ap_"
aapt "${aapt_common[@]}" \
  -M "$BASE/src/test/AndroidManifest.xml" \
  -m -J "$GEN" --extra-packages "$EXTRA" \
  -F "$APK_DIR/resources.ap_"

# validate the production manifest too (no output kept)
aapt "${aapt_common[@]}" -M "$BASE/src/main/AndroidManifest.xml" -F "$APK_DIR/main-check.ap_"

# ---- the app's own R is hand-written (src/main/java/.../R.java): check ids, then drop the generated one
APP_R_GEN=$GEN/${APP_PACKAGE//.//}/R.java
APP_R_SRC=$BASE/src/main/java/${APP_PACKAGE//.//}/R.java
fail=0
while read -r cls field val; do
  got=$(awk -v c="$cls" -v f="$field" '
    $0 ~ "public static final class "c" " {inside=1; next}
    inside && /^    }/ {inside=0}
    inside && $0 ~ "int "f"=" {sub(/.*=/,""); sub(/;.*/,""); print; exit}' "$APP_R_GEN")
  # R.java names more resources than exist here; only the ones that exist are checked
  [ -n "$got" ] || continue
  if [ "$((got))" != "$((val))" ]; then echo "R mismatch: R.$cls.$field hand-written=$val aapt=$got" >&2; fail=1; fi
done < <(awk '
  /public static final class/ {for(i=1;i<=NF;i++) if($i=="class") cls=$(i+1)}
  /public static final int/ {l=$0; sub(/.*int[ \t]+/,"",l); split(l,a,/[ \t]*=[ \t]*/); v=a[2]; sub(/;.*/,"",v); print cls, a[1], v}' "$APP_R_SRC")
[ $fail = 0 ] || { echo "hand-written R.java disagrees with res/values/public.xml / aapt" >&2; exit 1; }
rm -f "$APP_R_GEN"

# test-only library R classes go to the test sources
for p in "${TEST_PKGS[@]}"; do
  src=$GEN/${p//.//}/R.java; dst=$GEN_TEST/${p//.//}
  mkdir -p "$dst"; mv "$src" "$dst/"
done

# ---- tell Robolectric where the binary resources are (read from the test class path)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/test/AndroidManifest.xml
android_resource_apk=$APK_DIR/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "android-prepare: ${#MAIN_PKGS[@]} main + ${#TEST_PKGS[@]} test library R packages, ${#S_ARGS[@]} -S args"
