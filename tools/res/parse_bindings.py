"""Reads the given ViewBinding classes (src/main/java/com/obvitra/house/databinding) into bindings.json: layout, root type, fields with ids."""
import os, re, json, sys
import os
HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(os.path.dirname(HERE))
D = os.path.join(ROOT, 'src/main/java/com/obvitra/house/databinding')
def snake(n): return re.sub(r'([A-Z])', lambda m: '_' + m.group(1).lower(), n)
out = {}
for f in sorted(os.listdir(D)):
    t = open(os.path.join(D, f)).read()
    imports = dict((m.group(1).split('.')[-1], m.group(1)) for m in re.finditer(r'^import ([\w.]+);', t, re.M))
    def fq(s):
        if '.' in s: return s
        if s.endswith('Binding') and s not in imports: return 'com.obvitra.house.databinding.' + s
        return imports.get(s, s)
    rt = re.search(r'private final ([\w.]+) rootView;', t).group(1)
    layout = re.search(r'R\.layout\.(\w+)', t).group(1)
    merge = 'ViewGroup parent)' in t and 'boolean attachToParent' not in t
    fields = re.findall(r'public final ([\w.]+) (\w+);', t)
    # bind body
    body = t[t.index('bind(@NonNull View rootView)'):] if 'bind(@NonNull View rootView)' in t else t[t.index(' bind('):]
    ids = {}
    cur = None
    for line in body.splitlines():
        m = re.search(r'id = R\.id\.(\w+);', line)
        if m: cur = m.group(1); continue
        m = re.search(r'([\w.]+) (\w+) = ViewBindings\.findChildViewById\(rootView, R\.id\.(\w+)\)', line)
        if m: ids[m.group(2)] = m.group(3); continue
        m = re.search(r'([\w.]+) (\w+) = ViewBindings\.findChildViewById\(rootView, id\)', line)
        if m and cur: ids[m.group(2)] = cur; cur = None; continue
        m = re.search(r'([\w.]+) (\w+) = \(\1\) rootView;', line)
        if m: ids[m.group(2)] = 'ROOT:' + snake(m.group(2))
        m = re.search(r'(\w+)Binding binding_(\w+) = \w+Binding\.bind\((\w+)\);', line)
        if m: ids['binding_' + m.group(2)] = ids.get(m.group(3))
    fl = []
    for typ, name in fields:
        if name in ids: rid = ids[name]
        elif 'binding_' + name in ids: rid = ids['binding_' + name]
        else: rid = None
        fl.append((fq(typ), name, rid))
    out[layout] = dict(cls=f[:-5], root=fq(rt), merge=merge, fields=fl)
json.dump(out, open(os.path.join(ROOT, 'app/target/bindings.json'), 'w'), indent=1)
for k, v in out.items():
    miss = [x for x in v['fields'] if x[2] is None]
    if miss: print('MISSING', k, miss)
print(len(out))
