# Unpacked AARs (target/aar/*) -> classes into target/classes, R.java into target/gen, resources into target/res.ap_
set -e
cd target
S=(); P=
for f in aar/*.aar; do
  a=${f%.aar}/; unzip -qo "$f" -d "$a"
  for j in "$a"classes.jar "$a"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  if [ -d "$a"res ]; then
    grep -rlZ '<id name=' "$a"res | xargs -0r sed -i 's/<id name=/<item type="id" name=/g'
    S+=(-S "$a"res); P+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a"AndroidManifest.xml):
  fi
done
mkdir -p gen
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.ap_ --extra-packages "${P%:}"
