#!/bin/bash
# Unpacks the AARs, patches their res for Debian's aapt2, links the app's resources with them (the ids of the
# committed R.java kept as stable ids) and unpacks the AAR classes into target/classes.
set -e
cd "$(dirname "$0")"
T=target; rm -rf $T/aar-x $T/generated-sources/r $T/flat; mkdir -p $T/aar-x $T/generated-sources/r $T/classes $T/flat
R=(); P=()
for a in $T/aars/*.aar; do
  n=$(basename $a .aar); d=$T/aar-x/$n; mkdir -p $d; (cd $d && unzip -qo ../../../$a)
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../aar-x/$n/classes.jar -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' 'META-INF/*.version' 'META-INF/proguard/*' 'META-INF/com.android.tools/*')
  for j in $d/libs/*.jar; do [ -f "$j" ] && (cd $T/classes && unzip -qo ../../$j -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' 'META-INF/*.version' 'META-INF/proguard/*' 'META-INF/com.android.tools/*'); done
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    find $d/res -name '*.xml' -exec sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/"@id\//"@+id\//g; s#<attr name="android:lStar"/>##g; s#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' {} +
    aapt2 compile --dir $d/res -o $T/flat/$n.zip 2>/dev/null
    R+=(-R $T/flat/$n.zip); P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  fi
done
# The UI kit's own resources are linked like a library's, its R class in the kit's package.
aapt2 compile --dir src/main/res-uikit -o $T/flat/uikit.zip; R+=(-R $T/flat/uikit.zip); P+=(com.lorsaria.sdk.uikit)
# Every resource of the committed R.java keeps its id: they are handed to aapt2 as stable ids.
sed -n 's/^ *public static final class \([a-z]*\) .*/T \1/p; s/^ *public static int \([A-Za-z0-9_]*\) = \(0x[0-9a-f]*\);/\1 \2/p' \
  src/main/java/com/sysalin/serbawisata/R.java \
  | awk '$1 == "T" { t = $2; next } { n = $1; if (t == "style") gsub("_", ".", n); print "com.sysalin.serbawisata:" t "/" n " = " $2 }' > $T/stable-ids.txt
aapt2 compile --dir src/main/res -o $T/flat/app.zip
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt2 link -o $T/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --java $T/generated-sources/r --auto-add-overlay --non-final-ids --stable-ids $T/stable-ids.txt \
  --extra-packages "$(IFS=:; echo "${P[*]}")" "${A[@]}" "${R[@]}" $T/flat/app.zip 2>&1 | grep -v ': warn: ' || true
[ -f $T/resources.ap_ ]
# The app's R class is the committed R.java.
rm -f $T/generated-sources/r/com/sysalin/serbawisata/R.java
# android:lStar (API 31) is unknown to this framework-res: alias its styleable index to the library's own lStar.
find $T/generated-sources/r -name R.java -exec sed -i 's/\(public static int ColorStateListItem_lStar *= *\([0-9]*\);\)/\1 public static int ColorStateListItem_android_lStar = \2;/' {} +
