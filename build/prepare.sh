#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs' classes onto the class path, links
# the app's and the libraries' resources with Debian's aapt2 into R classes and the resource APK
# that Robolectric loads, and lays out the sources that the compile takes (src/main/java less the
# pom's exclusion list, given as $2; $1 is the build folder).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$1"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/aar" "$t/res-work" "$t/flat" "$t/generated-sources/aapt2" "$t/robolectric"

# 1. AARs: classes.jar and libs/*.jar into target/classes, once.
for f in "$t"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d="$t/aar/$n"
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d "$t/classes" 2>/dev/null || [ $? -le 1 ]; }
  done
  touch "$d/.done"
done

# 2. Sources: a tree of links to src/main/java, less what the exclusion list names.
python3 - "$base" "$t/src-main" "${2:-}" <<'EOF'
import fnmatch, os, shutil, sys
base, out, rules = sys.argv[1], sys.argv[2], [l.strip() for l in sys.argv[3].splitlines() if l.strip()]
src = os.path.join(base, "src/main/java")
shutil.rmtree(out, ignore_errors=True)
def excluded(p):
    hit = False
    for r in rules:
        neg = r.startswith("!")
        if fnmatch.fnmatch(p, r.lstrip("!").replace("**", "*")):
            hit = not neg
    return hit
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if not excluded(rel):
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(root, f), os.path.join(out, rel))
EOF

# 3. Resources. Library res less folders above -v29 (framework-res is API 29), material's
#    <macro> values written out, and a tiny package that gives android:attr/lStar its real id.
pkgs=()
for d in "$t"/aar/*/; do
  n=$(basename "$d")
  [ -s "$d/R.txt" ] && pkgs+=("$(python3 -c 'import re,sys;print(re.search(r"package=\"([^\"]+)\"",open(sys.argv[1]).read()).group(1))' "$d/AndroidManifest.xml")")
  compgen -G "$d/res/*/" >/dev/null || continue
  if [ ! -f "$t/flat/$n.flata" ]; then
    w="$t/res-work/$n"; rm -rf "$w"; mkdir -p "$w"
    for r in "$d"/res/*/; do
      q=$(basename "$r")
      [[ "$q" =~ -v([0-9]+)$ ]] && [ "${BASH_REMATCH[1]}" -gt 29 ] && continue
      cp -r "$r" "$w/"
    done
    python3 - "$w" <<'EOF'
import glob, re, sys
files = glob.glob(sys.argv[1] + "/values*/*.xml")
macros = {}
for f in files:
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
        macros[m.group(1)] = m.group(2)
if macros:
    for f in glob.glob(sys.argv[1] + "/*/*.xml"):
        s = open(f, encoding="utf-8").read()
        n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
        n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], n)
        if n != s:
            open(f, "w", encoding="utf-8").write(n)
EOF
    aapt2 compile --dir "$w" -o "$t/flat/$n.flata"
  fi
done
if [ ! -f "$t/flat/lstar.apk" ]; then
  s="$t/res-work/lstar"; mkdir -p "$s/res/values"
  cat > "$s/res/values/values.xml" <<'EOF'
<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>
EOF
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$s/AndroidManifest.xml"
  aapt2 compile --dir "$s/res" -o "$t/flat/lstar.flata"
  aapt2 link -x --manifest "$s/AndroidManifest.xml" -o "$t/flat/lstar.apk" "$t/flat/lstar.flata"
fi
rm -f "$t/flat/app.flata"
aapt2 compile --dir "$base/src/main/res" -o "$t/flat/app.flata"
libs=()
for f in "$t"/flat/*.flata; do [ "$(basename "$f")" = app.flata ] || [ "$(basename "$f")" = lstar.flata ] || libs+=(-R "$f"); done
rm -rf "$t/aapt2-new"; mkdir -p "$t/aapt2-new"
if aapt2 link -o "$t/aapt2-new/resources.apk" -I "$fw" -I "$t/flat/lstar.apk" \
  --manifest "$base/src/main/AndroidManifest.xml" --java "$t/aapt2-new/java" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --auto-add-overlay "${libs[@]}" -R "$t/flat/app.flata" \
  -A "$base/src/main/assets"; then
  rm -rf "$t/generated-sources/aapt2"; mv "$t/aapt2-new/java" "$t/generated-sources/aapt2"
  mv "$t/aapt2-new/resources.apk" "$t/robolectric/resources.apk"
elif [ -n "${RES_LENIENT:-}" ] && [ -d "$t/generated-sources/aapt2/com" ]; then
  echo "prepare.sh: resource link failed; RES_LENIENT keeps the previous R classes" >&2
else
  exit 1
fi

# 4. Where Robolectric finds the manifest and the linked resources.
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/robolectric/resources.apk
android_custom_package=com.pelledor.smartbox
EOF
