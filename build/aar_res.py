#!/usr/bin/env python3
"""Copies the res folders of the AARs into one place in a form that Debian's aapt (v1) reads:
<id> tags become <item type="id">, an attr is declared once (the first library that declares it wins;
later declare-styleables refer to it), and an attr stands once in a declare-styleable.
Usage: aar_res.py OUT AAR_DIR... (in order of precedence); prints the res folders written."""
import os, re, shutil, sys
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
                if el.tag == "id":
                    el.tag = "item"
                    el.set("type", "id")
                elif el.tag == "attr":
                    n = el.get("name")
                    if n in declared and n not in mine:
                        root.remove(el)
                    else:
                        mine.add(n)
                elif el.tag == "declare-styleable":
                    seen = set()
                    for a in list(el):
                        n = a.get("name") or ""
                        if n.startswith("android:"):
                            a.attrib.pop("format", None)
                        if n in seen:
                            el.remove(a)
                            continue
                        seen.add(n)
                        if n in declared and n not in mine:
                            for c in list(a):
                                a.remove(c)
                            a.attrib.pop("format", None)
                        elif a.get("format") or len(a):
                            mine.add(n)
            ET.ElementTree(root).write(path, encoding="utf-8", xml_declaration=True)
    declared |= mine
    # aapt v1 reads a layout once, from the top: ids named with @id before their @+id are declared first
    ids = set()
    for folder in os.listdir(dest):
        if not folder.startswith("values"):
            for name in os.listdir(os.path.join(dest, folder)):
                with open(os.path.join(dest, folder, name), "rb") as f:
                    ids |= set(re.findall(rb'"@id/([A-Za-z0-9_]+)"', f.read()))
    if ids:
        os.makedirs(os.path.join(dest, "values"), exist_ok=True)
        with open(os.path.join(dest, "values", "aar_ids.xml"), "w") as f:
            f.write("<resources>\n" + "".join('<item type="id" name="%s"/>\n' % i.decode() for i in sorted(ids)) + "</resources>\n")
    print(dest)
