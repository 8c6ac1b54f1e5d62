"""Writes res/navigation/nav_graph_*.xml from the Kotlin graph (navigation/*.kt): same routes, classes and arguments."""
import re, os
import os
HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(os.path.dirname(HERE))
J = os.path.join(ROOT, 'src/main/java')
NAVK = J + '/com/obvitra/house/navigation/'
OUT = os.path.join(ROOT, 'src/main/res/navigation')
os.makedirs(OUT, exist_ok=True)
R = open(J + '/com/obvitra/house/R.java').read()
IDS = set(re.findall(r'int (\w+) =', R[R.index('class id {'):R.index('class layout {')]))
USED = set()
OVR = {'HouseListFragment': 'house_fragment', 'PaySuccessFragment': 'payment_success_fragment', 'SobotChatFragment': 'zc_chat_fragment', 'Http202Dialog': 'http_202_dialog', 'HDGalleryFragment': 'hd_gallery_fragment'}
def snake(n):
    if n in OVR: return OVR[n]
    return re.sub(r'(?<!^)([A-Z])', r'_\1', n).lower().replace('h_d_', 'hd_').replace('q_r_', 'qr_')
def parse(f):
    t = open(NAVK + f).read()
    imp = dict((m.group(1).split('.')[-1], m.group(1)) for m in re.finditer(r'^import ([\w.]+)$', t, re.M))
    out = []
    for m in re.finditer(r'(fragment|dialog)<([\w.]+)>\(\s*(?:route\s*=\s*)?"([^"]*)"', t):
        out.append((m.group(1), imp.get(m.group(2), m.group(2)), m.group(3)))
    for m in re.finditer(r'(DynamicFragment|DialogFragment)NavigatorDestinationBuilder\(\s*provider\[\w+::class\],\s*"([^"]*)",\s*([\w.]+)::class\.java\.name', t):
        out.append(('fragment' if m.group(1) == 'DynamicFragment' else 'dialog', imp.get(m.group(3), m.group(3)), m.group(2)))
    return out
def args(route):
    return re.findall(r'\{(\w+)\}', route)
def dest(kind, cls, route, ind='    ', start=False):
    simple = cls.split('.')[-1]
    i = snake(simple)
    idattr = ' android:id="@+id/%s"' % i if ((i in IDS or start) and i not in USED) else ''
    if idattr: USED.add(i)
    x = '%s<%s%s\n%s    android:name="%s"\n%s    app:route="%s"' % (ind, kind, idattr, ind, cls, ind, route.replace('&', '&amp;'))
    a = args(route)
    if not a: return x + ' />\n'
    x += '>\n'
    for n in a:
        opt = ('{%s}' % n) in route.split('?', 1)[-1] if '?' in route else False
        x += '%s    <argument\n%s        android:name="%s"\n%s        app:argType="string"%s />\n' % (
            ind, ind, n, ind, '\n%s        app:nullable="true"\n%s        android:defaultValue="@null"' % (ind, ind) if opt else '')
    return x + '%s</%s>\n' % (ind, kind)
HEAD = '<?xml version="1.0" encoding="utf-8"?>\n'
NS = 'xmlns:android="http://schemas.android.com/apk/res/android"\n    xmlns:app="http://schemas.android.com/apk/res-auto"'
def graph(name, gid, start_route, dests, extra='', route=None, comment=''):
    start = next(d for d in dests if d[2].split('?')[0] == start_route)
    sid = snake(start[1].split('.')[-1])
    body = ''.join(dest(*d, start=(d is start)) for d in dests)
    open(os.path.join(OUT, name + '.xml'), 'w').write(HEAD + ('<!-- %s -->\n' % comment if comment else '') +
        '<navigation %s\n    android:id="@+id/%s"\n    app:startDestination="@+id/%s"%s>\n' % (NS, gid, sid, '\n    app:route="%s"' % route if route else '')
        + body + extra + '</navigation>\n')
home = parse('Home.kt'); house = parse('House.kt'); prof = parse('Profile.kt'); mall = parse('Mall.kt'); index = parse('Index.kt')
# Profile.kt: user/data and settings graphs are nested
udata = [d for d in prof if d[2].startswith(('user/data', 'user/nickname', 'user/profile'))]
sett = [d for d in prof if d[2].startswith('settings/')]
my = [d for d in prof if d not in udata and d not in sett]
booking = [d for d in my if d[2].startswith('user/house/booking')]
my = [d for d in my if d not in booking]
# the user's own houses: publish, edit and list screens, reached by the route_user_house_* deep links
P = 'com.obvitra.house.ui.my.house.'
uh = [('fragment', P + 'MyHouseFragment', 'user/house/list?city_id={city_id}'),
      ('fragment', P + 'publish.category.HousePublishCategoryFragment', 'user/house/publish/index?city_id={city_id}'),
      ('fragment', P + 'publish.Step1Fragment', 'user/house/publish/1?city_id={city_id}&house_id={house_id}&relate_house_id={relate_house_id}'),
      ('fragment', P + 'publish.Step2Fragment', 'user/house/publish/2?city_id={city_id}&house_id={house_id}'),
      ('fragment', P + 'publish.Step3Fragment', 'user/house/publish/3'),
      ('fragment', P + 'edit.HouseEditListFragment', 'user/house/edit/index?house_id={house_id}'),
      ('fragment', P + 'edit.HouseEditImageCategoryFragment', 'user/house/edit/image?house_id={house_id}'),
      ('fragment', P + 'edit.HouseEditExtraInfoFragment', 'user/house/edit/extra_info?house_id={house_id}'),
      ('fragment', P + 'edit.HouseEditBillFragment', 'user/house/edit/bill?house_id={house_id}')] + booking
uh += [d for d in index if d[2].startswith(('user/house/publish/b', 'user/house/search'))]
graph('nav_graph_user_house', 'user_house_nav_graph', 'user/house/list', uh, route='user/house')
graph('nav_graph_user_data', 'user_data_nav_graph', 'user/data', udata, route='user')
graph('nav_graph_settings', 'settings_nav_graph', 'settings/index', sett, route='settings')
graph('nav_graph_my', 'my_nav_graph', 'user/index', my, route='profile',
      extra='    <include app:graph="@navigation/nav_graph_user_data" />\n    <include app:graph="@navigation/nav_graph_settings" />\n    <include app:graph="@navigation/nav_graph_user_house" />\n')
graph('nav_graph_home', 'home_nav_graph', 'home/index', home, route='home')
graph('nav_graph_house', 'house_nav_graph', 'house/index', house, route='house')
top = [d for d in index if d not in uh and not d[2].startswith('h_home_fragment')]
mall_xml = '    <navigation\n        android:id="@+id/mall_nav_graph"\n        app:route="mall"\n        app:startDestination="@+id/mall_fragment_new">\n' + ''.join(dest(*d, ind='        ', start=True) for d in mall) + '    </navigation>\n'
mall_xml = mall_xml.replace('android:name="com.obvitra.house.ui.mall.MallFragmentNew"', 'android:name="com.obvitra.house.ui.mall.MallFragmentNew"')
open(os.path.join(OUT, 'nav_graph_main.xml'), 'w').write(HEAD +
    '<!-- the whole app as an XML graph, for deep links built outside the host (route/OfflineRouter); the host builds the same\n     destinations in code (navigation/Index.kt) -->\n'
    '<navigation %s\n    android:id="@+id/main_nav_graph"\n    app:route="main"\n    app:startDestination="@+id/home_nav_graph">\n' % NS
    + '    <include app:graph="@navigation/nav_graph_home" />\n    <include app:graph="@navigation/nav_graph_house" />\n    <include app:graph="@navigation/nav_graph_my" />\n'
    + mall_xml + ''.join(dest(*d) for d in top) + '</navigation>\n')
print(len(home), len(house), len(my), len(sett), len(udata), len(uh), len(top), len(mall))
