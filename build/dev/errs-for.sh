#!/bin/sh
# errs-for.sh LISTFILE PATTERN : compile the files of LISTFILE (+ R) and show the errors of files matching PATTERN (grep -E)
LIST=$1; PAT=$2
CP=target/classes:$(cat target/cp.txt)
T=$(mktemp -d)
find target/generated-sources/aapt -name '*.java' > $T/gen
cat $LIST $T/gen > $T/args
javac -J-Xmx4g -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 100000 -d $T/o -cp $CP -sourcepath $T/none @$T/args > $T/err 2>&1
echo "total errors: $(grep -c ': error' $T/err)"
awk -v pat="$PAT" '/^src.*\.java:[0-9]+: error/ {show = ($0 ~ pat)} show' $T/err
rm -rf $T
