#!/usr/bin/env bash
# Links the app's resources with those of its AARs under aapt2, keeping the ids that R.java gives,
# and puts the AARs' classes and R classes on the class path (Maven leaves AARs off it); the classes
# of test-only AARs go where surefire adds them, not among the tests it scans.
set -euo pipefail
t=target
rm -rf "$t/aar/x" "$t/aar/test-classes" "$t/flat" "$t/generated-sources/r"
mkdir -p "$t/aar/x" "$t/flat/lib" "$t/classes" "$t/aar/test-classes" "$t/generated-sources/r"
unzip -qo "$t/aapt2/aapt2.jar" aapt2 -d "$t/aapt2" && chmod +x "$t/aapt2/aapt2"
aapt2=("$t/aapt2/aapt2")
# aapt2 is an x86-64 binary: elsewhere it runs under qemu.
[ "$(uname -m)" = x86_64 ] || aapt2=(qemu-x86_64 -L /usr/x86_64-linux-gnu -E LD_LIBRARY_PATH=/lib "${aapt2[@]}")

packages=()
for aar in "$t"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar/x/$name"
  unzip -qo "$aar" -d "$dir"
  classes="$t/aar/test-classes"
  if [ -f "$t/aar/main/$name.aar" ]; then
    classes="$t/classes"
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    [ -d "$dir/res" ] && "${aapt2[@]}" compile --dir "$dir/res" -o "$t/flat/lib/$name.zip"
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
done

# R.java's ids as aapt2's stable ids (a style's _ stands for its name's .).
awk '/static final class/ { type = $5 }
     /static int/ { name = $4; if (type == "style") gsub(/_/, ".", name); sub(/;/, "", $6)
                    printf "net.talrolor.easepay:%s/%s = 0x%x\n", type, name, $6 }' \
  src/main/java/net/talrolor/easepay/R.java > "$t/stable-ids.txt"

"${aapt2[@]}" compile --dir src/main/res -o "$t/flat/app.zip"
"${aapt2[@]}" link -o "$t/app.apk" -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --stable-ids "$t/stable-ids.txt" --auto-add-overlay \
  --java "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  $(printf -- '-R %s ' "$t"/flat/lib/*.zip) -R "$t/flat/app.zip"
# The app's own R is the one of the first commit.
rm "$t/generated-sources/r/net/talrolor/easepay/R.java"
