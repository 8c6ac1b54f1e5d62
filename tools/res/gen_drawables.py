"""Placeholder drawables for every R.drawable name of the given R.java: a small solid PNG each, a <selector> for
selector_* names, a <shape> for shape_* names; a muted colour from the name's hash."""
import zlib, struct, hashlib, colorsys, os, re
import os
HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(os.path.dirname(HERE))
RES = os.path.join(ROOT, 'src/main/res')
_R = open(os.path.join(ROOT, 'src/main/java/com/obvitra/house/R.java')).read()
names = re.findall(r'int (\w+) =', _R[_R.index('class drawable {'):_R.index('class id {')])
def hue(name):
    return int(hashlib.md5(name.encode()).hexdigest()[:4], 16) / 65535.0
def rgb(name, s=0.35, v=0.78):
    r, g, b = colorsys.hsv_to_rgb(hue(name), s, v)
    return int(r * 255), int(g * 255), int(b * 255)
def hexc(c, a=None): return '#' + ('%02X' % a if a is not None else '') + '%02X%02X%02X' % c
def png(path, w, h, color, radius):
    rows = []
    for y in range(h):
        row = b'\x00'
        for x in range(w):
            a = 255
            if radius:
                cx = min(x, w - 1 - x); cy = min(y, h - 1 - y)
                if cx < radius and cy < radius:
                    dx, dy = radius - cx - 0.5, radius - cy - 0.5
                    if dx * dx + dy * dy > radius * radius: a = 0
            row += bytes(color) + bytes([a])
        rows.append(row)
    raw = b''.join(rows)
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
    open(path, 'wb').write(data)
SELECTED = re.compile(r'(_s|_selected|_checked|_check|_s_\d+|_active|_on|_1)$')
UNSELECTED = re.compile(r'(_uncheck|_unchecked|_un|_normal|_n|_off|_inactive|_0)$')
def shape_xml(name):
    c = rgb(name, 0.18, 0.96)  # light fill, dark text stays readable on it
    if 'stroke' in name or 'border' in name:
        body = '    <solid android:color="#00000000" />\n    <stroke android:width="1dp" android:color="%s" />\n' % hexc(rgb(name, 0.45, 0.7))
    elif 'gradient' in name:
        body = '    <gradient android:angle="90" android:startColor="%s" android:endColor="%s" />\n' % (hexc(rgb(name, 0.25, 0.95)), hexc(rgb(name, 0.1, 1.0)))
    elif any(k in name for k in ('dot', 'num', 'circle')):
        return ('<?xml version="1.0" encoding="utf-8"?>\n<shape xmlns:android="http://schemas.android.com/apk/res/android"\n    android:shape="oval">\n'
                '    <solid android:color="%s" />\n    <size android:width="8dp" android:height="8dp" />\n</shape>\n') % hexc(rgb(name, 0.55, 0.85))
    else:
        body = '    <solid android:color="%s" />\n' % hexc(c)
    return ('<?xml version="1.0" encoding="utf-8"?>\n<shape xmlns:android="http://schemas.android.com/apk/res/android"\n    android:shape="rectangle">\n'
            + body + '    <corners android:radius="4dp" />\n</shape>\n')
def selector_xml(name):
    on = hexc(rgb(name, 0.6, 0.82)); off = hexc(rgb(name, 0.08, 0.93)); dis = '#FFDDDDDD'
    item = lambda state, col: ('    <item%s>\n        <shape android:shape="rectangle">\n            <solid android:color="%s" />\n'
                              '            <corners android:radius="4dp" />\n        </shape>\n    </item>\n') % (state, col)
    return ('<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
            + item(' android:state_enabled="false"', dis) + item(' android:state_checked="true"', on)
            + item(' android:state_selected="true"', on) + item(' android:state_pressed="true"', on)
            + item('', off) + '</selector>\n')
d = os.path.join(RES, 'drawable'); os.makedirs(d, exist_ok=True)
counts = {'png': 0, 'shape': 0, 'selector': 0}
for n in names:
    for ext in ('.png', '.xml'):
        p = os.path.join(d, n + ext)
        if os.path.exists(p): os.remove(p)
    rest = n[len('selector_'):]
    on = next((c for c in ('ic_%s_s' % rest, 'ic_%s_selected' % rest, 'ic_%s_checked' % rest, 'ic_%s_activated' % rest) if c in names), None)
    if n.startswith('selector_') and on and 'ic_' + rest in names:
        open(os.path.join(d, n + '.xml'), 'w').write(
            '<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
            '    <item android:drawable="@drawable/%s" android:state_checked="true" />\n'
            '    <item android:drawable="@drawable/%s" android:state_selected="true" />\n'
            '    <item android:drawable="@drawable/%s" />\n</selector>\n' % (on, on, 'ic_' + rest))
        counts['selector'] += 1
    elif n.startswith('selector_') or n.endswith('_selector'):
        open(os.path.join(d, n + '.xml'), 'w').write(selector_xml(n)); counts['selector'] += 1
    elif n.startswith('shape_'):
        open(os.path.join(d, n + '.xml'), 'w').write(shape_xml(n)); counts['shape'] += 1
    else:
        if SELECTED.search(n): c = rgb(n, 0.65, 0.8)
        elif UNSELECTED.search(n): c = rgb(n, 0.05, 0.75)
        else: c = rgb(n)
        icon = n.startswith('ic_') or n.startswith('icon')
        w = h = 24 if icon else 16
        png(os.path.join(d, n + '.png'), w, h, c, 6 if icon else 2); counts['png'] += 1
# launcher icons
mm = os.path.join(RES, 'mipmap'); os.makedirs(mm, exist_ok=True)
for n in ['ic_launcher', 'ic_launcher_2022', 'ic_launcher_2023', 'ic_launcher_2023_background', 'ic_launcher_2023_foreground',
          'ic_launcher_2023_round', 'ic_launcher_foreground', 'ic_launcher_round']:
    png(os.path.join(mm, n + '.png'), 24, 24, (0x2E, 0x7D, 0x6B) if 'background' not in n else (0xE8, 0xF3, 0xEF), 12 if 'round' in n else 4)
print(counts)
# the refresh header plays these frames (srl/MyRefreshHeader, VHLoadState cast it to AnimationDrawable)
os.remove(os.path.join(d, 'animation_refresh_header.png'))
frames = sorted((n for n in names if n.startswith('ic_refresh_header_')), key=lambda n: int(n.rsplit('_', 1)[1]))
open(os.path.join(d, 'animation_refresh_header.xml'), 'w').write(
    '<?xml version="1.0" encoding="utf-8"?>\n<animation-list xmlns:android="http://schemas.android.com/apk/res/android"\n    android:oneshot="false">\n'
    + ''.join('    <item android:drawable="@drawable/%s" android:duration="80" />\n' % f for f in frames) + '</animation-list>\n')
