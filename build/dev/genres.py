#!/usr/bin/env python3
"""Generates src/main/res (and src/main/assets) from the resource uses in src/main/java.

Usage: python3 build/dev/genres.py [REPO]   (REPO defaults to the cwd)
Writes res/values/{ids,strings,colors,arrays,plurals,styles,public,firebase}.xml, layout/, menu/, anim/,
drawable/, mipmap/, raw/ (placeholders only where the file is absent), assets/fonts. Owned output dirs are
rewritten; res/xml and existing res/raw files are kept.
"""
import os, re, sys, json, shutil, struct, zlib, hashlib, colorsys, collections
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from resscan import *

REPO = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
SRC = os.path.join(REPO, 'src/main/java')
RES = os.path.join(REPO, 'src/main/res')
ASSETS = os.path.join(REPO, 'src/main/assets')

units = load_units(SRC)
print('units', len(units), file=sys.stderr)

# ---------------------------------------------------------------- references
refs = collections.defaultdict(set)          # type -> names (app R)
lits = collections.defaultdict(set)          # type -> int values
ANDROID_PFX = re.compile(r'([\w.]+)\.$')


def ref_iter(u):
    """Yield (pos, type, key) for app resource refs; key = name or int."""
    t = u.text
    for m in re.finditer(r'(?<![\w])R\.(\w+)\.(\w+)', t):
        pm = ANDROID_PFX.search(t[max(0, m.start() - 60):m.start()])
        if pm and pm.group(1).startswith('android'):
            continue
        yield m.start(), m.group(1), m.group(2), m.end()
    for m in LIT_RE.finditer(u.blank):
        v = int(m.group(1))
        if 0x7f000000 <= v <= 0x7fffffff:
            ty = TYPE_BYTES.get((v >> 16) & 0xff)
            if ty:
                yield m.start(), ty, v, m.end()


def rname(key):
    return key if isinstance(key, str) else 'res_%08x' % key


for u in units.values():
    for pos, ty, key, end in ref_iter(u):
        if isinstance(key, int):
            lits[ty].add(key)
        refs[ty].add(rname(key))

# ---------------------------------------------------------------- view lookups
ABSTRACT = {'View': 'View', 'ViewGroup': 'FrameLayout', 'AbsListView': 'ListView', 'AdapterView': 'ListView',
            'CompoundButton': 'CheckBox', 'AbsSpinner': 'Spinner', 'Checkable': 'CheckBox',
            'AbsSeekBar': 'SeekBar', 'ViewParent': 'FrameLayout', 'ViewAnimator': 'ViewFlipper'}
FRAMEWORK = set('''View TextView EditText Button ImageView ImageButton CheckBox RadioButton RadioGroup Switch
ToggleButton Spinner ListView ExpandableListView GridView ScrollView HorizontalScrollView LinearLayout
RelativeLayout FrameLayout TableLayout TableRow GridLayout ProgressBar SeekBar RatingBar WebView TimePicker
DatePicker CalendarView NumberPicker AutoCompleteTextView MultiAutoCompleteTextView CheckedTextView SearchView
VideoView ViewFlipper ViewSwitcher TextSwitcher ImageSwitcher Chronometer TextClock Toolbar SurfaceView
TextureView ViewStub Space TabHost TabWidget ViewAnimator QuickContactBadge'''.split())
TEXTISH = {'TextView', 'EditText', 'Button', 'CheckBox', 'RadioButton', 'Switch', 'ToggleButton',
           'AutoCompleteTextView', 'CheckedTextView', 'MultiAutoCompleteTextView'}


def resolve_cls(u, simple):
    """Simple or dotted name -> tag name for XML (simple for framework views, else FQN), or None."""
    if not simple:
        return None
    simple = simple.strip()
    if '.' in simple and simple[0].islower():
        q = simple
    else:
        head = simple.split('.')[0]
        if head in u.imports:
            q = u.imports[head] + simple[len(head):]
        elif head in FRAMEWORK or head in ABSTRACT:
            q = 'android.widget.' + head if head not in ('View', 'ViewGroup', 'ViewParent', 'SurfaceView',
                                                        'TextureView', 'ViewStub') else 'android.view.' + head
            if head == 'WebView':
                q = 'android.webkit.WebView'
        elif head in inner_index and len(inner_index[head]) == 1 and 'View' not in head:
            return None
        elif os.path.exists(os.path.join(u.dir, head + '.java')):
            q = u.package + '.' + simple
        else:
            return None
    last = q.rsplit('.', 1)[-1]
    if q.startswith(FW_PKGS) or q == 'android.view.View':
        if last in ABSTRACT:
            return ABSTRACT[last]
        if last not in FRAMEWORK:
            return None
        return last
    if q.startswith(('java.', 'kotlin.', 'android.content', 'android.app', 'android.graphics')):
        return None
    if q in ('android.view.Menu', 'android.view.MenuItem'):
        return None
    return q


inner_index = collections.defaultdict(list)   # simple class name -> [(unit, class)]
for u in units.values():
    for cname in u.classes:
        inner_index[cname].append(u)

FIND_RE = re.compile(r'\b(?:findViewById|requireViewById)\s*\(\s*(?:(?:(?!android\.)[a-z][\w.]*\.)?R\.id\.(\w+)|(21\d{8}))\s*\)')
RECV_RE = re.compile(r'((?:[\w]+(?:\s*\([^()]*\))?\s*\.\s*)*)$')

# lookups[(unitkey, class)] = list of (pos, methodblock idx or None, idname, tag)
lookups = collections.defaultdict(list)
var_ids = collections.defaultdict(dict)       # unit key -> variable/field name -> view id
click_ids = set()                             # ids with a click listener
unit_clicks = collections.defaultdict(set)    # unit key -> the ids it listens on
host_lookups = collections.defaultdict(list)   # fragment class -> [(idname, tag)]
stats = collections.Counter()


def idkey(name, num):
    return name if name else rname(int(num))


for u in units.values():
    if u.name.endswith('_ViewBinding'):
        continue
    t = u.blank
    for m in FIND_RE.finditer(t):
        idn = idkey(m.group(1), m.group(2))
        st = max(t.rfind(';', 0, m.start()), t.rfind('{', 0, m.start()), t.rfind('}', 0, m.start())) + 1
        pre = t[st:m.start()]
        rm = RECV_RE.search(pre)
        chain = rm.group(1) if rm else ''
        pre2 = pre[:len(pre) - len(chain)]
        cls = None
        cm = re.search(r'\(\s*((?:[a-z]\w*\.)*[A-Z][\w.]*)(?:<[^<>]*>)?\s*\)\s*\(?\s*$', pre2)
        if cm:
            cls = cm.group(1)
        else:
            am = re.search(r'(?:([A-Z][\w.]*)(?:<[^<>]*>)?(?:\[\])?\s+)?(?:this\s*\.\s*)?(?:\w+\s*\.\s*)?(\w+)\s*=\s*$', pre2)
            if am:
                cls = am.group(1) or u.field_type(am.group(2))
        tag = resolve_cls(u, cls) or 'View'
        vm = re.search(r'(?:this\s*\.\s*)?(\w+)\s*=\s*(?:\(\s*[A-Z][\w.<>]*\s*\)\s*\(?\s*)?$', pre2)
        if vm:
            var_ids[u.key][vm.group(1)] = idn
        if re.match(r'\s*\)?\s*\.\s*setOnClickListener', t[m.end():m.end() + 40]):
            click_ids.add(idn)
            unit_clicks[u.key].add(idn)
        stats['find'] += 1
        cname, meth = u.where(m.start())
        if 'getActivity' in chain or 'requireActivity' in chain or 'getParentActivity' in chain:
            host_lookups[(u.key, cname)].append((idn, tag))
            continue
        lookups[(u.key, cname)].append((m.start(), meth.idx if meth else None, idn, tag))
    # @BindView(R.id.x) Type field;
    for m in re.finditer(r'@BindView\s*\(\s*(?:R\.id\.(\w+)|(21\d{8}))\s*\)\s*(?:@\w+\s*)*(?:(?:public|private|protected|static|final)\s+)*([A-Z][\w.]*)(?:<[^>]*>)?\s+(\w+)', t):
        cname, meth = u.where(m.start())
        var_ids[u.key][m.group(4)] = idkey(m.group(1), m.group(2))
        lookups[(u.key, cname)].append((m.start(), None, idkey(m.group(1), m.group(2)), resolve_cls(u, m.group(3)) or 'View'))
    # fragment containers: replace(R.id.x, ...) / add(R.id.x, ...)
    for m in re.finditer(r'\.\s*(?:replace|add)\s*\(\s*(?:R\.id\.(\w+)|(21\d{8}))\s*,', t):
        cname, meth = u.where(m.start())
        lookups[(u.key, cname)].append((m.start(), meth.idx if meth else None, idkey(m.group(1), m.group(2)), 'FrameLayout'))

# _ViewBinding classes
stale = []
for u in units.values():
    if not u.name.endswith('_ViewBinding'):
        continue
    tname = u.name[:-len('_ViewBinding')]
    outer, _, inner = tname.partition('$')
    tu = units.get((u.dir, outer))
    tcls = inner or outer
    if tu is None or tcls not in tu.classes:
        stale.append(u.name); continue
    fields = set(re.findall(r'target\s*\.\s*(\w+)\s*=', u.text))
    if any(not re.search(r'\b' + re.escape(f) + r'\b', tu.blank) for f in fields):
        stale.append(u.name); continue
    per_id = collections.OrderedDict()
    for st in u.text.split(';'):
        ids = re.findall(r'(?<![\w.])R\.id\.(\w+)|(?<![\w.])(21\d{8})(?![\w.])', st)
        if not ids:
            continue
        cm = re.findall(r'([A-Z][\w.]*)\.class', st)
        tag = resolve_cls(u, cm[-1]) if cm else None
        for a, b in ids:
            k = idkey(a, b)
            if "method '" in st:
                click_ids.add(k)
            if per_id.get(k) in (None, 'View'):
                per_id[k] = tag or 'View'
    pos0 = tu.classes[tcls][0].start
    # A binding runs only through ButterKnife.bind: for a screen that looks its views up itself, the binding adds
    # no view of its own, only the types of the views the screen names.
    if 'ButterKnife.bind' not in tu.blank:
        own = {idkey(a, b) for a, b in re.findall(r'(?<![\w.])R\.id\.(\w+)|(?<![\w.])(21\d{8})(?![\w.])', tu.blank)}
        per_id = collections.OrderedDict((k, t) for k, t in per_id.items() if k in own)
    for k, tag in per_id.items():
        lookups[(tu.key, tcls)].append((pos0, None, k, tag))
    for f, a, b in re.findall(r'target\s*\.\s*(\w+)\s*=[^;]*?(?:R\.id\.(\w+)|(21\d{8}))', u.text):
        var_ids[tu.key][f] = idkey(a, b)
print('stale bindings', len(stale), file=sys.stderr)

# ---------------------------------------------------------------- layouts -> views
layout_views = collections.OrderedDict()   # layout name -> list of (id, tag)
layout_kind = {}                            # 'screen' | 'item' | 'textitem' | ...
layout_textid = {}
layout_owner = collections.defaultdict(set)
class_primary = {}
holder_layout = {}                          # holder class -> the item layout it was handed
pending = []
layout_root = {}                            # layout -> root view class, where the code casts the inflated root


def add_views(lname, items):
    lst = layout_views.setdefault(lname, [])
    lst.extend(items)


layout_methods = set()   # (unit key, method block idx) of the methods that inflate a layout
for u in units.values():
    for p, ty, k, e in ref_iter(u):
        if ty == 'layout':
            cn_, mt_ = u.where(p)
            if mt_ is not None:
                layout_methods.add((u.key, mt_.idx))

for u in units.values():
    if u.name.endswith('_ViewBinding'):
        continue
    lrefs = [(p, k, e) for p, ty, k, e in ref_iter(u) if ty == 'layout'
             and not ANDROID_PFX.search(u.text[max(0, p - 30):p] or '') ]
    lrefs = []
    for p, ty, k, e in ref_iter(u):
        if ty != 'layout':
            continue
        pm = ANDROID_PFX.search(u.text[max(0, p - 40):p])
        if pm and not pm.group(1).endswith('com.cydanex.bookkeeping'):
            continue
        lrefs.append((p, rname(k), e))
    if not lrefs:
        continue
    byclass = collections.defaultdict(list)
    consumed_classes = set()
    for p, ln, e in lrefs:
        cname, meth = u.where(p)
        layout_views.setdefault(ln, [])
        ctx = u.blank[max(0, p - 120):p]
        after = u.blank[e:e + 80]
        if re.search(r'new\s+ArrayAdapter\s*(?:<[^>]*>)?\s*\([^;]*$', ctx) or 'setDropDownViewResource' in ctx[-40:] \
                or re.search(r'\bsuper\s*\([^;]*$', ctx):
            layout_kind.setdefault(ln, 'textitem')
            mt = re.match(r'\s*,\s*(?:android\.R\.id\.(\w+)|R\.id\.(\w+))', after)
            if mt:
                layout_textid[ln] = ('@android:id/' + mt.group(1)) if mt.group(1) else ('@+id/' + mt.group(2))
            continue
        rc = re.search(r'\(\s*((?:[a-z]\w*\.)*[A-Z]\w*)\s*\)\s*\(?\s*[\w.()]*?\binflate\s*\(\s*$', ctx)
        if rc and rc.group(1) != 'View' and resolve_cls(u, rc.group(1)):
            layout_root[ln] = resolve_cls(u, rc.group(1))
        # an inflated item whose views get RelativeLayout params in the same method stands in a RelativeLayout
        if meth is not None and 'new RelativeLayout.LayoutParams' in u.blank[p:meth.end] and re.search(r'inflate\s*\(\s*$', ctx):
            layout_root.setdefault(ln, 'android.widget.RelativeLayout')
        if re.search(r'setContentView\s*\(\s*$', ctx) or (meth is not None and meth.name in ('onCreateView', 'onCreateDialog')):
            layout_kind[ln] = 'screen'
        elif re.search(r'(?:\.load|setLayout|setLayoutResId|\.layout|\.p|setItemLayout|ShimmerBuilder\w*)\s*\(\s*$', ctx):
            layout_kind.setdefault(ln, 'skeleton')
        else:
            layout_kind.setdefault(ln, 'item')
        # holder rule: `new X(` after the inflate, in the same method, X a class with lookups
        holder = None
        if meth is not None:
            seg = u.blank[e:meth.end]
            pm_ = re.search(r'\bnew\s+((?:\w+\.)*\w+)\s*\(\s*[\w.()\s]*?\binflate\s*\(\s*$', ctx)
            if pm_:
                seg = 'new %s(' % pm_.group(1)
            st_ = u.blank[max(0, p - 400):p]
            st_ = st_[max(st_.rfind(';'), st_.rfind('{'), st_.rfind('}')) + 1:]
            vm_ = re.search(r'(\w+)\s*=\s*[^;=]*$', st_)
            ivar = vm_.group(1) if vm_ else None
            lv_ = re.search(r'(\w+)\s*=\s*$', ctx)
            if lv_:   # int layoutId = R.layout.x; ... view = inflater.inflate(layoutId, ...)
                im_ = re.search(r'(\w+)\s*=\s*[^;=]*\binflate\s*\(\s*%s\b' % lv_.group(1), seg)
                if im_:
                    ivar = im_.group(1)
            for hm in re.finditer(r'\bnew\s+(?:\w+\s*\.\s*)*(\w+)\s*\(', seg):
                h = hm.group(1)
                if not pm_:
                    hargs, _ = split_args(seg, hm.end() - 1)
                    if not ivar or not any(re.search(r'\b%s\b' % ivar, a) for a in hargs):
                        continue
                cands = [(uu.key, h) for uu in inner_index.get(h, []) if (uu.key, h) in lookups]
                if cands:
                    same = [c for c in cands if c[0] == u.key] or [c for c in cands if c[0][0] == u.dir] or cands
                    holder = same[0]
                    break
                if re.search(r'\breturn\b|\binflate\s*\(|R\.layout\.', seg[:hm.start()]):
                    break
        if holder and holder[1] != cname:
            layout_owner[ln].add(holder)
            add_views(ln, [(i, tg) for _, midx, i, tg in lookups[holder] if (holder[0], midx) not in layout_methods])
            consumed_classes.add(holder)
            holder_layout.setdefault(holder, ln)
        else:
            byclass[cname].append((p, ln, meth))
    for cname, lst in byclass.items():
        pending.append((u, cname, lst))

for u, cname, lst in pending:
        key = (u.key, cname)
        lk = lookups.get(key, [])
        layout_owner_names = [ln for _, ln, _ in lst]
        for _, ln, _ in lst:
            layout_owner[ln].add(key)
        if len(set(layout_owner_names)) == 1 and key not in holder_layout:
            add_views(lst[0][1], [(i, tg) for _, _, i, tg in lk])
            class_primary[key] = lst[0][1]
            continue
        # primary: bare setContentView, then onCreateView/onCreateDialog, then the ButterKnife.bind method
        def prio(item):
            p, ln, meth = item
            ctx = u.blank[max(0, p - 60):p]
            if re.search(r'(?<![\w.)])\s*(?:(?:this|super)\s*\.\s*)?setContentView\s*\(\s*$', ctx) and not re.search(r'\w\s*\.\s*setContentView\s*\(\s*$', ctx.replace('this.', '').replace('super.', '')):
                return 0
            if meth is not None and meth.name in ('onCreateView', 'onCreateDialog', 'onCreate'):
                return 1
            if meth is not None and 'ButterKnife.bind' in u.blank[meth.start:meth.end]:
                return 2
            return 3
        prim = min(lst, key=prio)[1]
        if key in holder_layout:   # its other lookups are in the item layout it was handed
            prim = None
        class_primary[key] = prim or holder_layout.get(key)
        meths = collections.defaultdict(list)
        for p, ln, meth in lst:
            meths[meth.idx if meth else None].append((p, ln))
        for p, midx, i, tg in lk:
            if midx in meths and midx is not None:
                cand = [(pp, ln) for pp, ln in meths[midx] if pp < p]
                if not cand:
                    targets = [meths[midx][0][1]]
                else:
                    # inflates in closed if/else branches before the lookup: the lookup belongs to each
                    def open_at(pp):
                        ch = u.chain(pp)
                        return bool(ch) and ch[0].start < p <= ch[0].end
                    targets = []
                    for pp, ln in reversed(cand):
                        if open_at(pp):
                            if not targets:
                                targets = [ln]
                            break
                        targets.append(ln)
            else:
                targets = [prim] if prim else []
            for ln in dict.fromkeys(targets):
                add_views(ln, [(i, tg)])

# ---------------------------------------------------------------- fragment -> host activity lookups
for (fkey, fcls), items in host_lookups.items():
    pat = re.compile(r'(?:\bnew\s+%s\s*\(|\b%s\s*\.\s*(?:newInstance|class)\b)' % (fcls, fcls))
    hosts = set()
    for u in units.values():
        if u.key == fkey or u.name.endswith('_ViewBinding') or fcls not in u.blank:
            continue
        fu = units[fkey]
        if u.imports.get(fcls, fu.package + '.' + fcls) != fu.package + '.' + fcls or \
                (fcls not in u.imports and u.package != fu.package):
            continue
        for m in pat.finditer(u.blank):
            for b in u.chain(m.start()):
                if b.kind == 'class' and (u.key, b.name) in class_primary and b.name.endswith('Activity'):
                    hosts.add(class_primary[(u.key, b.name)])
                    break
    for ln in hosts:
        have = {i for i, _ in layout_views[ln]}
        add_views(ln, [(i, tg) for i, tg in items if i not in have])
    stats['host_layouts'] += len(hosts)


def stmt_after(text, i):
    depth, j = 0, i
    while j < len(text):
        c = text[j]
        if c in '([{': depth += 1
        elif c in ')]}': depth -= 1
        elif c == ';' and depth <= 0: break
        j += 1
    return text[i:j]


def method_bodies(u, name):
    return [u.blank[b.start:b.end] for b in u.blocks if b.kind == 'method' and b.name == name]


def listener_texts(u, arg):
    arg = arg.strip()
    texts = [arg]
    if arg == 'this':
        texts += method_bodies(u, 'onCheckedChanged') + method_bodies(u, 'onNavigationItemSelected')
    elif re.fullmatch(r'\w+', arg):
        m = re.search(r'\b%s\s*=\s*' % arg, u.blank)
        if m:
            texts.append(stmt_after(u.blank, m.end()))
    for m in re.finditer(r'(?:::|\b)(\w+)\s*(?:\(|$|\))', arg):
        if m.group(1) not in ('new', 'this', 'item', 'menuItem', 'group'):
            texts += method_bodies(u, m.group(1))
    for tx in list(texts[1:]):   # one more hop: the item or its id handed on
        for m in re.finditer(r'\b(\w+)\s*\([^()]*(?:getItemId\(\)|\b[a-zA-Z]*[iI]tem\b|checkedId)', tx):
            if m.group(1) not in ('if', 'switch', 'while', 'for'):
                texts += method_bodies(u, m.group(1))
    return texts


filled_ids = set()   # containers whose views the code adds or removes itself
for u in units.values():
    vids = var_ids.get(u.key, {})
    filled_ids.update(vids[v] for v in re.findall(r'\b(\w+)\s*\.\s*(?:addView|removeAllViews)\s*\(', u.blank) if v in vids)
    for m in re.finditer(r'\b(\w+)\s*\.\s*setOnClickListener\s*\(', u.blank):
        if m.group(1) in vids:
            click_ids.add(vids[m.group(1)])
            unit_clicks[u.key].add(vids[m.group(1)])
    # so are the views of a holder in another file that an adapter listens on (holder.view.setOnClickListener)
    for m in re.finditer(r'\b(\w+)\s*\.\s*(\w+)\s*\.\s*setOnClickListener\s*\(', u.blank):
        for hu in inner_index.get((u.field_type(m.group(1)) or '').rsplit('.', 1)[-1], []):
            click_ids.update(var_ids[hu.key][f] for f in [m.group(2)] if f in var_ids.get(hu.key, {}))

def own_case(tx, v):
    """Of a listener that several views share and that switches on the view's id, the case of the view v
    (up to the next case of that switch); the whole text where it does not tell them apart."""
    ref = str(int(v[4:], 16)) if v.startswith('res_') else r'R\.id\.' + v
    m = re.search(r'\bcase\s+%s\s*:' % ref, tx)
    if not m:
        return tx
    depth, j = 0, m.end()
    while j < len(tx) and depth >= 0 and not (depth == 0 and re.match(r'\b(?:case|default)\b', tx[j:j + 8]) and not tx[j - 1].isalnum()):
        depth += {'{': 1, '}': -1}.get(tx[j], 0)
        j += 1
    return tx[m.end():j]


IDREF = re.compile(r'(?:case\s+|[=!]=\s*)(?:R\.id\.(\w+)|(21\d{8}))|(?:R\.id\.(\w+)|(21\d{8}))\s*[=!]=')
rg_evidence = collections.defaultdict(collections.Counter)   # radio button id -> group ids
nav_menus = {}                                                 # navigation view id -> item ids
title_strings = {}                                             # menu item id -> string name
shown_with = collections.defaultdict(set)                      # radio button id -> groups shown in its block
for u in units.values():
    vids = var_ids.get(u.key, {})
    t = u.blank
    for m in re.finditer(r'\b(\w+)\s*\.\s*setVisibility\s*\(', t):
        ch = u.chain(m.start())
        if m.group(1) in vids and ch:
            for rm in re.finditer(r'\b(\w+)\s*\.\s*(?:setChecked|setText)\s*\(', t[ch[0].start:ch[0].end]):
                if rm.group(1) in vids:
                    shown_with[vids[rm.group(1)]].add(vids[m.group(1)])
    for m in re.finditer(r'\b(\w+)\s*\.\s*(setOnCheckedChangeListener|setOnNavigationItemSelectedListener|setOnItemSelectedListener|setNavigationItemSelectedListener)\s*\(', t):
        v = vids.get(m.group(1))
        if not v:
            continue
        args, _ = split_args(t, m.end() - 1)
        if not args:
            continue
        found = []
        for tx in listener_texts(u, args[0]):
            for a, b, c, d in IDREF.findall(own_case(tx, v)):
                k = idkey(a or c, b or d)
                if k != v and k not in found:
                    found.append(k)
        if m.group(2) == 'setOnCheckedChangeListener':
            for k in found:
                rg_evidence[k][v] += 1
        else:
            ln = class_primary.get((u.key, u.where(m.start())[0]))
            if ln and any(i == v and tg.endswith('NavigationView') for i, tg in layout_views.get(ln, [])):
                lst = nav_menus.setdefault((ln, v), [])
                lst += [k for k in found if k not in lst]
    for m in re.finditer(r'\b(\w+)\s*\.\s*check\s*\(\s*(?:R\.id\.(\w+)|(21\d{8}))', t):
        v = vids.get(m.group(1))
        if v:
            rg_evidence[idkey(m.group(2), m.group(3))][v] += 3
    for m in re.finditer(r'\b(\w+)\s*\.\s*getCheckedRadioButtonId\s*\(\s*\)\s*[=!]=\s*(?:R\.id\.(\w+)|(21\d{8}))', t):
        v = vids.get(m.group(1))
        if v:
            rg_evidence[idkey(m.group(2), m.group(3))][v] += 3
    for m in re.finditer(r'getTitle\(\)[^;]{0,40}?equals(?:IgnoreCase)?\s*\(\s*[\w.()]*getString\s*\(\s*R\.string\.(\w+)\s*\)', t):
        seg = t[max(0, m.start() - 3000):m.start()]
        cands = list(re.finditer(r'(?:case\s+|==\s*|findItem\s*\(\s*)R\.id\.(\w+)', seg))
        if cands:
            title_strings[cands[-1].group(1)] = m.group(1)

# ---------------------------------------------------------------- menus
MENU_CB = ('onOptionsItemSelected', 'onCreateOptionsMenu', 'onPrepareOptionsMenu', 'onMenuItemClick',
           'onActionItemClicked', 'onContextItemSelected', 'onNavigationItemSelected', 'onCreateActionMode',
           'onPrepareActionMode', 'onCreateContextMenu')
menu_items = collections.OrderedDict()
menu_search = set()


def ids_in(text):
    out = []
    for m in re.finditer(r'(?:case\s+|==\s*|findItem\s*\(\s*|getItemId\(\)\s*(?:==|!=)\s*)(?:R\.id\.(\w+)|(21\d{8}))', text):
        out.append(idkey(m.group(1), m.group(2)))
    for m in re.finditer(r'(?:R\.id\.(\w+)|(21\d{8}))\s*==\s*\w+\.getItemId\(\)', text):
        out.append(idkey(m.group(1), m.group(2)))
    for m in re.finditer(r'findItem\s*\(\s*(?:R\.id\.(\w+)|(21\d{8}))\s*\)', text):
        iid = idkey(m.group(1), m.group(2))
        if 'SearchView' in text[m.end():m.end() + 400] and 'getActionView' in text[m.end():m.end() + 400]:
            menu_search.add(iid)
    return out


_impl_cache = {}
menu_other = set()
ELSE_RE = re.compile(r'getItemId\s*\(\s*\)\s*==\s*(?:R\.id\.\w+|21\d{8})\s*\)\s*\{[^{}]*(?:\{[^{}]*\}[^{}]*)*\}\s*else\s*\{')


def params_of(u, b):
    """Parameter names of the method block b."""
    m = re.search(r'\(([^()]*)\)\s*(?:throws\s+[\w.,\s]+)?$', u.blank[max(0, b.start - 400):b.start])
    return [p.split()[-1] for p in re.sub(r'<[^<>]*>', '', m.group(1)).split(',') if p.strip()] if m else []


def impl_bodies(name, owner, nargs, at):
    """Bodies of the methods called name, taking nargs, in the classes that use owner (its listener's
    implementations), and of the methods that these hand the id (their parameter at) on to."""
    key = (name, owner, nargs, at)
    if key not in _impl_cache:
        res = []
        pat = re.compile(r'\b%s\b' % re.escape(owner))
        for uu in units.values():
            if uu.name != owner and name in uu.blank and pat.search(uu.blank):
                for b in uu.blocks:
                    ps = params_of(uu, b) if b.kind == 'method' and b.name == name else []
                    if len(ps) != nargs:
                        continue
                    res.append(uu.blank[b.start:b.end])
                    for cm in re.finditer(r'\b(\w+)\s*\((?=[^;]*?\b%s\b)' % ps[at], res[-1]):
                        res += [uu.blank[b2.start:b2.end] for b2 in uu.blocks if b2.kind == 'method' and b2.name == cm.group(1)]
        _impl_cache[key] = res
    return _impl_cache[key]


for u in units.values():
    for p, ty, k, e in ref_iter(u):
        if ty != 'menu':
            continue
        mn = rname(k)
        cname, meth = u.where(p)
        items = menu_items.setdefault(mn, [])
        texts = []
        if meth is not None and meth.name not in ('onCreateOptionsMenu', 'onCreateActionMode', 'onCreateContextMenu'):
            mt = u.blank[meth.start:meth.end]
            texts.append(mt)
            for cm in re.finditer(r'\b(\w+)\s*\(\s*(?:item|menuItem)\b', mt):
                for b in u.blocks:
                    if b.kind == 'method' and b.name == cm.group(1):
                        texts.append(u.blank[b.start:b.end])
        else:
            for b in u.classes.get(cname, []):
                pass
            for b in u.blocks:
                if b.kind == 'method' and b.name in MENU_CB and u.where(b.start + 1)[0] == cname:
                    texts.append(u.blank[b.start:b.end])
                    mt = u.blank[b.start:b.end]
                    for cm in re.finditer(r'\b(\w+)\s*\(\s*(?:item|menuItem)\b', mt):
                        for b2 in u.blocks:
                            if b2.kind == 'method' and b2.name == cm.group(1):
                                texts.append(u.blank[b2.start:b2.end])
        for tx in list(texts):
            for cm in re.finditer(r'\b(\w+)\s*\(', tx):
                for b2 in u.blocks:
                    if b2.kind == 'method' and b2.name == cm.group(1) and 'getItemId' in u.blank[b2.start:b2.end]:
                        body = u.blank[b2.start:b2.end]
                        if body not in texts:
                            texts.append(body)
        for tx in list(texts):
            for cm in re.finditer(r'\b\w+\s*\.\s*(\w+)\s*(\()\s*(?:\w+\s*\.\s*)?getItemId\s*\(\s*\)', tx):
                for body in impl_bodies(cm.group(1), u.name, len(split_args(tx, cm.start(2))[0]), 0):
                    texts.append(body)
        for tx in texts:
            for i in ids_in(tx):
                if i not in items:
                    items.append(i)
        # a handler that sends every item but the ones it names to another action (if id == X {..} else {..}):
        # where the menu holds only those, it holds one item more, for that action
        for tx in texts:
            em = ELSE_RE.search(tx)
            if em and set(items) <= set(ids_in(em.group(0))):
                menu_other.add(mn)

# ---------------------------------------------------------------- format strings
fmt_n = {}      # string name -> min arg count


def note_fmt(name, n):
    fmt_n[name] = min(fmt_n.get(name, n), n)


for u in units.values():
    t = u.text
    for m in re.finditer(r'\bget(?:String|Text)\s*\(', t):
        args, end = split_args(t, m.end() - 1)
        if not args:
            continue
        a0 = re.fullmatch(r'(?:com\.cydanex\.bookkeeping\.)?R\.string\.(\w+)|(21\d{8})', args[0])
        if not a0:
            continue
        name = idkey(a0.group(1), a0.group(2))
        rest = args[1:]
        if len(rest) == 1 and re.fullmatch(r'\w+', rest[0]):
            om = re.search(r'\b' + rest[0] + r'\s*=\s*new\s+Object\s*\[\s*(\d+)\s*\]', t)
            om2 = re.search(r'Object\s*\[\]\s*' + rest[0] + r'\s*=\s*(?:new\s+Object\s*\[\]\s*)?\{', t)
            if om:
                note_fmt(name, int(om.group(1))); continue
            if om2:
                a2, _ = split_args(t.replace('{', '(', 1) if False else t, om2.end() - 1) if False else (None, None)
        if rest:
            note_fmt(name, len(rest))
        else:
            # String.format(getString(R.string.x), args...)
            pre = t[max(0, m.start() - 200):m.start()]
            fm = re.search(r'String\s*\.\s*format\s*\(\s*(?:[\w.]*[Ll]ocale[\w.()]*\s*,\s*)?(?:[\w.()]*\.)?$', pre)
            if fm:
                s0 = m.start() - (len(pre) - fm.start())
                fa, _ = split_args(t, t.index('(', s0))
                if fa and re.match(r'[\w.]*[Ll]ocale', fa[0]):
                    fa = fa[1:]
                note_fmt(name, len(fa) - 1)
    for m in re.finditer(r'\bgetQuantityString\s*\(', t):
        args, end = split_args(t, m.end() - 1)
        a0 = re.fullmatch(r'R\.plurals\.(\w+)', args[0]) if args else None
        if a0:
            note_fmt('plurals:' + a0.group(1), max(0, len(args) - 2))

# strings compared with lower-cased text: their text is lower case
lower_strings = set()
for u in units.values():
    for m in re.finditer(r'toLowerCase\(\s*\)\s*\.\s*(?:equals|contains|startsWith)\s*\(\s*[\w.()]*?getString\s*\(\s*R\.string\.(\w+)\s*\)\s*\)', u.blank):
        lower_strings.add(m.group(1))

# array entries the code compares with a literal: arr[i].equals("Other")
array_literals = collections.defaultdict(list)
for u in units.values():
    for m in re.finditer(r'\b(\w+)\s*=\s*[^;]*?getStringArray\s*\(\s*R\.array\.(\w+)', u.blank):
        var, arr = m.group(1), m.group(2)
        for m2 in re.finditer(r'\b%s\s*(?:\[[^\]]*\]|\.\s*get\s*\([^)]*\))\s*\.\s*equals(?:IgnoreCase)?\s*\(\s*"([^"]+)"' % var, u.text):
            if m2.group(1) not in array_literals[arr]:
                array_literals[arr].append(m2.group(1))

# ---------------------------------------------------------------- bitmaps
raster = set('pay_now green_avx_logo_new signature email_white mobile_white tax_id_white website_white web_version desktop_version system'.split())
for u in units.values():
    for m in re.finditer(r'(?:decodeResource\s*\([^;]*?|\.load\s*\(\s*)(?:R\.(?:drawable|mipmap)\.(\w+)|(21\d{8}))', u.blank):
        raster.add(idkey(m.group(1), m.group(2)))

model = dict(refs={k: sorted(v) for k, v in refs.items()}, lits={k: sorted(v) for k, v in lits.items()},
             layout_views=layout_views, layout_kind=layout_kind, layout_textid=layout_textid,
             menu_items=menu_items, menu_search=sorted(menu_search), fmt_n=fmt_n, raster=sorted(raster),
             host_lookups={'%s|%s' % (k[0][0], k[1]): v for k, v in host_lookups.items()},
             stale=stale)
os.makedirs('target/genres-out', exist_ok=True)
json.dump(model, open('target/genres-out/model.json', 'w'), indent=0)
print('stats', dict(stats), 'layouts', len(layout_views), 'menus', len(menu_items), file=sys.stderr)

# ================================================================ writer
from xml.sax.saxutils import escape as xesc
OWNED_DIRS = ['layout', 'menu', 'anim', 'drawable', 'mipmap']
OWNED_VALUES = ['ids.xml', 'strings.xml', 'colors.xml', 'arrays.xml', 'plurals.xml', 'styles.xml', 'public.xml',
                'firebase.xml']
for d in OWNED_DIRS:
    shutil.rmtree(os.path.join(RES, d), ignore_errors=True)
    os.makedirs(os.path.join(RES, d))
os.makedirs(os.path.join(RES, 'values'), exist_ok=True)
for f in OWNED_VALUES:
    p = os.path.join(RES, 'values', f)
    if os.path.exists(p):
        os.remove(p)

HDR = '<?xml version="1.0" encoding="utf-8"?>\n'
NS = ('xmlns:android="http://schemas.android.com/apk/res/android"', 'xmlns:app="http://schemas.android.com/apk/res-auto"')


def wr(path, text):
    p = os.path.join(RES, path)
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, 'w', encoding='utf-8') as f:
        f.write(text)


def words(name):
    """Resource name -> its words: 'msg_save_invoice' -> 'Save invoice'. A numeric one keeps its name."""
    if re.fullmatch(r'res_7f[0-9a-f]{6}', name):
        return name
    n = name
    for pfx in ('msg_', 'label_', 'txt_', 'text_', 'error_', 'title_', 'lbl_'):
        if n.startswith(pfx) and len(n) > len(pfx):
            n = n[len(pfx):]; break
    n = re.sub(r'([a-z])([A-Z])', r'\1 \2', n)
    n = re.sub(r'(?<=.)([A-Z]+)([A-Z][a-z])', r'\1 \2', n)
    n = re.sub(r'([A-Za-z])(\d)', r'\1 \2', n)
    parts = [p for p in re.split(r'[_\s]+', n) if p]
    out = []
    for p in parts:
        out.append(p if (p.isupper() and len(p) > 1) or any(c.isdigit() for c in p) else p.lower())
    s = ' '.join(out)
    return s[:1].upper() + s[1:] if s else name


def sval(s):
    s = xesc(s).replace("'", "\\'").replace('"', '\\"')
    if s[:1] in '@?#':
        s = '\\' + s
    return s


def color_for(name, light=None):
    lname = name.lower()
    named = [('white', '#FFFFFF'), ('black', '#212121'), ('red', '#D32F2F'), ('green', '#388E3C'), ('blue', '#1976D2'),
             ('grey', '#9E9E9E'), ('gray', '#9E9E9E'), ('orange', '#F57C00'), ('yellow', '#FBC02D'),
             ('purple', '#7B1FA2'), ('pink', '#C2185B'), ('brown', '#5D4037'), ('transparent', '#00000000'),
             ('primary_dark', '#0D47A1'), ('primarydark', '#0D47A1'), ('accent', '#FF6F00'), ('primary', '#1565C0')]
    for w, c in named:
        if w in lname:
            if 'light' in lname and c.startswith('#') and len(c) == 7:
                r, g, b = (int(c[i:i + 2], 16) for i in (1, 3, 5))
                r, g, b = ((x + 255 * 2) // 3 for x in (r, g, b))
                return '#%02X%02X%02X' % (r, g, b)
            return c
    h = int(hashlib.md5(name.encode()).hexdigest()[:8], 16)
    hue = (h % 360) / 360.0
    if light is None:
        light = any(w in lname for w in ('bg', 'background', 'light', 'divider', 'line', 'border', 'disable', 'selected'))
    l = 0.88 if light else 0.36
    r, g, b = colorsys.hls_to_rgb(hue, l, 0.65)
    return '#%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))


def png(path, color, size=48):
    c = color.lstrip('#')
    r, g, b = int(c[-6:-4], 16), int(c[-4:-2], 16), int(c[-2:], 16)
    raw = b''.join(b'\x00' + bytes([r, g, b]) * size for _ in range(size))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    p = os.path.join(RES, path)
    os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'wb').write(data)


R = model['refs']
public = []   # (type, name, value)
for ty, vals in model['lits'].items():
    for v in vals:
        public.append((ty, rname(v), v))

# ---- ids
ids = set(R.get('id', []))
for lv in layout_views.values():
    for i, _ in lv:
        ids.add(i)
for items in menu_items.values():
    ids.update(items)
wr('values/ids.xml', HDR + '<resources>\n' + ''.join('    <item type="id" name="%s" />\n' % i for i in sorted(ids)) + '</resources>\n')

# ---- strings
FIREBASE = {'google_app_id': '1:000000000000:android:0000000000000000',
            'gcm_defaultSenderId': '000000000000',
            'google_api_key': 'AIzaSyA00000000000000000000000000000000',
            'google_crash_reporting_api_key': 'AIzaSyA00000000000000000000000000000000',
            'project_id': 'offline-bookkeeping',
            'google_storage_bucket': 'offline-bookkeeping.appspot.com',
            'firebase_database_url': 'https://offline-bookkeeping.firebaseio.com',
            # the build id that the Crashlytics Gradle plugin would write; Crashlytics refuses to start without one
            'com.google.firebase.crashlytics.mapping_file_id': '00000000000000000000000000000000'}
SPECIAL = {'app_name': 'Bookkeeping',
           # read as a JSON array of terms (PrintActivity.buildInvoiceObject)
           'terms_condition_dummy_data': '["Goods once sold will not be taken back."]',
           'app_playstore_link': 'https://play.google.com/store/apps/details?id=com.cydanex.bookkeeping'}
out = [HDR, '<resources>\n']
for n in sorted(set(R.get('string', [])) | {'app_name'}):
    if n in FIREBASE:
        continue
    if n.startswith('res_'):
        v = n
    else:
        v = SPECIAL.get(n) or words(n)
        if n in lower_strings:
            v = v.lower()
        k = 0 if n in SPECIAL else fmt_n.get(n, 0)
        if k:
            v = v + ' ' + ' '.join('%%%d$s' % (i + 1) for i in range(k))
    out.append('    <string name="%s"%s>%s</string>\n' % (n, ' formatted="false"' if '%' in v and n.startswith('res_') else '', sval(v)))
out.append('</resources>\n')
wr('values/strings.xml', ''.join(out))
wr('values/firebase.xml', HDR + '<resources>\n' + ''.join(
    '    <string name="%s" translatable="false">%s</string>\n' % (k, v) for k, v in FIREBASE.items()) + '</resources>\n')

# ---- plurals
out = [HDR, '<resources>\n']
for n in R.get('plurals', []):
    k = fmt_n.get('plurals:' + n, 1)
    ph = ' '.join('%%%d$s' % (i + 1) for i in range(k))
    w = words(n)
    out.append('    <plurals name="%s">\n        <item quantity="one">%s</item>\n        <item quantity="other">%s</item>\n    </plurals>\n'
               % (n, sval((ph + ' ' + w).strip()), sval((ph + ' ' + w).strip())))
out.append('</resources>\n')
wr('values/plurals.xml', ''.join(out))

# ---- colors
out = [HDR, '<resources>\n']
for n in R.get('color', []):
    out.append('    <color name="%s">%s</color>\n' % (n, color_for(n)))
for n in ('colorPrimary', 'colorPrimaryDark', 'colorAccent'):
    if n not in R.get('color', []):
        out.append('    <color name="%s">%s</color>\n' % (n, color_for(n)))
out.append('</resources>\n')
wr('values/colors.xml', ''.join(out))

# ---- arrays
# PayPal's currencies, with the English names and symbols of java.util.Currency
CURRENCIES = [l.split('|') for l in (
    'AUD|Australian Dollar|A$;BRL|Brazilian Real|R$;CAD|Canadian Dollar|CA$;CNY|Chinese Yuan|CN¥;CZK|Czech Koruna|CZK;'
    'DKK|Danish Krone|DKK;EUR|Euro|€;HKD|Hong Kong Dollar|HK$;HUF|Hungarian Forint|HUF;ILS|Israeli New Shekel|₪;'
    'JPY|Japanese Yen|¥;MYR|Malaysian Ringgit|MYR;MXN|Mexican Peso|MX$;TWD|New Taiwan Dollar|NT$;'
    'NZD|New Zealand Dollar|NZ$;NOK|Norwegian Krone|NOK;PHP|Philippine Piso|₱;PLN|Polish Zloty|PLN;'
    'GBP|British Pound|£;RUB|Russian Ruble|RUB;SGD|Singapore Dollar|SGD;SEK|Swedish Krona|SEK;CHF|Swiss Franc|CHF;'
    'THB|Thai Baht|THB;USD|US Dollar|$').split(';')]
MONTHS = 'January February March April May June July August September October November December'.split()
out = [HDR, '<resources>\n']
for n in R.get('array', []):
    if n == 'top_five_items_colors':
        out.append('    <integer-array name="%s">\n%s    </integer-array>\n' % (n, ''.join(
            '        <item>%d</item>\n' % (c - (1 << 32)) for c in (0xFF1976D2, 0xFF388E3C, 0xFFF57C00, 0xFF7B1FA2, 0xFFD32F2F))))
        continue
    if n in ('months', 'array_fy'):
        items = MONTHS
    elif n in ('currency_code', 'paypal_me_currency_codes'):
        items = [c for c, _, _ in CURRENCIES]
    elif n in ('array_currencies', 'pay_pal_currency', 'banking_currency_array'):
        items = [nm for _, nm, _ in CURRENCIES]
    elif n == 'invoice_colors':
        items = ['#1976D2', '#388E3C', '#F57C00', '#7B1FA2', '#D32F2F', '#00796B', '#455A64']
    elif n.startswith('res_'):
        items = [n]
    else:
        items = ['%s %d' % (words(n), i + 1) for i in range(4)]
        lit = array_literals.get(n, [])
        items = items[:max(1, 4 - len(lit))] + lit
    out.append('    <string-array name="%s">\n%s    </string-array>\n' % (n, ''.join('        <item>%s</item>\n' % sval(i) for i in items)))
out.append('</resources>\n')
wr('values/arrays.xml', ''.join(out))

# ---- styles
out = [HDR, '<resources>\n',
       '    <style name="AppTheme" parent="Theme.MaterialComponents.Light.NoActionBar">\n'
       '        <item name="colorPrimary">@color/colorPrimary</item>\n'
       '        <item name="colorPrimaryDark">@color/colorPrimaryDark</item>\n'
       '        <item name="colorAccent">@color/colorAccent</item>\n    </style>\n']
for n in R.get('style', []):
    if n == 'AppTheme':
        continue
    if 'BottomSheet' in n:
        par = 'Theme.MaterialComponents.Light.BottomSheetDialog'
    elif 'TextAppearance' in n and 'Popup' not in n and 'PopUp' not in n:
        par = 'TextAppearance.AppCompat'
    else:
        par = 'ThemeOverlay.AppCompat.Light'
    if n == 'res_7f130158':
        par = 'TextAppearance.AppCompat'
    out.append('    <style name="%s" parent="%s" />\n' % (n, par))
out.append('</resources>\n')
wr('values/styles.xml', ''.join(out))

# ---- anims
for n in R.get('anim', []):
    if re.search(r'right|left|up|down|bottom|top', n):
        frm, to = '0%', '0%'
        inn = bool(re.search(r'_in|enter|from', n)) and not re.search(r'out|exit|_to_', n)
        d = 'x'
        edge = '100%' if 'right' in n else '-100%' if 'left' in n else None
        if edge is None:
            d = 'y'; edge = '100%' if ('bottom' in n or 'up' in n) else '-100%'
        frm, to = (edge, '0%') if inn else ('0%', edge)
        body = '<translate %s\n    android:duration="250"\n    android:from%sDelta="%s"\n    android:to%sDelta="%s" />\n' % (
            'xmlns:android="http://schemas.android.com/apk/res/android"', d.upper(), frm, d.upper(), to)
    else:
        out_ = bool(re.search(r'out|exit|close', n))
        body = '<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n    android:duration="250"\n    android:fromAlpha="%s"\n    android:toAlpha="%s" />\n' % (('1.0', '0.0') if out_ else ('0.0', '1.0'))
    wr('anim/%s.xml' % n, HDR + body)

# ---- drawables and mipmaps
def shape(color, oval=False):
    return HDR + ('<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="%s">\n'
                  '    <solid android:color="%s" />\n    <size android:width="24dp" android:height="24dp" />\n</shape>\n'
                  % ('oval' if oval else 'rectangle', color))


for ty in ('drawable', 'mipmap'):
    for n in R.get(ty, []):
        col = color_for(n, light=('bg' in n or 'background' in n))
        if n in raster:
            png('%s/%s.png' % (ty, n), col if col != '#00000000' else '#9E9E9E')
        else:
            wr('%s/%s.xml' % (ty, n), shape(col, oval=n.startswith('ic_') or 'circle' in n))
if 'ic_launcher' not in R.get('mipmap', []):
    wr('mipmap/ic_launcher.xml', shape('#1565C0', oval=True))
# the plain art of an image click target that the code gives none (view_xml)
wr('drawable/art_placeholder.xml', shape('#9E9E9E'))

# ---- raw (certificates: the network part's; placeholders only where missing)
for n in R.get('raw', []):
    p = os.path.join(RES, 'raw')
    if not any(f.split('.')[0] == n for f in (os.listdir(p) if os.path.isdir(p) else [])):
        wr('raw/%s.pem' % n, 'placeholder: the stand-in server certificate goes here\n')

# ---- menus
def menu_xml(items, name=None):
    body = '' if items else '    <item android:title="%s" />\n' % sval(words(name))
    for i in items:
        extra = ' app:actionViewClass="androidx.appcompat.widget.SearchView" app:showAsAction="ifRoom|collapseActionView"' if i in menu_search else ''
        t = ('@string/' + title_strings[i]) if i in title_strings else sval(words(i))
        body += '    <item android:id="@+id/%s" android:title="%s"%s />\n' % (i, t, extra)
    return HDR + '<menu %s\n    %s>\n%s</menu>\n' % (NS[0], NS[1], body)


for n, items in menu_items.items():
    xml = menu_xml(items, n)
    if n in menu_other and items:   # the other item: named by the words of the menu's name that its items lack
        rest = [w for w in n.split('_') if not any(w in i.lower() for i in items)]
        xml = xml.replace('</menu>', '    <item android:title="%s" />\n</menu>' % sval(words('_'.join(rest) or n)))
    wr('menu/%s.xml' % n, xml)
nav_menu_name = {}
for (ln, v), items in nav_menus.items():
    if items:
        nav_menu_name[(ln, v)] = ln + '_nav'
        wr('menu/%s.xml' % nav_menu_name[(ln, v)], menu_xml(items))

# ---- layouts
SUB = {'TextView': {'EditText', 'Button', 'CheckBox', 'RadioButton', 'Switch', 'ToggleButton', 'AutoCompleteTextView',
                    'CheckedTextView', 'MultiAutoCompleteTextView'}}
FILL = ('RecyclerView', 'ListView', 'ExpandableListView', 'ViewPager', 'ViewPager2', 'WebView', 'FragmentContainerView',
        'GridView', 'DecoratedBarcodeView', 'SignaturePad', 'PieChart')
conflicts = []
CONTAINERS = ('LinearLayout', 'RelativeLayout', 'FrameLayout', 'ConstraintLayout', 'CardView', 'MaterialCardView',
              'LinearLayoutCompat', 'TableRow', 'TableLayout', 'GridLayout', 'CoordinatorLayout')
ART = ('ImageView', 'ImageButton', 'AppCompatImageView', 'AppCompatImageButton', 'FloatingActionButton',
       'ShapeableImageView', 'CircleImageView')
FILL_IDS = ('container', 'content_frame', 'fragment_container', 'frameLayout')
# the app's own views that extend one of those (a pager of its own) take room as the one they extend
FILL_SUB = {c: b for u in units.values() for c, b in re.findall(
    r'\bclass\s+(\w+)\s+extends\s+(?:\w+\.)*(\w+)\b(?![.<])', u.blank) if b in FILL}
# Progress bars that the code reads as a busy flag (a click or the list acts only while it is gone) and that
# nothing hides before that: they start gone.
GONE_AT_START = {('activity_online_store_product', 'progressBar'), ('activity_online_store_product_list', 'progressBarList'),
                 ('activity_online_store_product_setting', 'progress_bar'),
                 ('activity_inventory_valuation_fifo_report', 'll_negative_inventory')}
# Bars that the code only shows or hides: they hold the string that says why they show.
LABELLED = {('activity_inventory_valuation_fifo_report', 'll_negative_inventory'): 'negative_inventory'}
# A row that holds no views and whose holder listens on the whole row (itemView): the holder's name is its word
ROW_WORD = {}
for u in units.values():
    for p, ty, k, e in ref_iter(u):
        meth = u.where(p)[1]
        hm = ty == 'layout' and meth and re.search(r'\bnew\s+((\w+?)(?:View)?Holder)\s*\(', u.blank[e:meth.end])
        if hm and layout_kind.get(rname(k)) == 'item' and not layout_views.get(rname(k)) and any(
                re.search(r'\bitemView\s*\.\s*setOnClickListener\b', hu.blank[b.start:b.end])
                for hu in inner_index.get(hm.group(1), []) for b in hu.classes[hm.group(1)]):
            ROW_WORD[rname(k)] = words(hm.group(2))
# Fields the user types into that the code holds only as a TextView: they are EditTexts.
TYPED_INTO = {('activity_attachment_edit', 'edit_description_text')}
TYPED_TEXT = set()
# So is a plain TextView whose text the code reads back while it keeps its focus (clearFocus, setFocusable), or
# whose changes it watches as they are typed, and that no click fills.
for ln, owners in layout_owner.items():
    for ukey, _ in owners:
        for v, i in var_ids.get(ukey, {}).items():
            t_ = units[ukey].blank
            if i not in click_ids and (re.search(r'\b%s\s*\.\s*addTextChangedListener\b' % v, t_) or (
                    re.search(r'\b%s\s*\.\s*getText\s*\(' % v, t_) and
                    re.search(r'\b%s\s*\.\s*(?:clearFocus|setFocusable)\s*\(' % v, t_))):
                TYPED_TEXT.add((ln, i))


def pick(a, b):
    if a == b or b == 'View':
        return a
    if a == 'View':
        return b
    if b in SUB.get(a, ()) or (a == 'EditText' and b in ('AutoCompleteTextView',)) or b.endswith('.' + a) or \
            (a == 'EditText' and 'EditText' in b) or (a == 'TextView' and ('EditText' in b or 'Button' in b or 'TextView' in b or 'CheckBox' in b)):
        return b
    if a in SUB.get(b, ()) or (b == 'EditText' and 'EditText' in a) or (b == 'TextView' and ('EditText' in a or 'Button' in a or 'TextView' in a or 'CheckBox' in a)):
        return a
    conflicts.append((a, b))
    return a


def button_text(i):
    w = [x for x in words(i).split(' ') if x.lower() not in (
        'dialog', 'btn', 'button', 'bt', 'b', 'rb', 'cb', 'chk', 'ckb', 'sw', 'radio', 'tv', 'txt',
        'layout', 'll', 'rl', 'l', 'lay', 'linear', 'relative', 'container', 'click', 'iv', 'img', 'fab')]
    s = ' '.join(w) or words(i)
    return s[:1].upper() + s[1:]


def base_of(tag):
    """A custom view's class -> the class it extends; any other -> itself."""
    fu = units.get((os.path.join(SRC, *tag.split('.')[:-1]), tag.rsplit('.', 1)[-1]))
    m = fu and re.search(r'\bclass\s+%s\s+extends\s+(\w+)' % fu.name, fu.blank)
    return m.group(1) if m else tag


def view_xml(i, tag, ind, fill, attrs=''):
    if (cur_layout, i) in TYPED_INTO or ((cur_layout, i) in TYPED_TEXT and tag == 'TextView'):
        tag = 'EditText'
    short = tag.rsplit('.', 1)[-1]
    short = FILL_SUB.get(short, short)
    h = 'wrap_content'
    extra = ''
    if short in FILL or i in FILL_IDS:
        h = '0dp' if fill is True else '200dp'
        extra += ' android:layout_weight="1"' if fill is True else ''
        if fill == 'scroll' and (short in ('RecyclerView', 'FragmentContainerView') or i in FILL_IDS):   # all rows, in the screen's scroll
            h = 'wrap_content'
            extra += ' android:nestedScrollingEnabled="false"' if short == 'RecyclerView' else ''
        elif fill == 'scroll' and short in ('ViewPager', 'ViewPager2'):   # most of the window; its pages scroll
            h = '400dp'
        elif fill == 'scroll' and short in ('ListView', 'ExpandableListView', 'GridView'):   # at a fixed height, its
            extra += ' android:nestedScrollingEnabled="true"'   # rows scroll under a drag before the screen does
    elif i in FRAGMENT_HOSTS and fill is True:   # a screen's fragment takes the room its bars leave
        h, extra = '0dp', extra + ' android:layout_weight="1"'
    if short == 'RecyclerView':
        extra += ' app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"'
    if tag == 'View' and i in click_ids:   # a click target the code knows only as a View: show a word
        tag = short = 'TextView'
        extra += ' android:minHeight="48dp" android:gravity="center_vertical" android:text="%s"' % sval(button_text(i))
    elif tag == 'View' and h == 'wrap_content':   # a bare View measures to all the room it is given: a divider's height
        h = '1dp'
    elif i in click_ids and short in ('TextView', 'MaterialTextView', 'AppCompatTextView'):   # a word to touch, while
        extra += ' android:minHeight="48dp" android:gravity="center_vertical" android:hint="%s"' % sval(button_text(i))   # it has no text
    if short in ('Button', 'MaterialButton', 'AppCompatButton', 'RadioButton', 'AppCompatRadioButton', 'CheckBox',
                 'AppCompatCheckBox', 'Switch', 'SwitchCompat', 'ToggleButton'):
        extra += ' android:text="%s"' % sval(button_text(i))
    if short == 'BottomNavigationView':   # a bar's height, which a scroll's measure does not give it, and each item's
        h, extra = '56dp', extra + ' app:labelVisibilityMode="labeled"'   # word (past three items only the chosen one's shows)
    if short in ('BottomNavigationView', 'NavigationView') and (cur_layout, i) in nav_menu_name:
        extra += ' app:menu="@menu/%s"' % nav_menu_name[(cur_layout, i)]
    if short in ('ImageView', 'ImageButton', 'AppCompatImageView') or (i in click_ids and base_of(tag) == 'View'):
        extra += ' android:minWidth="24dp" android:minHeight="24dp"'   # (a custom view that draws itself: as art)
    if i in click_ids and short in ART:   # art to touch: a plain placeholder until the code sets its own
        extra += ' android:src="@drawable/art_placeholder"'
    if (cur_layout, i) in GONE_AT_START:
        extra += ' android:visibility="gone"'
    if (cur_layout, i) in LABELLED:
        return '%s<%s android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="wrap_content"%s>\n%s    <TextView android:layout_width="match_parent" android:layout_height="wrap_content" android:text="@string/%s" />\n%s</%s>\n' % (
            ind, tag, i, extra, ind, LABELLED[(cur_layout, i)], ind, tag)
    if i in click_ids and short in CONTAINERS:   # a container listened on that holds nothing: its word
        return '%s<%s android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="%s"%s%s>\n%s    <TextView android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="48dp" android:gravity="center_vertical" android:text="%s" />\n%s</%s>\n' % (
            ind, tag, i, h, ' android:orientation="vertical"' if short == 'LinearLayout' else '', extra, ind, sval(button_text(i)), ind, tag)
    if short in ('ScrollView', 'NestedScrollView', 'HorizontalScrollView'):
        return '%s<%s android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="wrap_content"%s>\n%s    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" />\n%s</%s>\n' % (
            ind, tag, i, extra, ind, ind, tag)
    return '%s<%s android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="%s"%s%s />\n' % (ind, tag, i, h, extra, attrs)


rg_members = collections.defaultdict(set)
for rb, gs in rg_evidence.items():
    for gid in gs:
        rg_members[gid].add(rb)
id_tags = collections.defaultdict(set)
for lv in layout_views.values():
    for i, t in lv:
        id_tags[i].add(t.rsplit('.', 1)[-1])


def layout_xml(name, views, kind):
    global cur_layout
    cur_layout = name
    if kind == 'textitem' and not views:
        tid = layout_textid.get(name)
        if tid:
            return HDR + '<LinearLayout %s android:layout_width="match_parent" android:layout_height="wrap_content">\n    <TextView android:id="%s" android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="8dp" />\n</LinearLayout>\n' % (NS[0], tid)
        return HDR + '<TextView %s android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="8dp" />\n' % NS[0]
    merged = collections.OrderedDict()
    for i, t in views:
        merged[i] = pick(merged[i], t) if i in merged else t
    fill = kind == 'screen'
    short = lambda t: t.rsplit('.', 1)[-1]
    items = sorted(merged.items(), key=lambda it: 0 if short(it[1]) == 'Toolbar' else 1)   # the toolbar on top
    # nesting: RadioButtons into the nearest preceding RadioGroup, EditText right after a TextInputLayout
    groups = [k for k, (i, t) in enumerate(items) if t == 'RadioGroup']
    children = collections.defaultdict(list)
    nested = set()
    radios = [k for k, (i, t) in enumerate(items) if short(t) in ('RadioButton', 'AppCompatRadioButton', 'MaterialRadioButton', 'CustomRadio')]
    placed = {}
    for k in radios:
        ev = [(c, g2) for gid, c in rg_evidence.get(items[k][0], {}).items() for g2 in groups if items[g2][0] == gid]
        if ev:
            placed[k] = max(ev)[1]
    # a button the code tells no group apart for: the group that the code shows where it checks or names the
    # button; then the one group left without buttons holds those left over
    for k in radios:
        gs = [g for g in groups if k not in placed and items[g][0] in shown_with.get(items[k][0], ())]
        if len(gs) == 1:
            placed[k] = gs[0]
    empty = [g for g in groups if g not in placed.values()]
    if len(empty) == 1:
        placed.update({k: empty[0] for k in radios if k not in placed})
    # buttons the code checks or compares for a group but never looks up: the group holds them too
    present = {i for i, _ in items}
    for g in groups:
        gid = items[g][0]
        for rb in sorted(rg_members.get(gid, ())):
            if rb not in present and all(short(t) in ('RadioButton', 'View') for t in id_tags.get(rb, {'RadioButton'})):
                items.append((rb, 'RadioButton'))
                present.add(rb)
                placed[len(items) - 1] = g
    for k, (i, t) in enumerate(items):
        host = nest_in.get(i)
        hk = [k2 for k2, (i2, t2) in enumerate(items) if i2 == host]
        if hk and k not in placed and k not in nested:
            children[hk[0]].append(k); nested.add(k)
    for k, g in placed.items():
        children[g].append(k); nested.add(k)
    # an EditText goes into the TextInputLayout whose id shares the most words with its own
    def toks(x):
        w = set(re.split(r'[_\s]+', re.sub(r'([a-z])([A-Z])', r'\1_\2', x).lower()))
        return w - {'layout', 'til', 'ti', 'inp', 'l', 'input', 'txt', 'text', 'edt', 'et', 'edit', 'lay', 'field', 'res', ''}
    for k, (i, t) in enumerate(items):
        if short(t) != 'TextInputLayout':
            continue
        best = None
        for k2, (i2, t2) in enumerate(items):
            if k2 in nested or not ('EditText' in t2 or 'AutoCompleteTextView' in t2):
                continue
            sc = len(toks(i) & toks(i2))
            if sc and (best is None or sc > best[0]):
                best = (sc, k2)
        if best:
            children[k].append(best[1]); nested.add(best[1])
    # a container listened on holds the views named like it (its icon, label, check box): they show what it is
    plain = lambda ct: short(ct) in ('TextView', 'MaterialTextView', 'AppCompatTextView', 'View')
    ctoks = lambda x: toks(x) - {'ll', 'rl', 'lin', 'linear', 'relative', 'container', 'click', 'btn', 'button'}
    owners = [k for k, (i, t) in enumerate(items) if kind != 'item' and i in click_ids and short(t) in CONTAINERS
              and k not in nested and k not in children and ctoks(i)]
    for k2, (i2, t2) in enumerate(items):
        cands = [(len(ctoks(items[k][0])), k) for k in owners if k != k2 and ctoks(items[k][0]) <= toks(i2)]
        if cands and k2 not in nested and k2 not in children and short(t2) not in CONTAINERS + FILL + ('Toolbar',):
            children[max(cands)[1]].append(k2); nested.add(k2)
    # a row's click area that its adapter listens on holds the row's views, so that a touch on them selects it
    areas = [k for k, (i, t) in enumerate(items) if kind == 'item' and i in click_ids and short(t) in CONTAINERS
             and k not in nested and k not in children and i not in filled_ids]
    if len(areas) > 1:   # of several, the one that the row's own code listens on
        areas = [k for k in areas if any(items[k][0] in unit_clicks[uk] for uk, _ in layout_owner.get(name, ()))]
    if len(areas) == 1:
        for k, (i, t) in enumerate(items):
            if k != areas[0] and k not in nested and k not in children and short(t) not in CONTAINERS:
                children[areas[0]].append(k); nested.add(k)
    drawer = [k for k, (i, t) in enumerate(items) if short(t) == 'DrawerLayout']
    navs = [k for k, (i, t) in enumerate(items) if short(t) == 'NavigationView']
    # the drawer holds the views whose click closes it, with those that the code names among them (its header
    # fields), but for lists that the drawer's closing does not concern
    side = [k for k, (i, t) in enumerate(items) if drawer and (name, i) in IN_DRAWER and k not in nested]
    if side:
        side = [k for k in range(side[0], side[-1] + 1) if k not in nested and k not in navs and
                ((name, items[k][0]) in IN_DRAWER or not (short(items[k][1]) in FILL or items[k][0] in FILL_IDS))]
    main = [k for k in range(len(items)) if k not in nested and k not in drawer and k not in navs and k not in side]
    # a long screen (ten views: a toolbar and nine buttons or fields overrun the 470dp window; a list counts twice, as
    # it needs the room of one more view to show a row) scrolls as a whole, in
    # the scroll view the code names where it names one (and never hides); its lists show all their rows and scroll
    # with it (lists of the ListView kind, which can't, stand at a fixed height in it; web views keep the room that
    # is left)
    own = [k for k in main if short(items[k][1]) in ('ScrollView', 'NestedScrollView') and items[k][0] not in vis_set]
    held = 0   # the views of the fragments that the screen holds
    for _, fq in layout_fragments.get(name, []):
        fu = units.get((os.path.join(SRC, *fq.split('.')[:-1]), fq.rsplit('.', 1)[-1]))
        held += len({i for i, _ in layout_views.get(class_primary.get((fu.key, fu.name)), [])}) if fu else 0
    lists = sum(short(items[k][1]) in ('RecyclerView', 'ListView', 'ExpandableListView', 'GridView') for k in main)
    wrap = fill and name not in layout_root and len(items) + held + lists > 9 and not any(
        short(items[k][1]) == 'WebView' for k in main)

    def column(ks, ind, fill):
        out = ''
        for k in ks:
            i, t = items[k]
            if k in own and wrap:
                continue
            if k in children:
                grp_extra = ' android:orientation="vertical"' if short(t) in ('RadioGroup', 'LinearLayout') else ''
                gone = ' android:visibility="gone"' if (cur_layout, i) in GONE_AT_START else ''
                out += '%s<%s android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="wrap_content"%s%s>\n' % (ind, t, i, grp_extra, gone)
                # a container listened on whose views say nothing of their own: its word on its first label, or, where
                # it holds no label (only dividers), on a label of its own
                word = i in click_ids and short(t) in CONTAINERS and not any(items[c][0] in click_ids or short(items[c][1]) in (
                    'Button', 'MaterialButton', 'AppCompatButton', 'CheckBox', 'AppCompatCheckBox', 'MaterialCheckBox',
                    'RadioButton', 'Switch', 'SwitchCompat') for c in children[k])
                label = word and all(short(items[c][1]) == 'View' for c in children[k])
                # several views in a container that stacks them one on another stand in a column inside it
                col = len(children[k]) + label > 1 and short(t) in CONTAINERS and short(t) not in ('LinearLayout', 'LinearLayoutCompat', 'TableLayout')
                if col:
                    out += '%s    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">\n' % ind
                for c in children[k]:
                    ci, ct = items[c]
                    hint = ' android:hint="%s"' % sval(button_text(i)) if word and plain(ct) and short(ct) != 'View' else ''
                    word = word and not hint
                    out += view_xml(ci, ct, ind + ('        ' if col else '    '), fill == 'scroll' and 'scroll', hint)
                if label:
                    out += '%s<TextView android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="48dp" android:gravity="center_vertical" android:text="%s" />\n' % (
                        ind + ('        ' if col else '    '), sval(button_text(i)))
                out += ('%s    </LinearLayout>\n' % ind if col else '') + '%s</%s>\n' % (ind, t)
            else:
                out += view_xml(i, t, ind, fill)
        return out

    def scroller(ks, ind, attrs):
        tag, sid = (items[own[0]][1], ' android:id="@+id/%s"' % items[own[0]][0]) if own else ('ScrollView', '')
        return '%s<%s%s%s android:layout_width="match_parent" android:layout_height="match_parent">\n%s    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">\n%s%s    </LinearLayout>\n%s</%s>\n' % (
            ind, tag, sid, attrs, ind, column(ks, ind + '        ', 'scroll'), ind, ind, tag)

    if drawer:
        di, dt = items[drawer[0]]
        navxml = ''
        sidexml = column(side, '            ', True)
        if sidexml:
            sidexml = '        <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">\n%s        </LinearLayout>\n' % sidexml
        for k in navs:
            ni, nt = items[k]
            navxml += '    <%s android:id="@+id/%s" android:layout_width="wrap_content" android:layout_height="match_parent" android:layout_gravity="start"%s\n' % (
                nt, ni, '>\n%s    </%s>' % (sidexml, nt) if sidexml else ' />')
        if not navs:
            navxml = '    <FrameLayout android:layout_width="280dp" android:layout_height="match_parent" android:layout_gravity="start" android:background="#FFFFFF"%s\n' % (
                '>\n%s    </FrameLayout>' % sidexml if sidexml else ' />')
        mainxml = scroller(main, '    ', '') if wrap else '    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">\n%s    </LinearLayout>\n' % column(main, '        ', fill)
        return HDR + '<%s %s\n    %s\n    android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="match_parent">\n%s%s</%s>\n' % (
            dt, NS[0], NS[1], di, mainxml, navxml, dt)
    if wrap:
        x = scroller(main, '', ' %s\n    %s\n   ' % NS)
        return HDR + x
    root = layout_root.get(name, 'LinearLayout')
    orient = ' android:orientation="vertical"' if root == 'LinearLayout' else ''
    h = 'match_parent' if fill else 'wrap_content'
    word = '    <TextView android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="48dp" android:gravity="center" android:text="%s" />\n' % sval(ROW_WORD[name]) if name in ROW_WORD else ''
    return HDR + '<%s %s\n    %s\n    android:layout_width="match_parent" android:layout_height="%s"%s>\n%s%s</%s>\n' % (
        root, NS[0], NS[1], h, orient, column(main, '    ', fill), word, root)


# a view that the code moves into a container (C.removeAllViews(); C.addView(V)) stands inside it
nest_in = {}
for u in units.values():
    for m in re.finditer(r'\b(\w+)\s*\.\s*removeAllViews\s*\(\s*\)\s*;\s*\1\s*\.\s*addView\s*\(\s*(\w+)\s*\)', u.blank):
        ids = {}
        for f in (m.group(1), m.group(2)):
            fm = re.search(r'\b%s\s*=\s*(?:\([\w.]+\)\s*)?findViewById\s*\(\s*R\.id\.(\w+)\s*\)' % f, u.blank)
            if fm:
                ids[f] = fm.group(1)
        if len(ids) == 2:
            nest_in[ids[m.group(2)]] = ids[m.group(1)]

# ---- what a click brings out: views that the code shows only on a user's action start gone; controls that put such
# a container away stand in it; the views whose click closes the drawer stand in the drawer
bound_handlers = collections.defaultdict(set)   # unit key -> methods the binding calls on a click
for u in units.values():
    if u.name.endswith('_ViewBinding'):
        tu = units.get((u.dir, u.name[:-len('_ViewBinding')].partition('$')[0]))
        if tu:
            bound_handlers[tu.key].update(re.findall(r"method '(\w+)'", u.text))


def action_spans(u):
    """Spans of u.blank that run only on a user's action: click listeners (and what an adapter is handed), click
    handlers, the back key, and the methods that only these call."""
    spans = []
    for m in re.finditer(r'(?:\.\s*setOn\w*Click\w*Listener|\bnew\s+\w*Adapter)\s*\(', u.blank):
        spans.append((m.end(), split_args(u.blank, m.end() - 1)[1]))
    handlers = bound_handlers.get(u.key, set()) | {'onClick', 'doClick', 'onBackPressed'}
    meths = collections.defaultdict(list)
    for b in u.blocks:
        if b.kind == 'method':
            meths[b.name].append(b)
            if b.name in handlers:
                spans.append((b.start, b.end))
    inside = lambda p: any(a <= p <= e for a, e in spans)
    done = set(handlers)
    for _ in range(6):
        grew = False
        for name, bs in meths.items():
            if name in done:
                continue
            heads = {u.blank.rfind(name, 0, b.start) for b in bs}
            calls = [m.start() for m in re.finditer(r'(?<![\w.])(?:this\s*\.\s*)?%s\s*\(' % name, u.blank)
                     if m.start() not in heads and not (m.start() + len(m.group(0)) - len(name) - 1 in heads)]
            calls = [p for p in calls if u.blank.rfind(name, 0, p + len(name) + 6) not in heads]
            if calls and all(inside(p) for p in calls):
                spans += [(b.start, b.end) for b in bs]
                done.add(name); grew = True
        if not grew:
            break
    return spans


HIDE_ARG = re.compile(r'(?:View\s*\.\s*)?(?:GONE|INVISIBLE)|8|4')
unit_layouts = collections.defaultdict(set)
for ln, owners in layout_owner.items():
    for ukey, _ in owners:
        unit_layouts[ukey].add(ln)
view_vars = collections.defaultdict(dict)    # var_ids with the fields that a binding sets from a view it looked up
for u in units.values():
    view_vars[u.key].update(var_ids.get(u.key, {}))
    if u.name.endswith('_ViewBinding'):
        tu = units.get((u.dir, u.name[:-len('_ViewBinding')].partition('$')[0]))
        cur = None
        for st in u.text.split(';') if tu else []:
            im = re.search(r'R\.id\.(\w+)|(21\d{8})', st)
            cur = idkey(im.group(1), im.group(2)) if im else cur
            fm = re.search(r'\w+\s*\.\s*(\w+)\s*=\s*(?:view\s*$|[^;]*(?:R\.id\.|21\d{8}))', st)
            if fm and cur:
                view_vars[tu.key].setdefault(fm.group(1), cur)
vis_set = set()                                 # views whose visibility the code sets
on_click_only = collections.defaultdict(dict)   # unit key -> id -> 'shows' | 'toggles' | 'hides' (on actions only)
for u in units.values():
    vids = view_vars.get(u.key, {})
    if not vids or u.name.endswith('_ViewBinding'):
        continue
    spans = None
    sites = collections.defaultdict(list)   # id -> [(shows, on an action, in a toggle)]
    for m in re.finditer(r'(?<![\w])(\w+)\s*\.\s*setVisibility\s*\(', u.blank):
        if m.group(1) not in vids:
            continue
        if spans is None:
            spans = action_spans(u)
        args, _ = split_args(u.blank, m.end() - 1)
        vis_set.add(vids[m.group(1)])
        meth = u.where(m.start())[1]
        toggle = bool(meth) and re.search(r'\b%s\s*\.\s*getVisibility\s*\(' % m.group(1), u.blank[meth.start:meth.end])
        sites[vids[m.group(1)]].append((not (args and HIDE_ARG.fullmatch(args[0].strip())),
                                        any(a <= m.start() <= e for a, e in spans), toggle))
    for i, ss in sites.items():
        if all(c for s, c, t in ss):   # a section that a click folds and unfolds keeps its state: 'toggles'
            on_click_only[u.key][i] = 'hides' if not any(s for s, c, t in ss) else \
                'toggles' if all(t for s, c, t in ss if s) else 'shows'


def if_part(tx, v):
    """Of a listener that tells views apart by if/else on the view's id: the text outside the branches of the
    other views, with v's own branch (or the last else, where no branch names v); the whole text otherwise."""
    ref = str(int(v[4:], 16)) if v.startswith('res_') else r'R\.id\.' + v
    cut, i = [], 0
    while True:
        m = re.compile(r'\bif\s*\(').search(tx, i)
        if not m:
            break
        chain, j, mine_here = [], m.start(), None
        while True:
            cm = re.compile(r'if\s*\(').match(tx, j)
            if not cm:
                break
            _, ce = split_args(tx, cm.end() - 1)
            cond = tx[cm.end():ce]
            if not re.search(r'(?:R\.id\.\w+|21\d{8})', cond):
                break
            bs = ce + 1 + len(tx[ce + 1:]) - len(tx[ce + 1:].lstrip())
            if tx[bs:bs + 1] != '{':
                break
            _, be = split_args(tx.replace('{', '(').replace('}', ')'), bs)
            chain.append((bs, be + 1))
            if re.search(r'%s\b' % ref, cond):
                mine_here = len(chain) - 1
            em = re.compile(r'\s*else\s*').match(tx, be + 1)
            if not em:
                break
            if tx.startswith('if', em.end()):
                j = em.end(); continue
            if tx[em.end():em.end() + 1] == '{':
                _, ee = split_args(tx.replace('{', '(').replace('}', ')'), em.end())
                chain.append((em.end(), ee + 1))
                if mine_here is None:
                    mine_here = len(chain) - 1
            break
        if not chain:
            i = m.end(); continue
        if mine_here is None:
            mine_here = -1
        cut += [s for k, s in enumerate(chain) if k != mine_here]
        i = chain[-1][1]
    if not cut:
        return tx
    out, p = [], 0
    for a, e in sorted(cut):
        out.append(tx[p:a]); p = e
    return ''.join(out) + tx[p:]


def handler_text(u, arg):
    """The code a listener argument runs."""
    arg = arg.strip()
    if arg == 'this':
        texts = method_bodies(u, 'onClick')
    elif re.fullmatch(r'\w+', arg):
        m = re.search(r'\b%s\s*=\s*' % arg, u.blank)
        texts = [stmt_after(u.blank, m.end())] if m else []
    else:
        texts = [arg] + [b for mm in re.finditer(r'::\s*(\w+)', arg) for b in method_bodies(u, mm.group(1))]
    return texts


def hop(u, tx):
    """tx with the bodies of the methods of u that it calls with no argument, a flag or a visibility."""
    return tx + ''.join(b for m in re.finditer(r'(?<![\w.])(\w+)\s*\(\s*(?:true|false|View\s*\.\s*[A-Z]+)?\s*\)', tx) for b in method_bodies(u, m.group(1)))


IN_DRAWER = set()                             # (layout, id) of the views a drawer's click closes it from
sheets = set()
dismissers = collections.defaultdict(set)
openers = set()
for u in units.values():
    vids = view_vars.get(u.key, {})
    if not vids or u.name.endswith('_ViewBinding'):
        continue
    acts = []                                 # (view id, the code its click or its list's choice runs)
    bu = units.get((u.dir, u.name + '_ViewBinding'))
    if bu:
        for st in bu.text.split(';'):
            hm = re.search(r"method '(\w+)'", st)
            im = re.search(r'R\.id\.(\w+)|(21\d{8})', st)
            if hm and im:
                acts += [(idkey(im.group(1), im.group(2)), b) for b in method_bodies(u, hm.group(1))]
    for m in re.finditer(r'(?<![\w])(\w+)\s*\.\s*(setOnClickListener|setOn\w*ClickListener|setAdapter)\s*\(', u.blank):
        if m.group(1) in vids:
            args, _ = split_args(u.blank, m.end() - 1)
            texts = handler_text(u, args[0]) if m.group(2) == 'setOnClickListener' and args else args
            acts += [(vids[m.group(1)], t) for t in texts]
    for i, tx in acts:
        tx = hop(u, if_part(own_case(tx, i), i))
        hides, shows = set(), set()
        for m in re.finditer(r'(?<![\w])(\w+)\s*\.\s*setVisibility\s*\(', tx):
            if m.group(1) in vids:
                args, _ = split_args(tx, m.end() - 1)
                (hides if args and HIDE_ARG.fullmatch(args[0].strip()) else shows).add(vids[m.group(1)])
        for ln in unit_layouts.get(u.key, ()):
            tags = dict((i2, t2.rsplit('.', 1)[-1]) for i2, t2 in layout_views.get(ln, []))
            if i not in tags:
                continue
            if re.search(r'\.\s*closeDrawers?\s*\(', tx):
                IN_DRAWER.add((ln, i))
            hosts = [c for c in hides - shows if tags.get(c) in CONTAINERS and c in on_click_only[u.key]]
            if i not in hides and not shows and len(hosts) == 1 and i != hosts[0]:
                dismissers[(u.key, hosts[0])].add(i)
        if i in hides and shows - {i}:   # a control that gives way to what its click shows
            openers.add((u.key, i))
# a container that only a click brings out and that two or more controls put away, bringing out nothing else (a
# sheet, a list of choices), holds them
for (ukey, c), ds in sorted(dismissers.items()):
    if len(ds) > 1:
        sheets.add((ukey, c))
        for i in sorted(ds):
            nest_in.setdefault(i, c)
# a view shown only on an action starts gone, but a control that gives way to what its click shows; so does a
# sheet (whether a click toggles it or none shows it) that holds its own dismissers and that the code only
# ever puts away (what opens it is not in the code)
for ukey, vs in on_click_only.items():
    for i, how in vs.items():
        if (how == 'shows' and (ukey, i) not in openers) or (ukey, i) in sheets:
            for ln in unit_layouts.get(ukey, ()):
                if any(i == i2 for i2, _ in layout_views.get(ln, [])):
                    GONE_AT_START.add((ln, i))


# containers that the code puts fragments in
FRAGMENT_HOSTS = {idkey(m.group(1), m.group(2)) for u in units.values() for m in re.finditer(
    r'\.\s*(?:replace|add)\s*\(\s*(?:R\.id\.(\w+)|(21\d{8}))\s*,', u.blank)}

# fragments that an activity takes up in onAttachFragment (instanceof X) stand in its layout as <fragment> tags
layout_fragments = collections.defaultdict(list)
for u in units.values():
    m = re.search(r'\bonAttachFragment\s*\([^)]*\)\s*\{', u.blank)
    oc = re.search(r'\bvoid\s+onCreate\s*\(', u.blank)
    lm = oc and re.compile(r'setContentView\s*\(\s*(?:R\.layout\.(\w+)|(21\d{8}))').search(u.blank, oc.end())
    if not m or not lm:
        continue
    depth, j = 1, m.end()
    while j < len(u.blank) and depth:
        depth += {'{': 1, '}': -1}.get(u.blank[j], 0)
        j += 1
    for fm in re.finditer(r'\binstanceof\s+(\w+)', u.blank[m.end():j]):
        fq = u.imports.get(fm.group(1), u.package + '.' + fm.group(1))
        path = os.path.join(SRC, fq.replace('.', '/') + '.java')
        if os.path.exists(path) and re.search(r'class\s+%s\s+extends\s+(?:androidx\.fragment\.app\.)?Fragment\b' % fm.group(1), open(path, errors='replace').read()):
            name = fm.group(1)[0].lower() + fm.group(1)[1:]
            if (name, fq) not in layout_fragments[idkey(lm.group(1), lm.group(2))]:
                layout_fragments[idkey(lm.group(1), lm.group(2))].append((name, fq))

# fragments that the code adds one after another in a loop to one container (the dashboard's cards) stand one under
# the other there: their layouts wrap what they hold, or the first takes the whole container and the rest none
stacked = set()
for u in units.values():
    for m in re.finditer(r'\.\s*add\s*\(\s*(?:R\.id\.\w+|21\d{8})\s*,\s*(\w+)\s*[,)]', u.blank):
        if not any(re.search(r'\b(?:for|while)\s*\(', u.blank[max(0, b.start - 200):b.start].rsplit(';', 1)[-1])
                   for b in u.chain(m.start()) if b.kind == 'block'):
            continue
        am = re.search(r'\b%s\s*=\s*([^;]*)' % m.group(1), u.blank[u.where(m.start())[1].start:m.start()])
        made = re.findall(r'\bnew\s+(\w+)\s*\(', am.group(1)) if am else []
        for cm in re.finditer(r'\b(\w+)\s*\(', am.group(1) if am else ''):
            for body in method_bodies(u, cm.group(1)):
                made += re.findall(r'\bnew\s+(\w+)\s*\(', body)
        stacked.update(class_primary.get((uu.key, c)) for c in made for uu in inner_index.get(c, []))

for n in R.get('layout', []):
    xml = layout_xml(n, layout_views.get(n, []), 'card' if n in stacked and layout_kind.get(n) == 'screen' else layout_kind.get(n, 'item'))
    if layout_fragments.get(n):
        # in a layout known by its number (the fragments added for its screen) beside a list, they share the room
        scroll = re.match(r'[^\n]*\n<[\w.]*ScrollView\b', xml)
        h = '0dp" android:layout_weight="1' if n.startswith('res_') and 'android:layout_weight="1"' in xml and not scroll else 'wrap_content'
        tags = ''.join('    <fragment android:id="@+id/%s" android:name="%s" android:layout_width="match_parent" android:layout_height="%s" />\n' % (f + (h,)) for f in layout_fragments[n])
        k = xml.rfind('</')
        k = xml.rfind('    </', 0, k) if xml[:k].rstrip().endswith('</LinearLayout>') and scroll else k
        xml = xml[:k] + tags + xml[k:]
    wr('layout/%s.xml' % n, xml)

# ---- public.xml
out = [HDR, '<resources>\n']
for ty, n, v in sorted(public, key=lambda x: x[2]):
    out.append('    <public type="%s" name="%s" id="0x%08x" />\n' % (ty, n, v))
out.append('</resources>\n')
wr('values/public.xml', ''.join(out))

# ---- assets: fonts
FONT = '/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf'
for f in ('Roboto-Regular.otf', 'NotoSansDevanagari-Regular.otf'):
    d = os.path.join(ASSETS, 'fonts')
    os.makedirs(d, exist_ok=True)
    if os.path.exists(FONT):
        shutil.copyfile(FONT, os.path.join(d, f))
print('conflicts', collections.Counter(conflicts).most_common(10), file=sys.stderr)

# ---- diagnostics
miss_tb = []
for u in units.values():
    for m in re.finditer(r'setSupportActionBar\s*\(\s*(\w+)', u.blank):
        key = (u.key, u.where(m.start())[0])
        ln = class_primary.get(key)
        if ln and not any('Toolbar' in tg for _, tg in layout_views.get(ln, [])):
            miss_tb.append((u.name, ln, m.group(1)))
print('setSupportActionBar without Toolbar:', len(miss_tb), miss_tb[:8], file=sys.stderr)
print('empty menus:', [n for n, v in menu_items.items() if not v], file=sys.stderr)
empty = [n for n in R.get('layout', []) if not layout_views.get(n) and layout_kind.get(n) in ('screen', 'item')]
print('empty screen/item layouts:', len(empty), empty, file=sys.stderr)
used_keys = set(k for s_ in layout_owner.values() for k in s_)
orphan = [(k[0][0].split('/java/')[-1] + '/' + k[0][1], k[1], len(v)) for k, v in lookups.items() if k not in used_keys and v]
print('classes with lookups but no layout:', len(orphan), sum(x[2] for x in orphan), file=sys.stderr)
json.dump(sorted(orphan), open('target/genres-out/orphans.json', 'w'), indent=0)
multi = collections.defaultdict(set)
for ln, ks in layout_owner.items():
    for k in ks:
        multi[k].add(ln)
mm = {k[0][1] + '.' + k[1]: sorted((ln, len(layout_views.get(ln, []))) for ln in v) for k, v in multi.items() if len(v) > 1}
json.dump(mm, open('target/genres-out/multi.json', 'w'), indent=0)
print('multi-layout classes:', len(mm), file=sys.stderr)
# ---- for checks outside the repo: binding class -> layout of its target
with open('target/genres-out/binding_layouts.tsv', 'w') as f:
    for u in units.values():
        if not u.name.endswith('_ViewBinding') or u.name in stale:
            continue
        tname = u.name[:-len('_ViewBinding')]
        outer, _, inner = tname.partition('$')
        tu = units.get((u.dir, outer))
        ln = class_primary.get((tu.key, inner or outer)) if tu else None
        if ln:
            f.write('%s.%s\t%s\n' % (u.package, u.name, ln))
# ---- for checks outside the repo: layout -> id -> class
def fqn(t):
    if '.' in t:
        return t
    return ('android.webkit.' if t == 'WebView' else 'android.view.' if t in ('View', 'SurfaceView', 'TextureView', 'ViewStub') else 'android.widget.') + t
with open('target/genres-out/expect.tsv', 'w') as f:
    for ln in R.get('layout', []):
        seen = {}
        for i, t in layout_views.get(ln, []):
            seen[i] = pick(seen[i], t) if i in seen else t
        for i, t in seen.items():
            f.write('%s\t%s\t%s\n' % (ln, i, fqn(t)))
