# Run by Maven before compiling: puts each AAR's classes into target/classes and makes R with aapt.
set -e
cd target
mkdir -p classes gen x
res= pkgs=
for a in aar/*.aar; do
  d=x/$(basename $a .aar)
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  [ -d $d/res ] && res="$res -S $d/res"
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -S ../stubs/res $res \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages ${pkgs#:}:com.pes.androidmaterialcolorpickerdialog -J gen -F app.ap_
