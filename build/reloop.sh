#!/usr/bin/env bash
# Re-derives build/left-out.txt from scratch: compiles, puts the files with errors on the list, and
# repeats until the rest compiles (Java bodies are checked only once Kotlin compiles). Spare copies
# (X.2.kt) stay listed. Usage: bash build/reloop.sh [checkout] (default: this checkout).
W=$(cd "${1:-$(dirname "$0")/..}" && pwd)
cd $W
mkdir -p $W/target
grep -v '^#' build/left-out.txt > $W/target/reloop.prev
head -1 build/left-out.txt > $W/target/hdr
cp $W/target/hdr build/left-out.txt
grep -E '\.[0-9]\.kt$' $W/target/reloop.prev >> build/left-out.txt
for i in $(seq 1 30); do
  mvn -q compile -o > $W/target/cl.log 2>&1
  rc=$?
  files=$(sed 's/\x1b\[[0-9;]*m//g' $W/target/cl.log | grep -oE "$W/target/src-main/[^:]*\.(kt|java)" | sed "s|$W/target/src-main/||" | sort -u)
  n=$(echo -n "$files" | grep -c .)
  echo "iter $i rc=$rc files=$n"
  if [ $rc -eq 0 ]; then break; fi
  if [ $n -eq 0 ]; then echo "no files but failed"; sed 's/\x1b\[[0-9;]*m//g' $W/target/cl.log | tail -30; break; fi
  echo "$files" >> build/left-out.txt
done
(cat $W/target/hdr; grep -v '^#' build/left-out.txt | sort -u) > $W/target/l.tmp && mv $W/target/l.tmp build/left-out.txt
echo "left out: $(grep -vc '^#' build/left-out.txt)"
