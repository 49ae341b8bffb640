#!/usr/bin/env bash
# Finds which files of src/main/java compile now (with stubs/ and the generated R) and, with --write,
# rewrites the compiler's excludes in pom.xml to match. Run from the project's root.
set -euo pipefail
cd "$(dirname "$0")/.."
# target/classes must hold only the AARs' classes here: compiled project classes would hide missing ones
rm -rf target/classes
mvn -q -B generate-sources
mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile >/dev/null
cp="$(tr ':' '\n' < target/cp.txt | grep -v '\.aar$' | tr '\n' ':')$PWD/target/classes"
python3 build/compilable.py "$cp" target/compilable.txt
echo "compile: $(grep -c '^src/main/java' target/compilable.txt) files of src/main/java; dropped with their first error: target/compilable.txt.dropped"
if [ "${1:-}" = --write ]; then
  python3 build/excludes.py target/compilable.txt > target/excludes.xml
  python3 - <<'PY'
p = open("pom.xml").read()
a = p.index("<!-- EXCLUDES:"); a = p.index("\n", a) + 1; b = p.index("            <!-- /EXCLUDES -->")
open("pom.xml", "w").write(p[:a] + open("target/excludes.xml").read() + p[b:])
PY
  echo "pom.xml excludes rewritten"
fi
