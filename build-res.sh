#!/usr/bin/env bash
# Called by exec-maven-plugin at generate-sources.
# 0. stages src/main/java less the files named in build-excludes.txt into target/staged-src
#   $1 project basedir  $2 build dir (target)  $3 aapt executable  $4 framework-res.apk (API 29)
#   $5 exclusion list (default build-excludes.txt)
# 1. copies the classes of every unpacked AAR onto the class path
#    (target/aars/main/*/classes.jar -> target/classes, target/aars/test/* -> target/test-classes)
# 2. runs aapt over src/main/res + every AAR's res/:
#    -> target/generated-sources/r/**/R.java (app package; every AAR package gets a small R extending it)
#    -> target/resources.ap_ (binary resources + AndroidManifest.xml; assets from src/main/assets)
set -euo pipefail
BASE=$1; T=$2; AAPT=$3; FW=$4; EXCLUDES=${5:-$1/build-excludes.txt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "framework-res.apk not found at $FW: apt-get install -y android-framework-res" >&2; exit 1; }

# --- staged sources: src/main/java less build-excludes.txt (one path a line, relative to src/main/java)
STAGE=$T/staged-src
rm -rf "$STAGE"; mkdir -p "$STAGE"; cp -r "$BASE/src/main/java/." "$STAGE/"
if [ -f "$EXCLUDES" ]; then
  grep -v '^\s*\(#\|$\)' "$EXCLUDES" | while read -r f; do rm -rf "$STAGE/$f"; done
fi

# --- 0. unzip the AARs copied by maven-dependency-plugin ---------------------------
for f in "$T"/aars/main/*.aar "$T"/aars/test/*.aar; do
  [ -f "$f" ] || continue
  d="${f%.aar}"
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  # aapt2-isms that aapt (v1) rejects:
  #  - format= on a framework attr re-declared inside a declare-styleable
  #    ("Attribute "android:translationZ" has already been defined") -> drop the format
  #  - <id name="x"/> shorthand ("Found tag id where item is expected") -> <item type="id" name="x"/>
  #  - forward references "@id/x" in layouts ("No resource found that matches the given name") -> "@+id/x"
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -pi -e \
      's/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/<attr name="$1"/g; s/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/<attr name="$1"/g; s/<id\s+name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g'
    find "$d/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'
  fi
done

# --- 1. AAR classes -------------------------------------------------------------
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  mkdir -p "$dest"
  for d in "$T"/aars/$scope/*/; do
    [ -d "$d" ] || continue
    stamp="$d/.classes-extracted"
    [ -f "$stamp" ] && [ -d "$dest/META-INF" ] && continue
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d "$dest"
    done
    touch "$stamp"
  done
done

# --- 2. aapt ----------------------------------------------------------------------
GEN=$T/generated-sources/r
APK=$T/resources.ap_
STAMP=$T/aapt.stamp
inputs=$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main/assets" "$T"/aars/main/*/res -newer "$STAMP" 2>/dev/null | head -1 || true)
if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -z "$inputs" ]; then
  echo "aapt: up to date"; exit 0
fi
rm -rf "$GEN"; mkdir -p "$GEN"
args=(-S "$BASE/src/main/res")   # first -S wins: the app overrides its libraries
pkgs=()
# material before appcompat before the rest (order among libraries only matters for clashes)
for d in $(ls -d "$T"/aars/main/*/ | awk '/material/{print 0" "$0;next} /appcompat/{print 1" "$0;next} {print 2" "$0}' | sort | cut -d' ' -f2); do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" "${args[@]}" "${assets[@]}" \
  -J "$GEN" \
  -F "$APK"
set +x
# Library R classes. `aapt --extra-packages a:b:c` would write a full copy of the app's R.java
# (every id of every library, ~2 MB each) once per library package. Instead make the app R's
# nested classes non-final and give each library package a tiny R whose nested classes extend
# them: the JVM resolves getstatic androidx/appcompat/R$attr.x through the superclass.
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
app_r="$GEN/${app_pkg//.//}/R.java"
sed -i 's/public static final class /public static class /' "$app_r"
nested=$(sed -n 's/^ *public static class \([A-Za-z_]*\) .*/\1/p' "$app_r")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = "$app_pkg" ] && continue
  dir="$GEN/${p//.//}"; mkdir -p "$dir"
  {
    echo "/* Generated by build-res.sh: every id lives in $app_pkg.R */"
    echo "package $p;"
    echo "public final class R {"
    echo "    private R() {}"
    for n in $nested; do echo "    public static final class $n extends $app_pkg.R.$n {}"; done
    echo "}"
  } > "$dir/R.java"
done
touch "$STAMP"
