#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: each resource that src/main/res defines gets the number
that the first commit's R files (kept in src/pending/java) give it; ids named there are declared in
src/main/res/values/public_ids.xml, as aapt wants."""
import os, re, glob
root = os.path.join(os.path.dirname(__file__), '..')
res = os.path.join(root, 'src/main/res')
known = {}
rfiles = sorted(glob.glob(os.path.join(root, 'src/pending/java/**/R.java'), recursive=True)
                + glob.glob(os.path.join(root, 'src/pending/java/**/R$*.java'), recursive=True),
                key=lambda p: ('com/fenretia/docmanager/' not in p, p))
for p in rfiles:
    m = re.search(r'R\$(\w+)(\.\d+)?\.java$', p)
    typ = m.group(1) if m else None
    for line in open(p, encoding='utf-8'):
        c = re.match(r'\s*public static (final )?class (\w+)', line)
        if c:
            typ = c.group(2); continue
        f = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if f and typ:
            known.setdefault((typ, f.group(1)), int(f.group(2), 0))
defined = set()
for d in os.listdir(res):
    t = d.split('-')[0]
    for fn in os.listdir(os.path.join(res, d)):
        path = os.path.join(res, d, fn)
        if t != 'values':
            defined.add((t, fn.split('.')[0]))
        if t in ('layout', 'menu', 'values', 'xml', 'navigation'):
            text = open(path, encoding='utf-8').read()
            defined.update(('id', n) for n in re.findall(r'@\+id/(\w+)', text))
            if t == 'values' and fn not in ('public.xml', 'public_ids.xml'):
                for tag, typ, name in re.findall(r'<(\w[\w-]*)\s+(?:type="(\w+)"\s+)?name="([\w.]+)"', text):
                    typ = typ or {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                    if typ in ('item', 'eat-comment', 'attr', 'styleable', 'skip'): continue
                    defined.add((typ, name.replace('.', '_') if typ != 'style' else name))
pins = sorted((t, n, known[(t, n.replace('.', '_'))]) for t, n in defined if (t, n.replace('.', '_')) in known)
# aapt assigns a type byte per type: keep only pins whose type byte agrees with the type's first one
byte = {}
out = []
for t, n, v in sorted(pins, key=lambda x: x[2]):
    if byte.setdefault(t, v >> 16) == v >> 16:
        out.append((t, n, v))
os.makedirs(os.path.join(res, 'values'), exist_ok=True)
with open(os.path.join(res, 'values/public.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by build/public-ids.py -->\n<resources>\n')
    for t, n, v in sorted(out):
        f.write(f'  <public type="{t}" name="{n}" id="0x{v:08x}"/>\n')
    f.write('</resources>\n')
with open(os.path.join(res, 'values/public_ids.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by build/public-ids.py -->\n<resources>\n')
    for t, n, v in sorted(out):
        if t == 'id':
            f.write(f'  <item type="id" name="{n}"/>\n')
    f.write('</resources>\n')
