#!/bin/bash
# Before kapt's run of com.alibaba:arouter-compiler (pom.xml).
#   clean:  empties kapt's output, so that tables of classes no longer in the build go too, and
#           jetifies the compiler (copied to target/arouter-compiler): it knows fragments only by
#           their old support-library name, android.support.v4.app.Fragment, which becomes
#           androidx.fragment.app.Fragment, as Android's jetifier does in a Gradle build.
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
  *) echo "usage: $0 clean" >&2; exit 2 ;;
esac
