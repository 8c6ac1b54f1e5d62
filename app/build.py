#!/usr/bin/env python3
"""The app's Android build steps that Maven has no plugin for (run from app/pom.xml, generate-sources):
1. sources: links src/main/java into target/src-main, less the Hilt/Dagger/Room sources that kapt makes again and the
   given R.java (by rule) and the files listed in excluded-sources.txt (one path a line, a reason beside it);
2. resources: Debian's aapt compiles src/main/res, the stand-ins' res and every AAR's res into target/resources.ap_ and
   writes R for the app, its own R packages and each library package into target/generated-sources/r;
3. view bindings: a ViewBinding class for each layout that has none in the sources, as the Android build makes them;
4. Robolectric's test_config.properties, pointing at that apk and the manifest.
"""
import os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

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


def stage_res():
    """aapt v1 knows no `navigation` type: src/main/res goes in less res/navigation, whose graphs go in as xml
    resources (@navigation/ references read as @xml/); R then gets a navigation class naming the same ids."""
    res = os.path.join(root, 'src', 'main', 'res')
    nav = os.path.join(res, 'navigation')
    if not os.path.isdir(nav):
        return [res], []
    staged, nav_xml = os.path.join(target, 'res-staged'), os.path.join(target, 'res-navigation', 'xml')
    for d in (staged, nav_xml):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    for d in sorted(os.listdir(res)):
        if d != 'navigation':
            os.symlink(os.path.join(res, d), os.path.join(staged, d))
    graphs = []
    for f in sorted(os.listdir(nav)):
        if f.endswith('.xml'):
            text = open(os.path.join(nav, f), encoding='utf-8').read().replace('@navigation/', '@xml/')
            open(os.path.join(nav_xml, f), 'w', encoding='utf-8').write(text)
            graphs.append(f[:-4])
    return [staged, os.path.dirname(nav_xml)], graphs


def aapt():
    deps = os.path.join(root, 'deps', 'target')
    res, graphs = stage_res()
    stubs = os.path.join(root, 'stubs')
    for s in sorted(os.listdir(stubs)):
        r = os.path.join(stubs, s, 'src', 'main', 'res')
        if os.path.isdir(r):
            res.append(r)
    aar_res = os.path.join(deps, 'aar-res')
    # aapt takes a name from the first -S that has it: exoplayer2's ui ships the same exo_* layouts as media3's ui,
    # so it goes after, and media3's PlayerView gets its own (exoplayer2's PlayerView layouts name theirs)
    res += [os.path.join(aar_res, a, 'res') for a in sorted(os.listdir(aar_res), key=lambda a: a.startswith('exoplayer-'))]
    with open(os.path.join(app, 'r-packages.txt'), encoding='utf-8') as f:
        own = [l.split('#')[0].strip() for l in f if l.split('#')[0].strip()]
    packages = open(os.path.join(deps, 'aar-packages.txt')).read().split(':') + own
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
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
            if graphs and 'public static final class xml {' in text and 'public static final class navigation {' not in text:
                ids = ['        public static final int %s=%s;' % (g, re.search(
                    r'public static final int %s=(0x[0-9a-f]+);' % g, text).group(1)) for g in graphs]
                text = text.replace('    public static final class xml {', '    public static final class navigation {\n'
                                    + '\n'.join(ids) + '\n    }\n    public static final class xml {')
                open(path, 'w', encoding='utf-8').write(text)
            m = re.search(r'public static final int ColorStateListItem_lStar = (\d+);', text)
            if m and 'ColorStateListItem_android_lStar' not in text:
                text = text.replace(m.group(0), m.group(0) + '\n        public static final int '
                                    'ColorStateListItem_android_lStar = %s;' % m.group(1))
                open(path, 'w', encoding='utf-8').write(text)


ANDROID = '{http://schemas.android.com/apk/res/android}'
VIEW_PACKAGES = {'View': 'android.view', 'ViewStub': 'android.view', 'SurfaceView': 'android.view',
                 'TextureView': 'android.view', 'WebView': 'android.webkit'}


def camel(name, upper=False):
    parts = name.split('_')
    text = parts[0] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])
    return text[:1].upper() + text[1:] if upper else text


def view_type(tag):
    if tag in ('fragment', 'androidx.fragment.app.FragmentContainerView'):
        return 'androidx.fragment.app.FragmentContainerView' if '.' in tag else 'android.view.View'
    return tag if '.' in tag else VIEW_PACKAGES.get(tag, 'android.widget') + '.' + tag


def binding(layout, tree, package):
    cls = camel(layout, True) + 'Binding'
    root = tree.getroot()
    merge = root.tag == 'merge'
    fields = []  # (name, type, id, include)

    def walk(e, top):
        i = e.get(ANDROID + 'id')
        if i and i.startswith('@+id/') or i and i.startswith('@id/'):
            rid = i.split('/', 1)[1]
            if e.tag == 'include':
                t = package + '.databinding.' + camel(e.get('layout').split('/', 1)[1], True) + 'Binding'
                fields.append((camel(rid), t, rid, True))
            elif not top or not merge:
                fields.append((camel(rid), view_type(e.tag), rid, False))
        if e.tag != 'include':
            for c in e:
                walk(c, False)
    walk(root, True)
    root_type = 'android.view.View' if merge else view_type(root.tag)
    seen, unique = set(), []
    for f in fields:
        if f[0] not in seen:
            seen.add(f[0])
            unique.append(f)
    lines = ['package %s.databinding;' % package, '',
             '/** Made by the build from layout/%s.xml, as the Android build makes view bindings. */' % layout,
             'public final class %s implements androidx.viewbinding.ViewBinding {' % cls,
             '  private final %s rootView;' % root_type]
    lines += ['  public final %s %s;' % (t, n) for n, t, _, _ in unique]
    params = ', '.join(['%s rootView' % root_type] + ['%s %s' % (t, n) for n, t, _, _ in unique])
    lines += ['  private %s(%s) {' % (cls, params), '    this.rootView = rootView;']
    lines += ['    this.%s = %s;' % (n, n) for n, _, _, _ in unique]
    lines += ['  }', '  @Override public %s getRoot() { return rootView; }' % root_type]
    if any(n == 'rootView' for n, _, _, _ in unique):  # an id named root_view: the root keeps another name
        lines = [l.replace('this.rootView = rootView;', 'this.rootView_ = root_;').replace(
            'private final %s rootView;' % root_type, 'private final %s rootView_;' % root_type).replace(
            '%s rootView, ' % root_type, '%s root_, ' % root_type).replace('return rootView; }', 'return rootView_; }')
            for l in lines]
    if merge:
        lines += ['  public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {' % cls,
                  '    if (parent == null) throw new NullPointerException("parent");',
                  '    inflater.inflate(%s.R.layout.%s, parent);' % (package, layout),
                  '    return bind(parent);', '  }']
    else:
        lines += ['  public static %s inflate(android.view.LayoutInflater inflater) {' % cls,
                  '    return inflate(inflater, null, false);', '  }',
                  '  public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {' % cls,
                  '    android.view.View root = inflater.inflate(%s.R.layout.%s, parent, false);' % (package, layout),
                  '    if (attachToParent) parent.addView(root);',
                  '    return bind(root);', '  }']
    lines += ['  public static %s bind(android.view.View rootView) {' % cls]
    args = ['(%s) rootView' % root_type]
    for n, t, rid, include in unique:
        lines.append('    android.view.View view_%s = rootView.findViewById(%s.R.id.%s);' % (n, package, rid))
        lines.append('    if (view_%s == null) throw new NullPointerException("Missing required view with ID: %s");' % (n, rid))
        args.append('%s.bind(view_%s)' % (t, n) if include else '(%s) view_%s' % (t, n))
    lines += ['    return new %s(%s);' % (cls, ', '.join(args)), '  }', '}', '']
    return cls, '\n'.join(lines)


def view_bindings():
    layouts = os.path.join(root, 'src', 'main', 'res', 'layout')
    gen = os.path.join(target, 'generated-sources', 'viewbinding', 'com', 'obvitra', 'house', 'databinding')
    os.makedirs(gen, exist_ok=True)
    given = os.path.join(src, 'com', 'obvitra', 'house', 'databinding')
    made = set()
    for f in sorted(os.listdir(layouts)) if os.path.isdir(layouts) else []:
        name = f[:-4]
        if not f.endswith('.xml') or os.path.exists(os.path.join(given, camel(name, True) + 'Binding.java')):
            continue
        cls, text = binding(name, ET.parse(os.path.join(layouts, f)), 'com.obvitra.house')
        if cls + '.java' in made:  # e.g. activity_main_ after activity_main: one binding class, the first layout's
            continue
        made.add(cls + '.java')
        path = os.path.join(gen, cls + '.java')
        if not os.path.exists(path) or open(path, encoding='utf-8').read() != text:
            open(path, 'w', encoding='utf-8').write(text)
    for f in os.listdir(gen):
        if f not in made:
            os.remove(os.path.join(gen, f))


def test_config():
    d = os.path.join(target, 'robolectric', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % os.path.join(root, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_custom_package=com.obvitra.house\n')


link_sources()
aapt()
view_bindings()
test_config()
