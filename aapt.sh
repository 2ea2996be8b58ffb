#!/bin/sh
# Run by Maven: unpacks the AARs' classes into target/classes, links src/main/res with their
# resources into R classes and target/resources.ap_, and tells Robolectric where these are.
set -e
T=$(pwd)/target
M=$(pwd)/src/main/AndroidManifest.xml
mkdir -p "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
S=
P=
for a in "$T"/aar/*.aar; do
    d=${a%.aar}
    rm -rf "$d" && mkdir "$d" && cd "$d" && jar xf "$a"
    if [ -f classes.jar ]; then (cd "$T/classes" && jar xf "$d/classes.jar"); fi
    if [ -f res/values/values.xml ]; then
        sed -i 's#<id name=\("[^"]*"\) */>#<item type="id" name=\1/>#g' res/values/values.xml
    fi
    if [ -d res ]; then S="$S -S $d/res"; fi
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M "$M" -I /usr/share/android-framework-res/framework-res.apk \
    -S "$T/../src/main/res" $S --extra-packages "${P#:}" -J "$T/generated-sources/r" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.free.camera.translator\n' \
    "$M" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
