#!/usr/bin/env python3
"""Finds the largest set of files that compile together: compiles, drops each file with an error, repeats.
Usage: compilable.py CLASSPATH OUTLIST [root...]; roots default to src/main/java stubs target/generated-sources/r.
Writes the files that compile to OUTLIST, the dropped ones to OUTLIST.dropped (with their first error)."""
import atexit, os, re, shutil, subprocess, sys, tempfile
cp, outlist = sys.argv[1], sys.argv[2]
roots = sys.argv[3:] or ["src/main/java", "stubs", "target/generated-sources/r"]
files = []
for r in roots:
    for d, _, fs in os.walk(r):
        files += [os.path.join(d, f) for f in fs if f.endswith(".java")]
files = set(files)
dropped = {}
out = tempfile.mkdtemp()
atexit.register(shutil.rmtree, out, True)
while True:
    with open(os.path.join(out, "args"), "w") as f:
        f.write("\n".join(sorted(files)))
    p = subprocess.run(["javac", "-J-Xmx2500m", "-d", out, "-cp", cp, "-sourcepath", "/nonexistent", "-proc:none", "-nowarn",
                        "-encoding", "UTF-8", "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW",
                        "-implicit:none", "@" + os.path.join(out, "args")], capture_output=True, text=True)
    bad = {}
    for m in re.finditer(r"^(\S+\.java):\d+: error: (.*)$", p.stdout + p.stderr, re.M):
        bad.setdefault(os.path.normpath(m.group(1)), m.group(2))
    bad = {k: v for k, v in bad.items() if k in files}
    print("files %d, with errors %d" % (len(files), len(bad)), flush=True)
    if not bad:
        if p.returncode != 0:
            print(p.stderr[-3000:])
        break
    files -= set(bad)
    dropped.update(bad)
outside = sorted(f for f in dropped if not f.startswith("src/main/java/"))
if outside:
    print("these files are not in src/main/java and must compile (the build takes them all):")
    print("".join("  %s: %s\n" % (f, dropped[f]) for f in outside))
open(outlist, "w").write("\n".join(sorted(files)) + "\n")
open(outlist + ".dropped", "w").write("".join("%s\t%s\n" % kv for kv in sorted(dropped.items())))
sys.exit(1 if outside else 0)
