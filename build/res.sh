#!/bin/sh
# Links the app's and the AARs' resources with Debian's aapt2 against the API 29 framework-res,
# unpacks the AARs' classes onto the class path and writes the library R classes.
set -e
cd target
rm -rf aar flat generated-sources/r
mkdir -p aar flat generated-sources/r classes
FW=/usr/share/android-framework-res/framework-res.apk
R=; P=
for a in aars/*.aar; do
  n=$(basename $a .aar); d=aar/$n
  unzip -qqo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qqo $d/classes.jar -d classes
  for j in $d/libs/*.jar; do [ ! -f $j ] || unzip -qqo $j -d classes; done
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    aapt2 compile --dir $d/res -o flat/$n.zip
    R="$R -R flat/$n.zip"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -z "$p" ] || P="$P:$p"
done
aapt2 compile --dir ../src/main/res -o flat/app.zip
A=; [ ! -d ../src/main/assets ] || A="-A ../src/main/assets"
aapt2 link -I $FW --manifest ../src/main/AndroidManifest.xml $A --auto-add-overlay \
  $R -R flat/app.zip --extra-packages ${P#:} --java generated-sources/r -o resources.ap_
# the app's R classes are the first commit's own
rm -r generated-sources/r/com/taltatia/shaomiao
