#!/usr/bin/env bash
# Android steps of the build, run by Maven in generate-sources (pom.xml):
#  1. target/filtered-src: src/main/java and stubs/java, less the files named in build/left-out.txt, as symlinks,
#     so that kotlinc and javac compile the same set;
#  2. each AAR (copied by maven-dependency-plugin into target/aar-files) unpacked into target/aar, and its
#     classes.jar into a new target/classes (no class of a file now left out stays there);
#  3. protoc on src/main/proto into target/filtered-src;
#  4. Debian's aapt: the app's res merged with the AARs' res, and its assets, into target/app.ap_, and R for the app and each library;
#  5. Robolectric's binary-resources settings (com/android/tools/test_config.properties);
#  6. the TLS key of the API stand-in (stubs/java/stubs/api), made once into target/stub-tls.p12.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"
t=target
out=$t/filtered-src
rm -rf "$out" $t/classes $t/kotlin-classes
mkdir -p "$out" $t/classes $t/test-classes/com/android/tools

# 1. sources
left=$(mktemp)
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/left-out.txt 2>/dev/null | grep -v '^$' | sort -u > "$left" || true
for src in src/main/java stubs/java; do
  [ -d "$src" ] || continue
  (cd "$src" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | sort |
    while read -r f; do echo "$src/$f"; done
done | comm -23 - "$left" | while read -r p; do
  rel=${p#src/main/java/}; rel=${rel#stubs/java/}
  mkdir -p "$out/$(dirname "$rel")"
  ln -s "$root/$p" "$out/$rel"
done
rm -f "$left"

# 2. library classes
classes_only="lifecycle-runtime lifecycle-viewmodel lifecycle-viewmodel-ktx lifecycle-livedata lifecycle-livedata-core
  lifecycle-viewmodel-savedstate savedstate customview vectordrawable vectordrawable-animated loader drawerlayout
  interpolator cursoradapter versionedparcelable core-runtime monitor oss-android-sdk"
for a in $t/aar-files/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  if [ ! "$d/.done" -nt "$a" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    touch "$d/.done"
  fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*' 2>/dev/null
  # Kotlin finds a library's top-level functions (core-ktx's ViewGroup.children) through its .kotlin_module
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d $t/classes 2>/dev/null || true
done

# 3. protocol buffers
if [ -d src/main/proto ] && ls src/main/proto/*.proto >/dev/null 2>&1; then
  chmod +x $t/tools/protoc
  $t/tools/protoc -Isrc/main/proto --java_out="$out" src/main/proto/*.proto
fi

# 4. resources and R
res_args=()
[ -d src/main/res ] && res_args+=(-S src/main/res)
[ -d src/main/assets ] && res_args+=(-A src/main/assets)
packages=()
for d in $t/aar/*/; do
  name=$(basename "$d")
  case " $(echo $classes_only) " in *" $name "*) continue;; esac
  [ -d "$d/res" ] || continue
  res_args+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" --auto-add-overlay \
  --extra-packages "$extra" -F $t/app.ap_
# Robolectric lists an asset folder's subfolders from the package's folder entries, which aapt package writes none of
[ -d src/main/assets ] && (cd src/main && find assets -type d -printf '%p/\n' | xargs aapt add "$root/$t/app.ap_" >/dev/null)

# 5. Robolectric
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$t/app.ap_
android_custom_package=com.aldalix.onlineclassroom
PROPS

# 6. TLS key of the API stand-in; the test runs trust it through surefire's argLine (pom.xml)
if [ ! -f $t/stub-tls.p12 ]; then
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext SAN=ip:127.0.0.1,dns:localhost -keystore $t/stub-tls.p12 -storetype PKCS12 \
    -storepass stubpass -keypass stubpass >/dev/null
fi
