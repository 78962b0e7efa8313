#!/usr/bin/env python3
"""Scanner for genres.py: reads src/main/java and returns a model of the resources the code uses.

Regex-and-brace based (no full Java parse): comments are blanked, split classes (X.java + X.N.java)
are joined into one unit, blocks are matched to find classes and methods.
"""
import os, re, collections

FW_PKGS = ('android.widget.', 'android.webkit.', 'android.view.')
TYPE_BYTES = {0x01: 'anim', 0x03: 'array', 0x06: 'color', 0x08: 'drawable', 0x09: 'id', 0x0c: 'layout',
              0x0e: 'menu', 0x11: 'raw', 0x12: 'string', 0x13: 'style'}
LIT_RE = re.compile(r'(?<![\w.])(21\d{8})(?![\w.])')
RREF_RE = re.compile(r'(?<![\w])(?:com\.cydanex\.bookkeeping\.)?(?<![\w.]\.)R\.(\w+)\.(\w+)')


def strip_comments(s):
    """Blank comments (keep newlines); returns (code_with_strings, code_blanked_strings)."""
    out = list(s)
    blank = list(s)
    i, n = 0, len(s)
    while i < n:
        c = s[i]
        if c == '/' and i + 1 < n and s[i + 1] == '/':
            j = s.find('\n', i)
            j = n if j < 0 else j
            for k in range(i, j):
                out[k] = ' '; blank[k] = ' '
            i = j
        elif c == '/' and i + 1 < n and s[i + 1] == '*':
            j = s.find('*/', i + 2)
            j = n if j < 0 else j + 2
            for k in range(i, j):
                if s[k] != '\n':
                    out[k] = ' '; blank[k] = ' '
            i = j
        elif c == '"' or c == "'":
            if s.startswith('"""', i):
                j = s.find('"""', i + 3)
                j = n if j < 0 else j + 3
            else:
                j = i + 1
                while j < n and s[j] != c and s[j] != '\n':
                    j += 2 if s[j] == '\\' else 1
                j += 1
            for k in range(i + 1, min(j - 1, n)):
                if s[k] != '\n':
                    blank[k] = ' '
            i = j
        else:
            i += 1
    return ''.join(out), ''.join(blank)


class Block:
    __slots__ = ('start', 'end', 'parent', 'kind', 'name', 'idx')


CLASS_HDR = re.compile(r'\b(?:class|interface|enum|record)\s+(\w+)[^;{}()]*(?:\([^)]*\)[^;{}]*)?$')
METHOD_HDR = re.compile(r'(\w+)\s*\([^;{}]*\)\s*(?:throws\s+[\w.,\s]+)?$')


def blocks_of(blank):
    blocks, stack = [], []
    last_sep = 0
    for i, c in enumerate(blank):
        if c == '{':
            b = Block(); b.start = i; b.end = len(blank); b.parent = stack[-1] if stack else None
            hdr = blank[last_sep:i].strip()
            m = CLASS_HDR.search(hdr)
            pk = b.parent.kind if b.parent else 'file'
            if m and not re.search(r'\bnew\s', hdr.split('class')[0][-40:] if 'class' in hdr else hdr):
                b.kind, b.name = 'class', m.group(1)
            elif pk == 'class' and METHOD_HDR.search(hdr) and not re.search(r'\bnew\s+[\w.<>]+\s*\([^)]*\)\s*$', hdr):
                b.kind, b.name = 'method', METHOD_HDR.search(hdr).group(1)
            elif pk == 'class' and re.search(r'\bnew\s+[\w.<>]+\s*\(.*\)\s*$', hdr, re.S):
                b.kind, b.name = 'anon', None  # anonymous class body at field level
            else:
                b.kind, b.name = 'block', None
            if b.kind == 'block' and hdr.endswith(')') and re.search(r'\bnew\s+[\w.<>]+\s*\(.*\)$', hdr, re.S):
                b.kind = 'anon'
            b.idx = len(blocks)
            blocks.append(b); stack.append(b)
            last_sep = i + 1
        elif c == '}':
            if stack:
                stack.pop().end = i
            last_sep = i + 1
        elif c == ';':
            last_sep = i + 1
    return blocks


class Unit:
    def __init__(self, key, files):
        self.key, self.files = key, files
        self.dir, self.name = key
        texts, blanks = [], []
        for f in files:
            t, b = strip_comments(open(f, encoding='utf-8', errors='replace').read())
            texts.append(t); blanks.append(b)
        self.text = '\n'.join(texts)
        self.blank = '\n'.join(blanks)
        self.blocks = blocks_of(self.blank)
        self.starts = [b.start for b in self.blocks]
        self.imports = {}
        for m in re.finditer(r'^\s*import\s+(?:static\s+)?([\w.]+)\s*;', self.text, re.M):
            q = m.group(1)
            self.imports.setdefault(q.rsplit('.', 1)[-1], q)
        m = re.search(r'^\s*package\s+([\w.]+)\s*;', self.text, re.M)
        self.package = m.group(1) if m else ''
        self.classes = collections.defaultdict(list)
        for b in self.blocks:
            if b.kind == 'class':
                self.classes[b.name].append(b)

    def chain(self, pos):
        """Innermost-first list of blocks containing pos."""
        import bisect
        res = []
        i = bisect.bisect_right(self.starts, pos) - 1
        # walk candidates backwards: find innermost containing
        while i >= 0:
            b = self.blocks[i]
            if b.start < pos <= b.end:
                while b is not None:
                    res.append(b); b = b.parent
                return res
            i -= 1
        return res

    def where(self, pos):
        """(class name, method block) at pos; method = block directly under the named class."""
        ch = self.chain(pos)
        for k, b in enumerate(ch):
            if b.kind == 'class':
                meth = ch[k - 1] if k > 0 else None
                return b.name, meth
        return self.name, None

    def field_type(self, name):
        ms = [m.group(1) for m in re.finditer(r'(?<![\w.])((?:[a-z]\w*\.)*[A-Z][\w.]*)(?:\s*<[^;(){}=]*?>)?(?:\[\])?\s+(?:\w+\s*,\s*)*' + re.escape(name) + r'\s*[;=,)]', self.blank)]
        # a local of a value type (String code = ...) does not hide the view field of that name
        views = [t for t in ms if t.split('.')[-1] not in VALUE_TYPES]
        return (views or ms or [None])[0]


VALUE_TYPES = {'String', 'CharSequence', 'Integer', 'Long', 'Double', 'Float', 'Boolean', 'Object', 'Date', 'List', 'ArrayList', 'Map', 'HashMap', 'BigDecimal'}


def split_args(s, i):
    """s[i] == '(' ; returns (list of top-level arg strings, end index)."""
    depth, cur, args = 0, [], []
    j = i
    while j < len(s):
        c = s[j]
        if c in '([{':
            depth += 1
            if depth > 1: cur.append(c)
        elif c in ')]}':
            depth -= 1
            if depth == 0:
                args.append(''.join(cur).strip())
                return [a for a in args if a != ''] if args != [''] else [], j
            cur.append(c)
        elif c == ',' and depth == 1:
            args.append(''.join(cur).strip()); cur = []
        elif c == '"':
            k = j + 1
            while k < len(s) and s[k] != '"':
                k += 2 if s[k] == '\\' else 1
            cur.append(s[j:k + 1]); j = k
        else:
            cur.append(c)
        j += 1
    return args, j


def load_units(src):
    groups = collections.defaultdict(list)
    for root, dirs, files in os.walk(src):
        dirs.sort()
        for f in sorted(files):
            if not f.endswith('.java'):
                continue
            base = f[:-5]
            m = re.match(r'^(.*)\.(\d+)$', base)
            name, part = (m.group(1), int(m.group(2))) if m else (base, 1)
            groups[(root, name)].append((part, os.path.join(root, f)))
    units = {}
    for k, lst in sorted(groups.items()):
        lst.sort()
        units[k] = Unit(k, [p for _, p in lst])
    return units
