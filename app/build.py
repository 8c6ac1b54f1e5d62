#!/usr/bin/env python3
"""The app's Android build steps that Maven has no plugin for (run from app/pom.xml, generate-sources):
1. sources: links src/main/java into target/src-main, less the Hilt/Dagger/Room sources that kapt makes again and the
   given R.java (by rule) and the files listed in excluded-sources.txt (one path a line, a reason beside it);
2. resources: Debian's aapt compiles src/main/res, the stand-ins' res and every AAR's res into target/resources.ap_ and
   writes R for the app, its own R packages and each library package into target/generated-sources/r;
3. Robolectric's test_config.properties, pointing at that apk and the manifest.
"""
import os, re, subprocess, sys

app = os.path.dirname(os.path.abspath(__file__))
root = os.path.dirname(app)
target = os.path.join(app, 'target')
src = os.path.join(root, 'src', 'main', 'java')
out = os.path.join(target, 'src-main')

GENERATED = re.compile(r'(_Factory|_GeneratedInjector|_MembersInjector|_Impl|_HiltComponents|_HiltComponents_SingletonC)'
                       r'\.java$|^Hilt_|_HiltModules|_ComponentTreeDeps|^HiltWrapper_|_Provide[A-Za-z]*Factory\.java$')
GIVEN_R = 'com/obvitra/house/R.java'


def excluded():
    """Paths and folders (ending in /) that stay out; a line '+folder/' takes a subfolder back in."""
    paths, prefixes, back = set(), [], []
    with open(os.path.join(app, 'excluded-sources.txt'), encoding='utf-8') as f:
        for line in f:
            p = line.split('#')[0].strip()
            if p.startswith('+'):
                back.append(p[1:])
            elif p.endswith('/'):
                prefixes.append(p)
            elif p:
                paths.add(p)
    return paths, prefixes, back


def link_sources():
    paths, prefixes, back = excluded()
    wanted = set()
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if GENERATED.search(f) or rel == GIVEN_R or rel in paths or (
                    any(rel.startswith(p) for p in prefixes) and not any(rel.startswith(b) for b in back)):
                continue
            wanted.add(rel)
    for d, _, files in os.walk(out):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), out)
            if rel not in wanted:
                os.remove(os.path.join(d, f))
    for rel in wanted:
        dst, orig = os.path.join(out, rel), os.path.join(src, rel)
        if os.path.exists(dst) and not os.path.samefile(dst, orig):
            os.remove(dst)
        if not os.path.exists(dst):
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.link(orig, dst)


def aapt():
    deps = os.path.join(root, 'deps', 'target')
    res = [os.path.join(root, 'src', 'main', 'res')]
    stubs = os.path.join(root, 'stubs')
    for s in sorted(os.listdir(stubs)):
        r = os.path.join(stubs, s, 'src', 'main', 'res')
        if os.path.isdir(r):
            res.append(r)
    aar_res = os.path.join(deps, 'aar-res')
    res += [os.path.join(aar_res, a, 'res') for a in sorted(os.listdir(aar_res))]
    with open(os.path.join(app, 'r-packages.txt'), encoding='utf-8') as f:
        own = [l.split('#')[0].strip() for l in f if l.split('#')[0].strip()]
    packages = open(os.path.join(deps, 'aar-packages.txt')).read().split(':') + own
    gen = os.path.join(target, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(root, 'src', 'main', 'AndroidManifest.xml'),
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-F', os.path.join(target, 'resources.ap_'), '-J', gen, '--extra-packages', ':'.join(packages)]
    for r in res:
        cmd += ['-S', r]
    p = subprocess.run(cmd, capture_output=True, text=True)
    errors = [l for l in p.stderr.splitlines() if l.strip() and 'nothing matches overlay' not in l]
    if p.returncode:
        sys.exit('aapt failed:\n' + '\n'.join(errors))
    # aapt v1 doesn't know android:lStar; androidx reads it through this styleable index
    for d, _, files in os.walk(gen):
        for f in files:
            path = os.path.join(d, f)
            text = open(path, encoding='utf-8').read()
            m = re.search(r'public static final int ColorStateListItem_lStar = (\d+);', text)
            if m and 'ColorStateListItem_android_lStar' not in text:
                text = text.replace(m.group(0), m.group(0) + '\n        public static final int '
                                    'ColorStateListItem_android_lStar = %s;' % m.group(1))
                open(path, 'w', encoding='utf-8').write(text)


def test_config():
    d = os.path.join(target, 'robolectric', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % os.path.join(root, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_custom_package=com.obvitra.house\n')


link_sources()
aapt()
test_config()
