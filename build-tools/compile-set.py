#!/usr/bin/env python3
"""Keeps pom.xml's exclusion lists and README's table in step with what compiles.

Run after `mvn -B generate-sources` (it reads the R classes and AAR classes under target/):
  python3 build-tools/compile-set.py            rewrite <excludes>, README's table and <testExcludes>
  python3 build-tools/compile-set.py --check    only list what compiles and what does not
Compiles src/main/java + stubs/java + the R classes with javac (no annotation processing), drops the files
with errors until the rest compiles; the dropped files are the exclusion list, each with the missing types
javac names for it (or the left-out files it uses). Test files that do not compile go to <testExcludes>.
"""
import collections, glob, os, re, subprocess, sys, tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
cp_file = 'target/compile-set.cp'
subprocess.run(['mvn', '-B', '-o', '-q', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
                '-Dmdep.outputFile=' + cp_file], check=True, stdout=subprocess.DEVNULL)
aar = tempfile.mkdtemp()
subprocess.run('cp -r target/classes/. %s/ && rm -rf %s/com/ixmerex' % (aar, aar), shell=True, check=True)
cp = open(cp_file).read().strip() + ':' + aar
srcs = sorted(glob.glob('src/main/java/**/*.java', recursive=True))
extra = sorted(glob.glob('stubs/java/**/*.java', recursive=True)) + sorted(glob.glob('target/generated-sources/aapt/**/R.java', recursive=True))


def javac(files):
    out = tempfile.mkdtemp()
    with open(out + '/args', 'w') as f:
        f.write('\n'.join(files))
    return subprocess.run(['javac', '-proc:none', '-Xmaxerrs', '100000', '-nowarn', '-encoding', 'UTF-8', '-d', out,
                           '-cp', cp, '@' + out + '/args'], capture_output=True, text=True).stderr


first, remaining = None, list(srcs)
while True:
    err = javac(remaining + extra)
    first = first or err
    bad = {m for m in re.findall(r'^(\S+\.java):\d+: error:', err, re.M)}
    if any(b.startswith('stubs/') for b in bad):
        sys.exit('errors in stubs/java:\n' + err[:5000])
    if not bad & set(remaining):
        break
    remaining = [f for f in remaining if f not in bad]
left = [f for f in srcs if f not in remaining]
print(len(remaining), 'of', len(srcs), 'files compile;', len(left), 'left out')
if '--check' in sys.argv:
    print('\n'.join(left))
    sys.exit(0)

missing, cur = collections.defaultdict(collections.Counter), None
for line in first.splitlines():
    m = re.match(r'(\S+\.java):\d+: error: (.*)', line)
    if m:
        cur = m.group(1)
        p = re.match(r'package ([\w.]+) does not exist', m.group(2))
        if p:
            missing[cur][p.group(1)] += 1
        continue
    s = re.match(r'\s+symbol:\s+class (\w+)', line)
    if s and cur:
        missing[cur][s.group(1)] += 1


def reason(f):
    v = missing.get(f)
    if v:
        names = sorted(v, key=lambda x: (-v[x], x))
        classes = [n for n in names if '.' not in n] or ['package ' + n for n in names]
        return ', '.join(classes[:5]) + (' and %d more' % (len(classes) - 5) if len(classes) > 5 else '')
    text = open(f).read()
    uses = sorted(os.path.basename(o)[:-5] for o in left if o != f and re.search(r'\b%s\b' % os.path.basename(o)[:-5], text))
    return ', '.join(uses[:5]) + ' (left out)' if uses else 'errors'


rows = [(f[len('src/main/java/'):], reason(f).replace('--', '-')) for f in left]
pom = open('pom.xml').read()
block = ''.join('            <exclude>%s</exclude> <!-- needs %s -->\n' % r for r in rows)
pom = re.sub(r'(          <excludes>\n).*?(          </excludes>)', lambda m: m.group(1) + block + m.group(2), pom, flags=re.S)
pom = re.sub(r'(          <testExcludes>\n).*?(          </testExcludes>)', lambda m: m.group(1) + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
readme = open('README.md').read()
table = ''.join('| `%s` | %s |\n' % (p.replace('com/ixmerex/fan/', ''), r) for p, r in rows)
readme = re.sub(r'(\| file \| needs \|\n\| --- \| --- \|\n)(?:\|.*\n)*', lambda m: m.group(1) + table, readme)
open('README.md', 'w').write(readme)

tests = {}
for _ in range(6):
    r = subprocess.run(['mvn', '-B', '-o', 'test-compile'], capture_output=True, text=True)
    if 'BUILD SUCCESS' in r.stdout:
        break
    bad = dict(re.findall(r'\[ERROR\] ' + re.escape(root) + r'/src/test/java/(\S+\.java):\[[\d,]+\] (.*)', r.stdout))
    if not bad:
        sys.exit(r.stdout[-3000:])
    tests.update({f: 'uses a left-out class' if 'symbol' in m or 'does not exist' in m else m[:80] for f, m in bad.items()})
    pom = open('pom.xml').read()
    block = ''.join('            <testExclude>%s</testExclude> <!-- %s -->\n' % (f, m.replace('--', '-')) for f, m in sorted(tests.items()))
    pom = re.sub(r'(          <testExcludes>\n).*?(          </testExcludes>)', lambda m: m.group(1) + block + m.group(2), pom, flags=re.S)
    open('pom.xml', 'w').write(pom)
print('tests left out:', len(tests))
