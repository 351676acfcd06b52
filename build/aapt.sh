#!/bin/bash
# Unpacks the androidx AARs that Maven copied (classes onto the class paths, resources for aapt)
# and compiles the app's resources with theirs into R.java files and target/resources.ap_.
set -e
target="$1"; framework="$2"; base="$(dirname "$target")"
unpack() { # $1: folder of AARs, $2: class output folder
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$target/aar/unpacked/$(basename "$aar" .aar)"
        rm -rf "$dir"; mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && (cd "$2" && jar xf "$jar")
        done
        if [ -d "$dir/res" ]; then
            find "$dir/res" -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
            if [ -n "$(ls -A "$dir/res")" ]; then
                resdirs+=(-S "$dir/res")
                pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
                packages="${packages:+$packages:}$pkg"
            fi
        fi
    done
}
resdirs=(); packages=""
unpack "$target/aar/main" "$target/classes"
mainres=("${resdirs[@]}"); mainpackages="$packages"
unpack "$target/aar/test" "$target/test-classes"
mkdir -p "$target/generated-sources/aapt"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${mainres[@]}" -J "$target/generated-sources/aapt" \
    -F "$target/resources.ap_" ${mainpackages:+--extra-packages "$mainpackages"}
