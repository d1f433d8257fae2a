#!/usr/bin/env bash
# Compiles src/main/res with the libraries' resources into target/resources.ap_ and their R classes
# (see ../shared/BUILD-NOTES.md): run by Maven in generate-sources, after copy-dependencies.
set -euo pipefail
trap 'echo "failed at line $LINENO: $BASH_COMMAND" >&2' ERR
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar-res $T/generated-sources/r
packages=()
resdirs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out=$T/aar-res/$name
  if [ ! -d "$out" ]; then
    mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    [ -f "$out/classes.jar" ] && unzip -q -o "$out/classes.jar" -d $T/classes
    if [ -d "$out/res" ]; then
      find "$out/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
        -e '/<attr name="android:lStar"\s*\/>/d' {} +
      find "$out/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  pkg=$(grep -o 'package="[^"]*"' "$out/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages+=("$pkg")
  if [ -d "$out/res" ] && [ "$name" != support-compat ]; then resdirs+=(-S "$out/res"); fi
done
extra=$(IFS=:; echo "${packages[*]}":com.obsez.android.lib.filechooser)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${resdirs[@]}" \
  -S stubs/libs/res -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
core=$T/generated-sources/r/androidx/core/R.java
lstar=$(grep -oE 'int ColorStateListItem_lStar\s*=\s*[0-9]+' "$core" | grep -oE '[0-9]+$')
grep -q ColorStateListItem_android_lStar "$core" ||
  sed -i "s#public static final class styleable {#&\n        public static final int ColorStateListItem_android_lStar = $lstar;#" "$core"
rm -f $T/generated-sources/r/com/quameza/R.java $T/generated-sources/r/androidx/recyclerview/R.java
