#!/bin/bash
# Around kapt's run of com.alibaba:arouter-compiler (pom.xml).
#   clean:  empties kapt's output, so that tables of classes no longer in the build go too, and
#           jetifies the compiler (copied to target/arouter-compiler): it knows fragments only by
#           their old support-library name, android.support.v4.app.Fragment, which becomes
#           androidx.fragment.app.Fragment, as Android's jetifier does in a Gradle build.
#   dedupe: removes each generated X$$ARouter$$Autowired whose class src/main/java already has
#           (same package): those are built as they are. A first-commit injector in the build makes
#           kapt fail (javac sees the processor's copy as a duplicate class), so those stay in
#           src/pending/java, and the processor's copy serves their page.
set -euo pipefail
cd "$(dirname "$0")/.."
K=target/generated-sources/kapt
case "${1:-}" in
  clean)
    rm -rf "$K" target/generated-sources/kaptKotlin target/kaptStubs
    python3 - target/arouter-compiler/arouter-compiler.jar <<'PY'
import sys, zipfile, shutil
jar = sys.argv[1]; old = b'android.support.v4.app.Fragment'; new = b'androidx.fragment.app.Fragment'
# A constant-pool Utf8 entry is tag 1, a u2 length, the bytes; the pool has no offsets to fix.
entry = lambda s: b'\x01' + len(s).to_bytes(2, 'big') + s
with zipfile.ZipFile(jar) as zin, zipfile.ZipFile(jar + '.tmp', 'w', zipfile.ZIP_DEFLATED) as zout:
    for info in zin.infolist():
        data = zin.read(info.filename)
        if info.filename.endswith('.class'):
            data = data.replace(entry(old), entry(new))
        zout.writestr(info, data)
shutil.move(jar + '.tmp', jar)
PY
    ;;
  dedupe)
    [ -d "$K" ] || exit 0
    find "$K" -name '*$$ARouter$$Autowired.java' | while read -r f; do
      rel=${f#$K/*/}; dir=$(dirname "$rel"); name=$(basename "$rel" .java)
      for root in src/main/java; do
        [ -d "$root/$dir" ] || continue
        if grep -qsF -e "class $name " -e "class \`$name\`" "$root/$dir"/*.java "$root/$dir"/*.kt; then
          rm -f "$f"; break
        fi
      done
    done ;;
  *) echo "usage: $0 clean|dedupe" >&2; exit 2 ;;
esac
