"""Writes res/layout/<name>.xml for each binding in bindings.json: the root type, each field's view with its id, in a vertical order."""
import json, os, re
import os
HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(os.path.dirname(HERE))
from xml.sax.saxutils import escape
B = json.load(open(os.path.join(ROOT, 'app/target/bindings.json')))
OUT = os.path.join(ROOT, 'src/main/res/layout')
os.makedirs(OUT, exist_ok=True)
W = {  # word -> label for clickable/static texts
 'submit':'提交','agree':'同意','cancel':'取消','confirm':'确定','positive':'确定','negative':'取消','done':'完成',
 'next_step':'下一步','pre_step':'上一步','more':'更多','empty':'暂无数据','search':'搜索','commit':'提交','save':'保存',
 'publish':'发布','delete':'删除','edit':'编辑','close':'关闭','share':'分享','login':'登录','logout':'退出登录',
 'send':'发送','retry':'重试','refresh':'刷新','call':'拨打电话','contact':'联系','consult':'咨询','download':'下载',
 'follow':'关注','reset':'重置','ok':'确定','apply':'申请','add':'添加','back':'返回','skip':'跳过','next':'下一步',
 'update':'更新','copy':'复制','report':'举报','reply':'回复','filter':'筛选','sort':'排序','detail':'详情','all':'全部',
 'sms_code_login':'验证码登录','phone_number_auth_login':'本机号码一键登录','off_shelf':'下架','modify':'修改',
 'go_square_list':'去广场','contact_me':'联系我','view_all':'查看全部','disclaimer':'免责声明','explain':'说明',
 'rental_agreement':'租赁协议','download_all':'全部下载',
}
HINT = {'phone':'请输入手机号','phone_num':'请输入手机号','nickname':'请输入昵称','name':'请输入姓名','full_name':'请输入姓名',
 'price':'请输入价格','money':'请输入金额','no':'请输入编号','comment':'说点什么吧','search':'请输入搜索内容','describe':'请输入描述',
 'id_card_number':'请输入身份证号','address':'请输入地址','code':'请输入验证码','content':'请输入内容','profile':'请输入简介',
 'final_price':'请输入成交价','family_size':'请输入家庭人数','post':'请输入邮编'}
BIG = {'RecyclerView','ViewPager','ViewPager2','FragmentContainerView','MapView','WebView','PlayerView','StyledPlayerView',
       'SmartRefreshLayout','NestedScrollView','Banner'}
FIXED_H = {'Banner':'180dp','MapView':'300dp','PlayerView':'220dp','StyledPlayerView':'220dp','ViewPager2':'240dp','ViewPager':'240dp','WebView':'300dp'}
CONTAINERS = {'LinearLayout','ConstraintLayout','FrameLayout','RelativeLayout','CardView','LinearLayoutCompat'}
HELPERS = {'Group','Guideline','Flow','Barrier'}
def simple(t): return t.split('.')[-1]
def tag(t):
    if t.startswith('android.widget.') or t.startswith('android.view.') or t.startswith('android.webkit.'):
        return simple(t)
    return t
def key(rid):
    for p in ('tv_','et_','btn_','iv_','cb_'):
        if rid.startswith(p): return rid[len(p):]
    return rid

class E:
    def __init__(s, tag, attrs=None, kids=None): s.tag, s.a, s.kids = tag, dict(attrs or {}), kids or []
    def xml(s, ind=0, top=False):
        sp = '    ' * ind
        a = dict(s.a)
        if top:
            head = {'xmlns:android':'http://schemas.android.com/apk/res/android','xmlns:app':'http://schemas.android.com/apk/res-auto'}
            a = {**head, **a}
        first = [k for k in ('android:id','layout','android:layout_width','android:layout_height') if k in a]
        items = [(k, a[k]) for k in first] + [(k, v) for k, v in a.items() if k not in first]
        if top: items = [(k, v) for k, v in items if k.startswith('xmlns')] + [(k, v) for k, v in items if not k.startswith('xmlns')]
        lines = sp + '<' + s.tag
        if items:
            lines += ' ' + ('\n' + sp + '    ').join('%s="%s"' % (k, escape(v, {'"':'&quot;'})) for k, v in items)
        if not s.kids: return lines + ' />\n'
        lines += '>\n' + ''.join(k.xml(ind + 1) for k in s.kids) + sp + '</' + s.tag + '>\n'
        return lines

def view(t, rid, screen, cls=None):
    st = simple(t)
    a = {'android:id':'@+id/' + rid}
    if st.endswith('Binding'):
        lay = re.sub(r'(?<!^)([A-Z])', r'_\1', st[:-7]).lower()
        lay = re.sub(r'([a-z])(\d)', r'\1_\2', lay) if lay not in B else lay
        # find the layout whose binding class is this
        lay = [k for k, v in B.items() if v['cls'] == st][0]
        return E('include', {'android:id':'@+id/' + rid, 'layout':'@layout/' + lay,
                             'android:layout_width':'match_parent','android:layout_height':'wrap_content'})
    w, h = 'wrap_content', 'wrap_content'
    k = key(rid)
    if st in ('TextView','AppCompatTextView','MaterialTextView','Button','MaterialButton','CheckBox','RadioButton'):
        a['android:textSize'] = '14sp'
        label = W.get(k) or next((W[x] for x in sorted(W, key=len, reverse=True) if k.endswith('_' + x) or k == x), None)
        if st != 'CheckBox' and (label and (st == 'Button' or rid.startswith('tv_') or rid.startswith('btn_'))):
            a['android:text'] = label
        if k == 'empty': a['android:text'] = '暂无数据'; a['android:gravity'] = 'center'
        if st == 'TextView': a['android:textColor'] = '@color/text_color_3'
        a['android:padding'] = '4dp'
    elif st in ('EditText','AppCompatEditText','TextInputEditText'):
        w = 'match_parent'; a['android:textSize'] = '14sp'
        hint = HINT.get(k) or next((HINT[x] for x in sorted(HINT, key=len, reverse=True) if k.endswith(x)), None)
        if hint: a['android:hint'] = hint
    elif st in ('ImageView','ImageFilterView','AppCompatImageView','ShapeableImageView','CircleImageView','ImageButton'):
        w = h = '40dp'; a['android:scaleType'] = 'centerCrop'
    elif st == 'View':
        if rid == 'touch_outside': w = h = 'match_parent'
        else: w, h = 'match_parent', '1dp'; a['android:background'] = '#1F000000'
    elif st in ('Toolbar','MaterialToolbar'):
        w, h = 'match_parent', '?attr/actionBarSize'
    elif st in ('AppBarLayout','TabLayout','CollapsingToolbarLayout'):
        w = 'match_parent'
    elif st == 'Guideline':
        a['android:orientation'] = 'horizontal'; a['app:layout_constraintGuide_percent'] = '0.5'
    elif st == 'CircularProgressIndicator':
        a['android:indeterminate'] = 'true'
    elif st in CONTAINERS:
        w = 'match_parent'
        if st == 'LinearLayout': a['android:orientation'] = 'vertical'
    elif st in BIG:
        w = 'match_parent'; h = FIXED_H.get(st, 'wrap_content')
    elif st == 'Flow':
        w = 'match_parent'; a['app:flow_wrapMode'] = 'chain'; a['app:flow_horizontalGap'] = '4dp'
        a['app:flow_verticalGap'] = '4dp'; a['app:flow_horizontalStyle'] = 'packed'; a['app:flow_horizontalBias'] = '0'
    elif st in HELPERS: pass
    else:
        w = 'match_parent'
    a['android:layout_width'] = w; a['android:layout_height'] = h
    return E(tag(t), a)

def order(fields):
    def rank(f):
        st = simple(f[0])
        if st == 'AppBarLayout': return 0
        if st in ('Toolbar','MaterialToolbar','CollapsingToolbarLayout'): return 1
        if st in HELPERS: return 9
        if st in BIG: return 5
        return 3
    return sorted(fields, key=rank)

def arrange(parent_tag, kids, fill_last):
    """Set the layout params that put kids one under another in a parent of parent_tag."""
    st = simple(parent_tag)
    visible = [k for k in kids if simple(k.tag) not in HELPERS]
    if st in ('LinearLayout',):
        if fill_last:
            bigs = [k for k in visible if simple(k.tag) in BIG and simple(k.tag) not in FIXED_H]
            if bigs: bigs[-1].a['android:layout_height'] = '0dp'; bigs[-1].a['android:layout_weight'] = '1'
    elif st == 'ConstraintLayout':
        prev = None
        for i, k in enumerate(visible):
            if k.a.get('android:layout_width') == 'match_parent': k.a['android:layout_width'] = '0dp'; k.a['app:layout_constraintEnd_toEndOf'] = 'parent'
            k.a['app:layout_constraintStart_toStartOf'] = 'parent'
            if prev is None: k.a['app:layout_constraintTop_toTopOf'] = 'parent'
            else: k.a['app:layout_constraintTop_toBottomOf'] = prev
            if k.a.get('android:layout_height') == 'match_parent': k.a['android:layout_height'] = '0dp'; k.a['app:layout_constraintBottom_toBottomOf'] = 'parent'
            if fill_last and i == len(visible) - 1 and simple(k.tag) in BIG and simple(k.tag) not in FIXED_H:
                k.a['android:layout_height'] = '0dp'; k.a['app:layout_constraintBottom_toBottomOf'] = 'parent'
            prev = k.a.get('android:id', '').replace('@+id/', '@id/') or None
            if prev is None:
                k.a['android:id'] = '@+id/' + 'none'  # never happens: all kids have ids
    elif st == 'RelativeLayout':
        prev = None
        for i, k in enumerate(visible):
            if prev: k.a['android:layout_below'] = prev
            if fill_last and i == len(visible) - 1 and simple(k.tag) in BIG and simple(k.tag) not in FIXED_H:
                k.a['android:layout_height'] = 'match_parent'
            prev = k.a['android:id'].replace('@+id/', '@id/')

def build(name, b):
    screen = name.startswith(('fragment_','activity_')) or name in ('landscape_player_view','player_view')
    root_t = b['root']; rst = simple(root_t)
    fields = [f for f in b['fields'] if not (f[2] or '').startswith('ROOT:')]
    root_id = next((f[2][5:] for f in b['fields'] if (f[2] or '').startswith('ROOT:')), None)
    ra = {'android:layout_width':'match_parent','android:layout_height':'match_parent' if screen else 'wrap_content'}
    if root_id: ra = {'android:id':'@+id/' + root_id, **ra}
    if rst == 'LinearLayout': ra['android:orientation'] = 'vertical'
    if not screen and name.startswith('dialog_'): ra['android:background'] = '@color/white'
    root = E(tag(root_t), ra)
    if rst in ('PlayerView','StyledPlayerView'): return root
    views = {f[2]: view(f[0], f[2], screen) for f in fields}
    types = {f[2]: simple(f[0]) for f in fields}
    ids = [f[2] for f in order(fields)]
    coord = next((i for i in ids if types[i] in ('CoordinatorLayout','CircularRevealCoordinatorLayout')), None)
    appbar = next((i for i in ids if types[i] == 'AppBarLayout'), None)
    coll = next((i for i in ids if types[i] == 'CollapsingToolbarLayout'), None)
    toolbar = next((i for i in ids if types[i] in ('Toolbar','MaterialToolbar') and i == 'toolbar'), None)
    srl = next((i for i in ids if types[i] == 'SmartRefreshLayout'), None)
    nsv = next((i for i in ids if types[i] == 'NestedScrollView'), None)
    two = next((i for i in ids if types[i] == 'TwoLevelHeader'), None)
    placed = set()
    host = root
    top_kids = []
    if coord:
        views[coord].a['android:layout_height'] = 'match_parent'
        top_kids.append(views[coord]); placed.add(coord); host = views[coord]
    host_is_coord = simple(host.tag) in ('CoordinatorLayout','CircularRevealCoordinatorLayout')
    host_kids = []
    if appbar:
        ab = views[appbar]; placed.add(appbar); host_kids.append(ab)
        if coll:
            c = views[coll]; placed.add(coll); ab.kids.append(c)
            c.a['app:layout_scrollFlags'] = 'scroll|exitUntilCollapsed'
            if toolbar: c.kids.append(views[toolbar]); placed.add(toolbar); views[toolbar].a['app:layout_collapseMode'] = 'pin'
        elif toolbar:
            ab.kids.append(views[toolbar]); placed.add(toolbar)
    if host_is_coord:
        for i in ('touch_outside', 'design_bottom_sheet'):
            if i in views and i not in placed:
                placed.add(i)
                if i == 'design_bottom_sheet':
                    views[i].a['app:layout_behavior'] = '@string/bottom_sheet_behavior'
                    views[i].a['android:background'] = '@color/white'
                    views[i].a['app:behavior_peekHeight'] = '240dp'
                    views[i].a['android:layout_height'] = 'match_parent'
                    later = views[i]
                else:
                    host_kids.append(views[i])
    # the rest, in a container
    rest = [i for i in ids if i not in placed and i != two and i != srl and i != nsv]
    helpers = [i for i in rest if types[i] in HELPERS]
    rest = [i for i in rest if types[i] not in HELPERS]
    content_views = [views[i] for i in rest]
    need_cl = helpers and not (rst == 'ConstraintLayout' and not coord and not srl and not nsv)
    if need_cl:
        cl = E('androidx.constraintlayout.widget.ConstraintLayout', {'android:layout_width':'match_parent','android:layout_height':'wrap_content'})
        cl.kids = [views[i] for i in helpers]
        hidden = [v for v in content_views if simple(v.tag) in ('TextView','ImageView','ImageFilterView')]
        # helpers reference nothing yet; the code fills them
        content_views.append(cl)
    else:
        content_views += [views[i] for i in helpers]
    wrap_needed = host_is_coord or srl or nsv or rst in ('FrameLayout','CardView','NestedScrollView','ScrollView')
    if wrap_needed:
        lin = E('LinearLayout', {'android:layout_width':'match_parent','android:layout_height':'wrap_content' if (nsv or srl or rst == 'NestedScrollView' or not screen) else 'match_parent','android:orientation':'vertical'})
        lin.kids = content_views
        arrange('LinearLayout', lin.kids, lin.a['android:layout_height'] == 'match_parent')
        inner = lin
        if nsv:
            n = views[nsv]; n.a['android:layout_height'] = 'match_parent'; n.kids = [lin]; inner = n
        if srl:
            s = views[srl]; s.a['android:layout_height'] = 'match_parent'
            s.kids = ([views[two]] if two else []) + [inner]
            if two: views[two].a['android:layout_width'] = 'match_parent'; views[two].a['android:layout_height'] = 'wrap_content'
            inner = s
        elif two:
            host_kids.append(views[two])
        if host_is_coord:
            inner.a['app:layout_behavior'] = '@string/appbar_scrolling_view_behavior'
            inner.a['android:layout_height'] = 'match_parent'
            host_kids.append(inner)
            if 'design_bottom_sheet' in views and 'design_bottom_sheet' in placed: host_kids.append(views['design_bottom_sheet'])
            host.kids = host_kids
            if coord:
                root_kids = top_kids
                if rst in ('FrameLayout','CardView'): root.kids = root_kids
                elif rst == 'NestedScrollView': root.kids = root_kids
                else: root.kids = root_kids; arrange(rst, root.kids, True)
            else:
                root.kids = host_kids
        else:
            if rst in ('FrameLayout','CardView','NestedScrollView','ScrollView'):
                outer = E('LinearLayout', {'android:layout_width':'match_parent','android:layout_height':'match_parent' if screen and rst != 'NestedScrollView' else 'wrap_content','android:orientation':'vertical'})
                outer.kids = host_kids + [inner]
                if inner is lin: outer = lin; lin.kids = host_kids + lin.kids; arrange('LinearLayout', lin.kids, lin.a['android:layout_height'] == 'match_parent')
                elif outer.a['android:layout_height'] == 'match_parent': inner.a['android:layout_height'] = '0dp'; inner.a['android:layout_weight'] = '1'
                root.kids = [outer]
            else:
                root.kids = host_kids + [inner]
                if rst == 'LinearLayout' and screen: inner.a['android:layout_height'] = '0dp'; inner.a['android:layout_weight'] = '1'
                else: arrange(rst, root.kids, screen)
    else:
        root.kids = host_kids + content_views
        arrange(rst, root.kids, screen)
    return root

def link_groups(e):
    """A Group shows and hides the views of its parent whose ids hold the group's name (group_off_shelf: *off_shelf*)."""
    for g in e.kids:
        if simple(g.tag) == 'Group':
            word = g.a['android:id'].split('/', 1)[1][len('group_'):]
            refs = [k.a['android:id'].split('/', 1)[1] for k in e.kids if k is not g and 'android:id' in k.a
                    and word in k.a['android:id']]
            if refs: g.a['app:constraint_referenced_ids'] = ','.join(refs)
        link_groups(g)
    for k in e.kids:
        if simple(k.tag) == 'Flow' and simple(e.tag) == 'ConstraintLayout':
            k.a['android:layout_width'] = '0dp'
            k.a.setdefault('app:layout_constraintStart_toStartOf', 'parent'); k.a['app:layout_constraintEnd_toEndOf'] = 'parent'
            k.a.setdefault('app:layout_constraintTop_toTopOf', 'parent')

n = 0
for name, b in B.items():
    r = build(name, b)
    link_groups(r)
    open(os.path.join(OUT, name + '.xml'), 'w').write('<?xml version="1.0" encoding="utf-8"?>\n' + r.xml(0, True))
    n += 1
print(n)
