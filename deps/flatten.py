#!/usr/bin/env python3
"""Flattens the AARs that maven-dependency-plugin copied to <target>/aars:
- classes.jar and libs/*.jar of each are merged into <target>/classes (META-INF/*.kotlin_module kept), so that this
  module's jar holds every library class;
- res/ of each goes to <target>/aar-res/<name>/res, mended where Debian's aapt (v1) can't read today's resources;
- the classes of SmartRefreshLayout, which still name android.support, are rewritten to AndroidX by Jetifier first;
- <target>/aar-packages.txt lists each AAR's package that has resources (aapt's --extra-packages).
"""
import glob, hashlib, io, os, re, shutil, subprocess, sys, tempfile, zipfile

target = sys.argv[1]
# exoplayer2's ui ships the exo_* layouts and attrs media3's ui ships: media3's go first (app/build.py's -S order)
aars = sorted((f for f in os.listdir(os.path.join(target, 'aars')) if f.endswith('.aar')),
              key=lambda f: f.startswith('exoplayer-'))
stamp = os.path.join(target, 'flatten.stamp')
stamped = '\n'.join(aars + [hashlib.sha1(open(__file__, 'rb').read()).hexdigest()])
if os.path.exists(stamp) and open(stamp).read() == stamped:
    sys.exit(0)
classes = os.path.join(target, 'classes')
res_root = os.path.join(target, 'aar-res')
shutil.rmtree(res_root, ignore_errors=True)
SKIP = re.compile(r'^META-INF/(MANIFEST\.MF|[^/]*\.(SF|RSA|DSA)|versions/.*)$|(^|/)module-info\.class$')


JETIFY = re.compile(r'^refresh-')  # SmartRefreshLayout 2.1.0 was built against the support library


def jetify(aar, data):
    if not JETIFY.match(aar):
        return data
    with tempfile.TemporaryDirectory() as tmp:
        src, dst = os.path.join(tmp, 'in.jar'), os.path.join(tmp, 'out.jar')
        with open(src, 'wb') as f:
            f.write(data)
        path = os.pathsep.join(glob.glob(os.path.join(target, 'jetifier', '*.jar')))
        subprocess.run(['java', '-cp', path, os.path.join(os.path.dirname(__file__), 'Jetify.java'), src, dst],
                       check=True)
        return open(dst, 'rb').read()


def merge_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            if entry.is_dir() or SKIP.search(entry.filename):
                continue
            out = os.path.join(classes, entry.filename)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(jar.read(entry))


defined = set()


def mend_values(text, macros):
    """aapt v1: <id> -> <item type="id">, % dimens -> fractions, no format="enum|flags", macros dropped (inlined where
    used), an enum or flag attr that an earlier library defined is only referred to."""
    text = re.sub(r'<id\s+name=', '<item type="id" name=', text)
    text = re.sub(r'<item type="id" (name="[^"]+")\s*/>', r'<item type="id" \1/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
    text = re.sub(r'\s+format="(enum|flags)"', '', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for name, value in macros.items():
        text = text.replace(name if name.startswith('@') else '@macro/' + name, value)

    def once(m):
        if m.group(1) in defined:
            return '<attr name="%s"/>' % m.group(1)
        defined.add(m.group(1))
        return m.group(0)
    text = re.sub(r'<attr name="([^"]+)">\s*<(?:enum|flag)[\s\S]*?</attr>', once, text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr (?:format="[^"]*" )?name="(android:[^"]+)"\s*/>', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                line = re.sub(r'format="[^"]*" ', '', line)
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable[\s\S]*?</declare-styleable>', dedupe, text)


def mend_layout(text, macros):
    """aapt v1 wants @+id where an id is first named; lStar is unknown to it; macros are inlined."""
    for name, value in macros.items():
        text = text.replace(name if name.startswith('@') else '@macro/' + name, value)
    return re.sub(r'"@id/', '"@+id/', text).replace('android:lStar=', 'app:lStar=')


def too_new(folder):
    v = re.search(r'-v(\d+)', folder)
    return v and int(v.group(1)) >= 31


packages = []
os.makedirs(classes, exist_ok=True)
for aar in aars:
    name = aar[:-4]
    with zipfile.ZipFile(os.path.join(target, 'aars', aar)) as z:
        names = z.namelist()
        for n in names:
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                merge_jar(jetify(aar, z.read(n)))
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if not res:
            continue
        macros = {}
        for n in res:
            if n.startswith('res/values') and n.endswith('.xml'):
                values = z.read(n).decode('utf-8')
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', values))
                macros.update(('@dimen/' + d, '@fraction/' + d) for d in
                              re.findall(r'<dimen name="([^"]+)">[-0-9.]+%p?</dimen>', values))
        manifest = z.read('AndroidManifest.xml').decode('utf-8', 'replace')
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        for n in res:
            folder = n.split('/')[1]
            if too_new(folder):
                continue
            data = z.read(n)
            if n.endswith('.xml'):
                text = data.decode('utf-8')
                text = mend_values(text, macros) if folder.startswith('values') else mend_layout(text, macros)
                data = text.encode('utf-8')
            out = os.path.join(res_root, name, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(data)
with open(os.path.join(target, 'aar-packages.txt'), 'w') as f:
    f.write(':'.join(sorted(set(packages))))
with open(stamp, 'w') as f:
    f.write(stamped)
