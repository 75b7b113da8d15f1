#!/bin/sh -e
# Builds the app and starts MainActivity under Robolectric in its test.
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -retrieve 'target/[artifact]-[revision].[ext]'
npm i --prefix target @capacitor/android@4.8.2
c=target/node_modules/@capacitor/android/capacitor/src/main
s=
for a in target/*.aar; do
	d=${a%.aar}
	unzip -qo $a -d $d
	[ -d $d/res ] && s="$s -S $d/res" || :
done
# Debian's aapt rejects <id/> in values files.
sed -i 's/<id name=/<item type="id" name=/' target/*/res/values*/*.xml
p=$(grep -ho ' package="[^"]*"' target/*/AndroidManifest.xml | cut -d'"' -f2 | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -A $c/assets -S $c/res $s -S src/main/res -I target/android-all-*.jar -F target/app.ap_ -J target --custom-package com.getcapacitor.android --extra-packages $p
j=$(find target -name '*.jar' | paste -sd:)
javac -d target/classes -cp $j $(find src target -name '*.java')
java -cp target/classes:src/test/resources:$j org.junit.runner.JUnitCore in.sydanix.student.MainActivityTest
