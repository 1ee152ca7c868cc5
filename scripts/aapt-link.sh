#!/usr/bin/env bash
# Unzips the AARs and makes R.java and the resource apk from the app's res/ with the AARs' res/ (Debian's aapt).
# Usage: aapt-link.sh AAR_FILES AAR_DIR MANIFEST RES FRAMEWORK GEN APK [ASSETS]
set -euo pipefail
aar_files=$1 aar_dir=$2 manifest=$3 res=$4 framework=$5 gen=$6 apk=$7 assets=${8:-}
mkdir -p "$aar_dir" "$gen"
res_args=() packages=()
for aar in "$aar_files"/*.aar; do
  dir="$aar_dir/$(basename "$aar" .aar)"
  [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
asset_args=()
[ -n "$assets" ] && [ -d "$assets" ] && asset_args=(-A "$assets")
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$res" "${res_args[@]}" -I "$framework" \
  ${extra:+--extra-packages "$extra"} "${asset_args[@]}" -J "$gen" -F "$apk"
