#!/usr/bin/env python3
"""Print the README section listing first-commit classes not in the build, grouped by package. Run from repo root."""
import os, re, subprocess, fnmatch, collections
pom = re.sub(r'<!--.*?-->', '', open('pom.xml').read(), flags=re.S)
inc = re.findall(r'<include>([^<]+)</include>', pom.split('<id>default-compile</id>')[1].split('</includes>')[0])
def included(rel):
    for p in inc:
        rx = re.escape(p).replace(r'\*\*/', '(?:.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*')
        if re.fullmatch(rx, rel): return True
    return False
root = subprocess.run(['git','rev-list','--max-parents=0','HEAD'],capture_output=True,text=True).stdout.split()[-1]
first = subprocess.run(['git', 'ls-tree', '-r', '--name-only', root, 'src/main/java'], capture_output=True, text=True).stdout.split()
moved = dict(l.split('\t')[1:] for l in subprocess.run(['git', 'diff', '--name-status', '-M', root, 'HEAD', '--', 'src/main/java'], capture_output=True, text=True).stdout.splitlines() if l.startswith('R'))
first = [moved.get(f, f) for f in first if not re.search(r'\.\d+\.java$', f)]
# a class renamed with its file, where git pairs no rename (files alike but for the class name): pair by that content
def unnamed(text, path): return text.replace(os.path.basename(path)[:-5], '')
added = [f for f in subprocess.run(['git', 'diff', '--name-only', '--diff-filter=A', root, 'HEAD', '--', 'src/main/java'], capture_output=True, text=True).stdout.split() if f.endswith('.java')]
pool = {a: unnamed(open(a).read(), a) for a in added if a not in moved.values()}
for i, f in enumerate(first):
    if not os.path.exists(f) and f.endswith('.java') and any(os.path.dirname(a) == os.path.dirname(f) for a in pool):
        text = unnamed(subprocess.run(['git', 'show', f'{root}:{f}'], capture_output=True, text=True).stdout, f)
        match = next((a for a, t in pool.items() if t == text), None)
        if match: first[i] = match; del pool[match]
first = [f for f in first if f.endswith('.java') and not re.search(r'\.\d+\.java$', f) and os.path.exists(f)]
out = collections.defaultdict(list)
compiled = set()
for f in first:
    if included(f[len('src/main/java/'):]): compiled.add(f)
total = len(first); n_in = len(compiled)
why = {}
if os.path.exists('build/dev/out-why.txt'):
    for line in open('build/dev/out-why.txt'):
        path, sep, reason = line.strip().partition(': ')
        if sep: why[path[len('src/main/java/'):] if path.startswith('src/main/java/') else path] = reason
bindings, daos = [], []
for f in first:
    if f in compiled: continue
    rel = f[len('src/main/java/'):]
    target = re.sub(r'(\$\w+)?_ViewBinding\.java$', '.java', f)
    if rel in why:
        out[os.path.dirname(rel)].append(os.path.basename(rel)[:-5])
    elif f.endswith('_ViewBinding.java') and target in compiled:
        bindings.append(rel[:-5].replace('/', '.'))
    elif rel.startswith('app/database/'):
        daos.append(rel[:-5].replace('/', '.'))
    else:
        out[os.path.dirname(rel)].append(os.path.basename(rel)[:-5])
print(f'{n_in} of {total} source files of src/main/java are compiled; {total - n_in} are not yet.')
print()
if bindings: print(f'Bindings of another version of a compiled screen ({len(bindings)}): each names fields and views that the compiled')
if bindings: print('screen does not have (the screen looks its views up itself), so nothing loads them: ' + ', '.join('`%s`' % b.rpartition('.')[2] for b in sorted(bindings)) + '.')
if bindings: print()
if daos: print(f'The other version of the DAO layer ({len(daos)}): `app.database.dao` implementations of interfaces that exist only')
if daos: print('in that version; the program uses `com.cydanex.bookkeeping.database.dao` (its callers and AccountingAppDatabase): ' + ', '.join('`%s`' % d.rpartition('.')[2] for d in sorted(daos)) + '.')
if daos: print()
kept, left = collections.defaultdict(list), collections.defaultdict(list)
for d in out:
    for c in out[d]:
        rel = f'{d}/{c}.java'
        target = re.sub(r'(\$\w+)?_ViewBinding\.java$', '.java', rel)
        if rel not in why and target != rel:
            why[rel] = (f'the binding of {os.path.basename(target)[:-5]}, which stays out' if os.path.exists('src/main/java/' + target)
                        else f'the binding of {os.path.basename(target)[:-5]}, a screen the first commit does not hold and nothing opens')
        (kept if rel in why else left)[d].append(c)
print('Out, each with why (`build/dev/out-why.txt`), by package:')
print()
for d in sorted(kept):
    print(f'- `{d.replace("/", ".")}` ({len(kept[d])}):')
    by = collections.defaultdict(list)
    for c in sorted(kept[d]):
        by[why[d + "/" + c + ".java"]].append(c)
    for reason, cs in by.items():
        print('  - ' + ', '.join('`%s`' % c for c in cs) + ': ' + reason)
if left:
    print()
    print('Not yet mended (compile errors: members or classes under other names, or a class that has them), by package:')
    print()
    for d in sorted(left):
        print(f'- `{d.replace("/", ".")}` ({len(left[d])}): ' + ', '.join(sorted(left[d])))
