#!/usr/bin/env python3
"""Copies the res folders of the AARs into one place in a form that aapt2 links: an attr is declared
once (the first library that declares it wins; later declare-styleables refer to it).
Usage: aar_res.py OUT AAR_DIR... (in order of precedence); prints the res folders written."""
import os, shutil, sys
import xml.etree.ElementTree as ET

out, dirs = sys.argv[1], sys.argv[2:]
declared = set()
shutil.rmtree(out, ignore_errors=True)
for d in dirs:
    res = os.path.join(d, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    dest = os.path.join(out, os.path.basename(d.rstrip("/")))
    shutil.copytree(res, dest)
    mine = set()
    for folder in sorted(os.listdir(dest)):
        if not folder.startswith("values"):
            continue
        for name in os.listdir(os.path.join(dest, folder)):
            path = os.path.join(dest, folder, name)
            root = ET.parse(path).getroot()
            for el in list(root):
                if el.tag == "attr":
                    n = el.get("name")
                    if n in declared and n not in mine:
                        root.remove(el)
                    else:
                        mine.add(n)
                elif el.tag == "declare-styleable":
                    for a in list(el):
                        n = a.get("name") or ""
                        if n.startswith("android:"):
                            a.attrib.pop("format", None)
                        if n in declared and n not in mine:
                            for c in list(a):
                                a.remove(c)
                            a.attrib.pop("format", None)
                        elif a.get("format") or len(a):
                            mine.add(n)
            ET.ElementTree(root).write(path, encoding="utf-8", xml_declaration=True)
    declared |= mine
    print(dest)
