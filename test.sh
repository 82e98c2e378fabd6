set -e
which aapt2||{ apt-get update;apt-get install -y aapt;}
npm ci
{ printf '<project><modelVersion>4.0.0</modelVersion><groupId>com.jalrenex</groupId><artifactId>connects</artifactId><version>1</version><dependencies>'
printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' $(echo androidx.appcompat:appcompat:1.6.1:aar androidx.coordinatorlayout:coordinatorlayout:1.2.0:aar androidx.webkit:webkit:1.12.1:aar org.apache.cordova:framework:10.1.1:aar androidx.activity:activity:1.8.0:aar androidx.lifecycle:lifecycle-process:2.6.1:aar org.robolectric:robolectric:4.18.1:jar org.robolectric:android-all:14-robolectric-10818077:jar junit:junit:4.13.2:jar|tr : ' ')
echo '</dependencies></project>';} >pom.xml
mvn -q dependency:copy-dependencies
T=target C=node_modules/@capacitor/android/capacitor/src/main P=com.getcapacitor.android
for a in $T/dependency/*.aar; do
 unzip -qo $a -d $a.d
 unzip -qo $a.d/classes.jar -d $T/test-classes
 P=$P:$(sed -n 's/.*package="\([^"]*\).*/\1/p' $a.d/AndroidManifest.xml)
done
for r in $T/dependency/*/res $C/res src/main/res; do i=$((i+1)); aapt2 compile --dir $r -o $T/$i.zip; done
aapt2 link -I $T/dependency/android-all*.jar --manifest src/main/AndroidManifest.xml -A src/main/assets -A $C/assets --extra-packages $P --java $T/gen -o $T/app.apk $T/*.zip
rm $T/gen/com/jalrenex/connects/R.java
javac -d $T/test-classes -cp "$T/dependency/*:$T/test-classes" $(find $C/java src $T/gen -name '*.java')
cp -r src/test/resources/. $T/test-classes
mvn -q surefire:test
