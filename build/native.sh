#!/bin/sh
# Builds the JNI stand-ins in stubs/native (lib<name>.so from each <name>.c) into target/native.
set -e
JH=$(dirname $(dirname $(readlink -f $(command -v javac))))
mkdir -p target/native
for c in stubs/native/*.c; do
  [ -f "$c" ] || continue
  gcc -shared -fPIC -O2 -I$JH/include -I$JH/include/linux -o target/native/lib$(basename $c .c).so $c
done
