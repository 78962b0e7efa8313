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
first = subprocess.run(['git', 'ls-tree', '-r', '--name-only', subprocess.run(['git','rev-list','--max-parents=0','HEAD'],capture_output=True,text=True).stdout.split()[-1], 'src/main/java'], capture_output=True, text=True).stdout.split()
first = [f for f in first if f.endswith('.java') and not re.search(r'\.\d+\.java$', f) and os.path.exists(f)]
out = collections.defaultdict(list)
total = len(first); n_in = 0
for f in first:
    rel = f[len('src/main/java/'):]
    if included(rel): n_in += 1
    else: out[os.path.dirname(rel)].append(os.path.basename(rel)[:-5])
print(f'{n_in} of {total} source files of src/main/java are compiled; {total - n_in} are not yet:')
for d in sorted(out):
    print(f'- `{d.replace("/", ".")}` ({len(out[d])}): ' + ', '.join(sorted(out[d])))
