# Sourced before Maven (. build/settings.sh): the settings the native comon-lib stand-in hands to the
# app and the stand-in server reads. Each unset one gets a random value made now; AES key and IV are
# 16 hex characters (16 bytes, AES-128).
shaomiao_random() { od -An -N8 -tx1 /dev/urandom | tr -d ' \n'; }
: "${SHAOMIAO_SIGN:=$(shaomiao_random)}"
: "${SHAOMIAO_WECHAT_APPID:=$(shaomiao_random)}"
: "${SHAOMIAO_AES_KEY:=$(shaomiao_random)}"
: "${SHAOMIAO_AES_IV:=$(shaomiao_random)}"
: "${SHAOMIAO_TOKEN_APP:=$(shaomiao_random)}"
export SHAOMIAO_SIGN SHAOMIAO_WECHAT_APPID SHAOMIAO_AES_KEY SHAOMIAO_AES_IV SHAOMIAO_TOKEN_APP
unset -f shaomiao_random
