#!/usr/bin/env python3
"""The compile closure of some target classes: which files javac must compile with them, and their errors.
Run from a worktree root (after `mvn -B -o test-compile` once):
  python3 build/dev/needs.py OUT_ERRORS.txt path/to/Target.java [...]
Starts from the pom's compiled list + targets, adds every tree file that javac reports missing
(cannot find symbol class / package), repeats; prints the closure size and the files with errors."""
import os, re, subprocess, sys, tempfile, glob, collections
out_err, targets = sys.argv[1], [os.path.relpath(t) for t in sys.argv[2:]]
pom = re.sub(r'<!--.*?-->', '', open('pom.xml').read(), flags=re.S)
inc = re.findall(r'<include>([^<]+)</include>', pom.split('<id>default-compile</id>')[1].split('</includes>')[0])
base = set()
for p in inc:
    for root in ['src/main/java', 'stubs']:
        base.update(os.path.relpath(f) for f in glob.glob(os.path.join(root, p), recursive=True) if not f.endswith('/R.java'))
files = {}
for root in ['src/main/java', 'stubs']:
    for dp, _, fs in os.walk(root):
        for f in fs:
            if f.endswith('.java') and not re.search(r'\.\d+\.java$', f):
                p = os.path.relpath(os.path.join(dp, f)); files[os.path.relpath(p, root)[:-5].replace('/', '.')] = p
by_simple = collections.defaultdict(list)
for fq, p in files.items(): by_simple[fq.rpartition('.')[2]].append(fq)
gen = [os.path.join(dp, f) for dp, _, fs in os.walk('target/generated-sources/aapt') for f in fs if f.endswith('.java')]
if not os.path.exists('target/cp.txt'):
    subprocess.run(['mvn', '-B', '-o', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt', '-Dmdep.includeScope=test'], check=True)
cp = 'target/classes:' + open('target/cp.txt').read().strip()
tmp = tempfile.mkdtemp()
S = set(targets)
for rnd in range(40):
    with open(tmp + '/args', 'w') as f: f.write('\n'.join(sorted(base | S) + gen))
    r = subprocess.run(['javac', '-J-Xmx4g', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '-d', tmp + '/o',
                        '-cp', cp, '-sourcepath', tmp + '/none', '@' + tmp + '/args'], capture_output=True, text=True)
    add = set()
    for m in re.finditer(r'^(\S+\.java):\d+: error: (.*)\n(.*)\n.*\n(?:\s+symbol:\s+(\w+) (\S+)\n)?(?:\s+location: (?:class|package|interface) (\S+))?', r.stderr, re.M):
        fn, msg, line = m.group(1), m.group(2), m.group(3)
        pm = re.match(r'package (\S+) does not exist', msg)
        if pm:
            for fq in files:
                if fq.rpartition('.')[0] == pm.group(1) and re.search(r'\b%s\b' % re.escape(fq.rpartition('.')[2]), line): add.add(files[fq])
        if m.group(4) == 'class' and m.group(6) and m.group(6) + '.' + m.group(5) in files:
            add.add(files[m.group(6) + '.' + m.group(5)])
        elif m.group(4) in ('class', 'variable'):
            name = m.group(5)
            im = re.search(r'import\s+([\w.]+)\s*;', line)
            if im and im.group(1) in files: add.add(files[im.group(1)])
            else:
                src_pkg = os.path.relpath(fn).split('/')
                for fq in by_simple.get(name, []):
                    pkg = fq.rpartition('.')[0]
                    src = open(fn, errors='replace').read()
                    if re.search(r'^import\s+%s\.(\*|%s)\s*;' % (re.escape(pkg), name), src, re.M) or files[fq].rpartition('/')[0] == os.path.relpath(fn).rpartition('/')[0]:
                        add.add(files[fq])
    add -= (base | S)
    print('round', rnd + 1, 'closure', len(S), 'adding', len(add), flush=True)
    if not add: break
    S |= add
open(out_err, 'w').write(r.stderr)
open(out_err + '.files', 'w').write('\n'.join(sorted(base | S)) + '\n')
errs = collections.Counter(os.path.relpath(x) for x in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M))
print(f'closure of targets: {len(S)} files outside the pom list; {len(errs)} files with {sum(errs.values())} errors:')
for p, n in errs.most_common(): print(f'{n:5} {p}')
