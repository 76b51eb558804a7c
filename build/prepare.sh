#!/usr/bin/env bash
# Run by Maven before compiling (pom.xml): puts the AARs' classes on the class path, links the
# app's resources with theirs through Debian's aapt (R classes and the resource apk that
# Robolectric reads) and builds the JNI library of the native stand-in in stubs/jni.
set -euo pipefail
cd "$(dirname "$0")/.."
jdk=$1 t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools $t/native
res=() pkgs=()
for a in $t/aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a classes.jar 'res/*' AndroidManifest.xml -d $d 2>/dev/null || true
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes -x 'META-INF/*'
  if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then
    res+=(-S $d/res)
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=vt.android.gb2
PROPS
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" stubs/jni/*.c -o $t/native/libnative-lib.so
