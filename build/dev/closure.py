#!/usr/bin/env python3
"""Find the subset of given sources that compiles together (iteratively drops files with errors).
Run from a worktree root after one `mvn -B -o test-compile` (so target/classes holds AAR classes + R):
  python3 build/dev/closure.py OUT.txt [--keep-errors ERR.txt] path-or-dir...
Writes the compiling subset to OUT.txt; with --keep-errors, the first round's javac errors to ERR.txt."""
import os, re, subprocess, sys, tempfile
args = sys.argv[1:]
out = args.pop(0)
err_file = None
if args and args[0] == '--keep-errors':
    args.pop(0); err_file = args.pop(0)
files = []
for r in args:
    if r.endswith('.java'):
        files.append(r); continue
    for dp, _, fs in os.walk(r):
        files += [os.path.join(dp, f) for f in fs if f.endswith('.java') and not re.search(r'\.\d+\.java$', f)]
files = sorted({os.path.relpath(f) for f in files})
gen = [os.path.join(dp, f) for dp, _, fs in os.walk('target/generated-sources/aapt') for f in fs if f.endswith('.java')]
if not os.path.exists('target/cp.txt'):
    subprocess.run(['mvn', '-B', '-o', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt', '-Dmdep.includeScope=test'], check=True)
cp = 'target/classes:' + open('target/cp.txt').read().strip()
tmp = tempfile.mkdtemp()
rnd = 0
while files:
    rnd += 1
    with open(tmp + '/args', 'w') as f:
        f.write('\n'.join(files + gen))
    r = subprocess.run(['javac', '-J-Xmx4g', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '100000',
                        '-d', tmp + '/out', '-cp', cp, '-sourcepath', tmp + '/none', '@' + tmp + '/args'], capture_output=True, text=True)
    if rnd == 1 and err_file:
        open(err_file, 'w').write(r.stderr)
    bad = {os.path.relpath(b) for b in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M)}
    print('round', rnd, 'files', len(files), 'bad', len(bad), flush=True)
    if not bad:
        break
    files = [f for f in files if f not in bad]
open(out, 'w').write('\n'.join(files) + '\n')
