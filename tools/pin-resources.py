#!/usr/bin/env python3
"""Regenerates src/main/res/values/public.xml and ids.xml: every resource that the res folders
(the app's and the unpacked libraries') define and that the hand-kept R names is pinned to R's id.
Run from the project root (python3 tools/pin-resources.py) after `mvn generate-sources` has unpacked the
libraries once."""
import os, re, subprocess, tempfile, shutil, sys
root = os.getcwd()
rjava = open('src/main/java/com/peldefen/app/R.java').read()
ids = {}
cur = None
for line in rjava.splitlines():
    m = re.match(r'\s*public static final class (\w+)', line)
    if m: cur = m.group(1); continue
    m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
    if m and cur:
        v = m.group(2); v = int(v, 16) if v.startswith('0x') else int(v)
        ids[(cur, m.group(1))] = v
tmp = tempfile.mkdtemp()
res = os.path.join(tmp, 'res'); shutil.copytree('src/main/res', res)
for f in ('public.xml', 'ids.xml'):
    p = os.path.join(res, 'values', f)
    if os.path.exists(p): os.remove(p)
# ids referenced from layouts only as @id (not @+id) need declaring: declare all R ids first pass
un = 'target/unpacked'
libs = [f'{un}/viewpagerindicator/res', f'{un}/recyclerview-v7/res', f'{un}/preferencefragment/res']
with open(os.path.join(res, 'values', 'ids.xml'), 'w') as f:
    f.write('<resources>\n' + ''.join(f'    <item type="id" name="{n}"/>\n' for (t, n) in ids if t == 'id') + '</resources>\n')
cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml', '-I',
       '/usr/share/android-framework-res/framework-res.apk', '-S', res] + sum([['-S', l] for l in libs], []) + \
      ['--output-text-symbols', tmp, '-J', tmp, '-m']
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode: print(r.stderr); sys.exit(1)
defined = set()
for line in open(os.path.join(tmp, 'R.txt')):
    p = line.split()
    if p[0] == 'int' and p[1] != 'styleable': defined.add((p[1], p[2]))
# ids: only those some layout or values file of the app or libraries uses
used_ids = set()
for d in ['src/main/res'] + libs:
    for dp, _, fs in os.walk(d):
        for fn in fs:
            if fn in ('public.xml', 'ids.xml'): continue
            text = open(os.path.join(dp, fn), errors='ignore').read()
            used_ids |= set(re.findall(r'@\+?id/(\w+)', text)) | set(re.findall(r'<(?:enum|flag) name="(\w+)"', text))
# styles (and other names) may hold dots, which R turns into underscores
real = {}
for d in ['src/main/res'] + libs:
    for dp, _, fs in os.walk(d):
        for fn in fs:
            if fn.endswith('.xml'):
                for t, n in re.findall(r'<(style|declare-styleable|attr|item type="\w+"|string|color|dimen|integer|bool)[^>]*?name="([\w.]+)"', open(os.path.join(dp, fn), errors='ignore').read()):
                    if '.' in n: real[n.replace('.', '_')] = n
pins = sorted((t, n) for (t, n) in defined if (t, n) in ids and (t != 'id' or n in used_ids))
with open('src/main/res/values/ids.xml', 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
            ''.join(f'    <item type="id" name="{n}"/>\n' for (t, n) in pins if t == 'id') + '</resources>\n')
with open('src/main/res/values/public.xml', 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- each resource pinned to the id that the hand-kept R gives it -->\n<resources>\n' +
            ''.join(f'    <public type="{t}" name="{real.get(n, n) if t == "style" else n}" id="0x{ids[(t, n)]:08x}"/>\n' for (t, n) in pins) + '</resources>\n')
missing = sorted((t, n) for (t, n) in defined if (t, n) not in ids and t != 'styleable')
print(f'pinned {len(pins)}; defined but not in R: {len(missing)}', missing[:20])
shutil.rmtree(tmp)
