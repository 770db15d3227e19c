#!/usr/bin/env python3
"""Prints the files app/pom.xml still leaves out of the build, a line per folder (for README.md)."""
import re, collections, pathlib
root = pathlib.Path(__file__).resolve().parent.parent
ex = re.findall(r'<exclude>(.*?)</exclude>', (root / 'app/pom.xml').read_text())
g = collections.OrderedDict()
for f in sorted(ex):
    d, n = f.rsplit('/', 1)
    g.setdefault(d, []).append(n)
print(f'{len(ex)} files, by folder under src/main/java:')
for d, ns in g.items():
    print(f'- `{d}/`: ' + ', '.join(ns))
