#!/usr/bin/env python3
"""Flattens the AARs that maven-dependency-plugin copied to <target>/aars:
- classes.jar and libs/*.jar of each are merged into <target>/classes (META-INF/*.kotlin_module kept), so that this
  module's jar holds every library class;
- res/ of each goes to <target>/aar-res/<name>/res, mended where Debian's aapt (v1) can't read today's resources;
- <target>/aar-packages.txt lists each AAR's package that has resources (aapt's --extra-packages).
"""
import io, os, re, shutil, sys, zipfile

target = sys.argv[1]
aars = sorted(f for f in os.listdir(os.path.join(target, 'aars')) if f.endswith('.aar'))
stamp = os.path.join(target, 'flatten.stamp')
if os.path.exists(stamp) and open(stamp).read() == '\n'.join(aars):
    sys.exit(0)
classes = os.path.join(target, 'classes')
res_root = os.path.join(target, 'aar-res')
shutil.rmtree(res_root, ignore_errors=True)
SKIP = re.compile(r'^META-INF/(MANIFEST\.MF|[^/]*\.(SF|RSA|DSA)|versions/.*)$|(^|/)module-info\.class$')

# Jetifier's work for the AARs still built on the old support library (the Android build rewrites their class
# references with android.enableJetifier): the SmartRefreshLayout artifacts (io.github.scwang90 refresh-*) name
# android.support classes whose AndroidX counterparts are in this jar. Longest prefixes first.
JETIFY_AARS = re.compile(r'^refresh-')
JETIFY = [
    (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
    (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
    (b'android/support/v4/widget/NestedScrollView', b'androidx/core/widget/NestedScrollView'),
    (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
    (b'android/support/v4/app/', b'androidx/fragment/app/'),
    (b'android/support/v4/content/', b'androidx/core/content/'),
    (b'android/support/v4/view/', b'androidx/core/view/'),
    (b'android/support/annotation/', b'androidx/annotation/'),
]


def jetify(data):
    """Rewrites the support-library names in a class file's constant pool (its Utf8 entries: class names,
    descriptors, signatures); every other byte stays as it is."""
    if b'android/support/' not in data:
        return data
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    i, n = 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + length]
            for old, new in JETIFY:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            i += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out += data[i:i + 1 + size]
            i += 1 + size
            if tag in (5, 6):
                n += 1
        n += 1
    out += data[i:]
    return bytes(out)


def merge_jar(data, jetified=False):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            if entry.is_dir() or SKIP.search(entry.filename):
                continue
            out = os.path.join(classes, entry.filename)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            data = jar.read(entry)
            if jetified and entry.filename.endswith('.class'):
                data = jetify(data)
            with open(out, 'wb') as f:
                f.write(data)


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
                merge_jar(z.read(n), bool(JETIFY_AARS.match(aar)))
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
    f.write('\n'.join(aars))
