#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R, R2 and the resources apk with Debian's aapt2.
# Called by Maven (exec-maven-plugin, generate-sources) with the project's base directory.
set -euo pipefail
base=${1:-.}
cd "$base"
target=target
aars=$target/aar-unpacked
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
# the R packages that the app's files import; R2 where ButterKnife code uses it
packages="com.minofen.insurance com.minofen.policy com.minofen.user com.minofen.finance com.minofen.base
  com.minofen.videoclaim com.minofen.waterproofsdk com.minofen.validate com.minofen.appbasemodule
  com.minofen.liveness com.minofen.ubilibs com.minofen.finance.zafsdk com.minofen.insurance.appmainmodule
  com.za.zastatistics com.easemob.helpdeskdemo com.minofen.reactnative com.minofen.livedetectionsdk
  com.minofen.permission com.minofen.mobile.thirdparty com.mellavan.zanetwork"
r2="com.minofen.base com.minofen.finance com.minofen.policy com.minofen.user"

command -v aapt2 >/dev/null && [ -f $framework ] || { echo "install Debian's aapt (aapt2) and android-framework-res" >&2; exit 1; }

# each AAR unpacked into target/aar-unpacked/NAME (test ones into target/aar-unpacked-test/NAME), named by group and artifact
for f in $target/aars/*.aar $target/aars/test/*.aar; do
  [ -f "$f" ] || continue
  case "$f" in */test/*) d=$aars-test ;; *) d=$aars ;; esac
  n=$(basename "$f" .aar)
  [ -d "$d/$n" ] || { mkdir -p "$d/$n" && unzip -qo "$f" -d "$d/$n"; }
done

# classes.jar (and libs/*.jar) of each AAR: compile-scope ones into target/classes, test ones into test-classes
for dir in "$aars"/*/ "$aars-test"/*/; do
  [ -d "$dir" ] || continue
  case "$dir" in "$aars-test"/*) out=$target/test-classes ;; *) out=$target/classes ;; esac
  mkdir -p "$out"
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
done

# res of the AARs, with their packages, so that their own R classes exist too; androidx before the
# support library, whose attrs clash with theirs. aapt2 links them as overlays, the last one given
# taking precedence: the AARs from the support library's up, then src/main/res
flat=$target/aapt2
rm -rf $flat; mkdir -p $flat; : >$target/aapt.log
res=()
extra=$(echo $packages | tr ' ' ':')
ordered=$(ls -d "$aars"/*/ | grep -v -- '-28\.0\.0/$'; ls -d "$aars"/*-28.0.0/)
dirs=$(python3 build/aar_res.py $target/aar-res $ordered | tac)
for dir in $dirs src/main/res; do
  zip=$flat/$(basename "$dir").zip
  aapt2 compile --dir "$dir" -o $zip >>$target/aapt.log 2>&1 || { cat $target/aapt.log >&2; exit 1; }
  res+=(-R $zip)
  [ $dir = src/main/res ] && continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aars/$(basename "$dir")/AndroidManifest.xml" | head -1)
  extra="$extra:$pkg"
done

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$gen"; mkdir -p "$gen"
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I $framework --extra-packages "$extra" --java "$gen" -o $target/resources.ap_ >>$target/aapt.log 2>&1 \
  || { cat $target/aapt.log >&2; exit 1; }

for p in $r2; do
  d=$gen/${p//.//}
  sed 's/\bclass R\b/class R2/' "$d"/R.java > "$d"/R2.java
done

mkdir -p $target/test-classes/com/android/tools
cat > $target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.minofen.insurance
PROPS
