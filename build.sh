#!/usr/bin/env bash
# Gets the AndroidX AARs without their dependencies (their poms don't resolve), unpacks their classes
# into target/classes, makes target/app.apk and the R classes with aapt, then runs Maven with the arguments given.
set -e
cd "$(dirname "$0")"
t=target
mkdir -p $t/gen $t/classes
if [ ! -d $t/deps ]; then
  while read -r g as v p; do for a in ${as//,/ }; do
    echo "<dependency><groupId>androidx.$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${p:-aar}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done; done > $t/deps.xml <<'L'
activity activity,activity-compose 1.11.0
annotation annotation-experimental 1.4.1
annotation annotation-jvm 1.9.1 jar
arch.core core-common 2.2.0 jar
arch.core core-runtime 2.2.0
autofill autofill 1.0.0
collection collection-jvm 1.5.0 jar
compose.animation animation-android,animation-core-android 1.8.1
compose.foundation foundation-android,foundation-layout-android 1.8.1
compose.material material-ripple-android 1.8.1
compose.material material-icons-core-android 1.7.8
compose.material3 material3-android 1.4.0
compose.runtime runtime-android,runtime-annotation-android 1.9.0
compose.runtime runtime-saveable-android 1.8.2
compose.ui ui-android,ui-geometry-android,ui-graphics-android,ui-text-android,ui-unit-android,ui-util-android 1.8.2
core core,core-ktx 1.13.1
core core-viewtree 1.0.0
customview customview-poolingcontainer 1.0.0
emoji2 emoji2 1.4.0
graphics graphics-path 1.0.1
interpolator interpolator 1.0.0
lifecycle lifecycle-common-jvm 2.8.7 jar
lifecycle lifecycle-runtime-android,lifecycle-runtime-compose-android,lifecycle-viewmodel-android 2.8.7
lifecycle lifecycle-livedata-core,lifecycle-process,lifecycle-viewmodel-savedstate 2.8.7
savedstate savedstate 1.2.1
startup startup-runtime 1.1.1
test monitor 1.8.0
tracing tracing 1.1.0
versionedparcelable versionedparcelable 1.1.1
L
  echo "<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>$(cat $t/deps.xml)</dependencies></project>" > $t/deps.xml
  mvn -q -f $t/deps.xml dependency:copy-dependencies -DoutputDirectory=deps
fi
for f in $t/deps/*; do
  n=$(basename $f); d=$t/aar/${n%.*}
  [ -d $d ] && continue
  mkdir -p $d
  if [[ $f == *.jar ]]; then unzip -qo $f -d $t/classes; continue; fi
  unzip -qo $f -d $d
  unzip -qo $d/classes.jar -d $t/classes
done
sed -i 's/<id name=/<item type="id" name=/; s/<attr name="android:lStar"\/>/<attr format="float" name="android_lStar"\/>/' $t/aar/*/res/values/values.xml
pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/*/AndroidManifest.xml | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $(printf -- '-S %s ' $t/aar/*/res) \
  --extra-packages $pk -I /usr/share/android-framework-res/framework-res.apk -J $t/gen -F $t/app.apk
rm $t/gen/com/gallarel/nztides/R.java
javac -nowarn -d $t/classes $(find $t/gen -name R.java)
mvn -B "${@:-test}"
