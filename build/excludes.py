#!/usr/bin/env python3
"""From the list of files that compile, writes the compiler's excludes: a whole folder (dir/**) where
nothing under it compiles, else the files one by one. Usage: excludes.py OKLIST > excludes.xml"""
import os, sys
ok = set(l.strip()[len("src/main/java/"):] for l in open(sys.argv[1]) if l.startswith("src/main/java/"))
allf = []
for d, _, fs in os.walk("src/main/java"):
    allf += [os.path.relpath(os.path.join(d, f), "src/main/java") for f in fs if f.endswith(".java")]
bad = set(allf) - ok
# the excludes apply to every source root: a folder that stubs/ or the generated R also fill is never
# left out whole
others = set()
for root in ("stubs", "target/generated-sources/r"):
    for d, _, fs in os.walk(root):
        others |= set(os.path.relpath(os.path.join(d, f), root) for f in fs if f.endswith(".java"))
def has_ok(prefix):
    return any(o.startswith(prefix) for o in ok) or any(o.startswith(prefix) for o in others)
out = []
def walk(d):
    for name in sorted(os.listdir(os.path.join("src/main/java", d))):
        rel = os.path.join(d, name) if d else name
        if os.path.isdir(os.path.join("src/main/java", rel)):
            if not has_ok(rel + "/"):
                if any(b.startswith(rel + "/") for b in bad):
                    out.append(rel + "/**")
            else:
                walk(rel)
        elif rel in bad:
            out.append(rel)
walk("")
for o in out:
    print("            <exclude>%s</exclude>" % o.replace("$", "?"))  # Maven reads $$ as an escape
