#!/usr/bin/env bash
# Explodes the AARs that Maven copied to target/aar (compile) and target/aar-test (test only),
# puts their classes on the class paths (target/classes, target/test-classes) and compiles the
# app's and the AARs' resources with Debian's aapt into R.java and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar-exploded" "$T/generated-sources/r"
mkdir -p "$T/aar-exploded" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

explode() { # $1 aar file, $2 class output folder
    local dir="$T/aar-exploded/$(echo "$1" | md5sum | cut -c1-12)"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$1")
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$j" ] && (cd "$2" && jar xf "$OLDPWD/$j")
    done
    rm -rf "$2/META-INF"
    echo "$dir"
}

res_args=()
packages=()
while IFS= read -r aar; do
    dir=$(explode "$aar" "$T/classes")
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done < <(find "$T/aar" -name '*.aar' | sort)

while IFS= read -r aar; do
    [ -f "$T/aar/${aar#$T/aar-test/}" ] && continue
    explode "$aar" "$T/test-classes" > /dev/null
done < <(find "$T/aar-test" -name '*.aar' | sort)

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" \
    --extra-packages "$extra" \
    -J "$T/generated-sources/r" \
    -F "$T/resources.ap_"
