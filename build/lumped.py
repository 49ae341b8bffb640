#!/usr/bin/env python3
"""Lists layouts that hold views their inflating code never looks up on the inflated view.

For each layout of src/main/res/layout that a class inflates (LayoutInflater / inflate /
View.inflate, not setContentView), the ids are collected that some inflating class looks up on
the variable holding the inflated view (VAR.findViewById(R.id.X), ButterKnife.bind(x, VAR) with
the class's @BindView ids, or VAR handed to a call whose class looks the id up on its parameter).
Ids of the layout that no inflating class looks up that way are printed, worst layout first.

  python3 build/lumped.py [-n COUNT] [-l LAYOUT]
"""
import os, re, sys, collections

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
SRC = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res/layout')

INFLATE = re.compile(r'(?:(\w+)\s*=\s*)?(?:\([\w.]+\)\s*)?[\w.()]*?\binflate\(\s*(?:[^,()]+,\s*)?'
                     r'(?:[\w.]*\.)?R\.layout\.(\w+)')
LOOKUP = re.compile(r'(\w+)\s*\.\s*findViewById\(\s*(?:[\w.]*\.)?R\.id\.(\w+)')
BIND = re.compile(r'ButterKnife\s*\.\s*bind\(\s*\w+\s*,\s*(\w+)\s*\)')
BINDVIEW = re.compile(r'@(?:BindView|Bind|InjectView)\(\s*(?:[\w.]*\.)?R2?\.id\.(\w+)')
VB = re.compile(r'findRequiredView(?:AsType)?\(\s*\w+\s*,\s*(?:[\w.]*\.)?R\.id\.(\w+)|'
                r'Utils\.\w+\(\s*\w+\s*,\s*(?:[\w.]*\.)?R\.id\.(\w+)')
IDREF = re.compile(r'(?:[\w.]*\.)?R\.id\.(\w+)')
XMLID = re.compile(r'android:id="@\+id/(\w+)"')


def java_files():
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith('.java'):
                yield os.path.join(d, f)


def block_end(t, pos):
    """End of the innermost { } block that holds pos."""
    depth = 0
    i = pos
    while i < len(t):
        c = t[i]
        if c == '{':
            depth += 1
        elif c == '}':
            if depth == 0:
                return i
            depth -= 1
        i += 1
    return len(t)


def on_view(t, var, pos, bound, by_simple, level):
    """Ids looked up on the view held in var from pos on: a local is followed to the end of its
    block, a field through the whole file; methods it is handed to are followed by parameter."""
    ids = set()
    decl = re.search(r'(?<![\w.])(?!return\b|else\b|new\b)[A-Z][\w.<>]*\s+$', t[max(0, pos - 100):pos])
    if decl or level:
        region = t[pos:block_end(t, pos)]
    else:
        region = t
    v = re.escape(var)
    ids |= set(re.findall(r'\b%s\s*\.\s*findViewById\(\s*(?:[\w.]*\.)?R\.id\.(\w+)' % v, region))
    ids |= set(re.findall(r'\(\s*%s\s*,\s*(?:[\w.]*\.)?R\.id\.(\w+)' % v, region))
    if re.search(r'ButterKnife\s*\.\s*bind\(\s*\w+\s*,\s*%s\s*\)' % v, region):
        ids |= bound
    for h in re.findall(r'new\s+([\w.]+?)(?:<[^>]*>)?\(\s*(?:\w+\s*,\s*)?%s\s*[,)]' % v, region):
        ids |= by_simple.get(h.split('.')[-1], set())
    if level < 2:
        for mname, args in re.findall(r'\b(\w+)\(([^()]*\b%s\b[^()]*)\)' % v, region):
            argl = [a.strip() for a in args.split(',')]
            if var not in argl:
                continue
            k = argl.index(var)
            for d in re.finditer(r'\b%s\s*\(([^()]*)\)\s*(?:throws [\w., ]+)?\{' % re.escape(mname), t):
                params = [x.strip().split()[-1] for x in d.group(1).split(',') if x.strip()]
                if len(params) == len(argl):
                    ids |= on_view(t, params[k], d.end(), bound, by_simple, level + 1)
    return ids


def main():
    args = sys.argv[1:]
    count = 15
    only = None
    if '-n' in args:
        count = int(args[args.index('-n') + 1])
    if '-l' in args:
        only = args[args.index('-l') + 1]
    texts = {}
    for p in java_files():
        with open(p, encoding='utf-8', errors='replace') as fh:
            texts[p] = fh.read()
    # ids that a *_ViewBinding / holder class looks up on whatever view it is handed
    by_simple = collections.defaultdict(set)
    for p, t in texts.items():
        ids = set(m.group(1) for m in BINDVIEW.finditer(t))
        ids |= set(a or b for a, b in VB.findall(t))
        ids |= set(i for _, i in LOOKUP.findall(t))
        name = os.path.basename(p)[:-5]
        by_simple[name] |= ids
        for inner in re.findall(r'\bclass\s+(\w+)', t):
            by_simple[inner] |= ids
    found = collections.defaultdict(set)     # layout -> ids looked up on it
    inflaters = collections.defaultdict(set)
    for p, t in texts.items():
        if 'R.layout.' not in t:
            continue
        bound = set(m.group(1) for m in BINDVIEW.finditer(t))
        for m in INFLATE.finditer(t):
            var, lay = m.group(1), m.group(2)
            inflaters[lay].add(os.path.relpath(p, SRC))
            if not var:
                # inflated straight into a call or a return: count what the statement looks up
                found[lay] |= set(IDREF.findall(t[m.end():t.find(';', m.end()) + 1]))
                continue
            found[lay] |= on_view(t, var, m.start(), bound, by_simple, 0)
    rows = []
    for f in sorted(os.listdir(RES)):
        lay = f[:-4]
        if lay not in inflaters or (only and lay != only):
            continue
        with open(os.path.join(RES, f), encoding='utf-8') as fh:
            ids = XMLID.findall(fh.read())
        extra = [i for i in ids if i not in found[lay]]
        if extra:
            rows.append((len(extra), len(ids), lay, extra))
    rows.sort(reverse=True)
    for n, total, lay, extra in rows[:count]:
        print('%s: %d of %d ids not looked up on the inflated view (%s)' % (
            lay, n, total, ', '.join(sorted(inflaters[lay]))))
        print('    ' + ' '.join(extra))


if __name__ == '__main__':
    main()
