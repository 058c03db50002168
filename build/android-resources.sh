#!/bin/bash
# Unpacks the AAR dependencies copied to target/aars: their classes go to target/classes, their
# resources are linked with src/main/res by aapt into target/resources.ap_, and R classes are
# generated into target/generated-sources/r for the app's package, each module package whose R the
# code uses, and each library's package. src/main/res/values/public.xml pins the ids that the first
# commit's R files give (build/public-ids.py writes it).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; mkdir -p $T/classes $T/generated-sources/r $T/aar
python3 build/public-ids.py
res=(-S src/main/res); pkgs=(com.dranemex.module.docmanager com.garmedex.frame.app com.dranemex.module.picrepair
  com.dranemex.module.vip com.dranemex.module.picrestore com.dranemex.module.imgeditor com.dranemex.imagepicker
  com.dranemex.permissionsdk com.cyranor.design com.garmedex.armscomponent.commonsdk com.garmedex.armscomponent.commonres
  com.seldeno.adlibrary com.bririzo.ui com.zhpan.bannerview com.jess.arms.http.imageloader.glide)
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "../../../$aar")
    if [ -f "$d/classes.jar" ]; then (cd $T/classes && jar xf "$OLDPWD/$d/classes.jar" && { [ ! -d META-INF ] || find META-INF -type f ! -name "*.kotlin_module" -delete; }); fi  # Kotlin finds top-level functions through *.kotlin_module
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  fi
  case "$d" in */support-*) continue;; esac
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done

# Done at every build, so that classes unpacked before these steps existed are mended too.
# ARouter makes a fragment page through the support library's Fragment; as Android's jetifier
# does in a Gradle build, that name becomes androidx.fragment.app.Fragment.
A=$T/classes/com/alibaba/android/arouter/launcher/_ARouter.class
[ ! -f $A ] || python3 - $A <<'PY'
import sys
p = sys.argv[1]; entry = lambda s: b'\x01' + len(s).to_bytes(2, 'big') + s
data = open(p, 'rb').read()
new = data.replace(entry(b'android/support/v4/app/Fragment'), entry(b'androidx/fragment/app/Fragment'))
if new != data: open(p, 'wb').write(new)
PY
# SmartRefreshLayout's AARs are built against the support library: jetified the same way.
[ ! -d $T/classes/com/scwang ] || python3 build/jetify.py $T/classes/com/scwang
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
for d in $T/aar/*/assets; do [ -d "$d" ] && assets+=(-A "$d"); done  # AAR assets (pdfbox-android's fonts, cmaps)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.fenretia.docmanager
P
