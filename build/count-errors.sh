#!/usr/bin/env bash
# Counts the compile errors in ecj's log and fails when there are more than build/compile-errors allows.
set -euo pipefail
log=$1 kept=$2
count=$(grep -cE '^[0-9]+\. ERROR in ' "$log" || true)
allowed=$(tr -dc 0-9 < "$kept")
echo "compile errors: $count (allowed: $allowed)"
if [ "$count" -gt "$allowed" ]; then
  echo "more compile errors than build/compile-errors allows" >&2
  exit 1
fi
