#!/bin/bash
# Takes the given files (paths under src/main/java, or folders) off build/excluded.txt.
cd "$(dirname "$0")/.."
for f in "$@"; do
  f="${f#src/main/java/}"
  grep -v -x -F "$f" build/excluded.txt | grep -v "^${f%/}/[^/]*$" > build/excluded.tmp || true
  mv build/excluded.tmp build/excluded.txt
done
