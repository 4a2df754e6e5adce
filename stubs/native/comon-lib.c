/*
 * Stands in for the app's native library comon-lib (JNI methods of com.taltatia.common.ComNative).
 * Each value is read from an environment variable (build/settings.sh sets them); none is written
 * here. An unset variable gives "".
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL Java_com_taltatia_common_ComNative_getSign(JNIEnv *env, jclass cls) {
    return setting(env, "SHAOMIAO_SIGN");
}

JNIEXPORT jstring JNICALL Java_com_taltatia_common_ComNative_getWechatAppId(JNIEnv *env, jclass cls) {
    return setting(env, "SHAOMIAO_WECHAT_APPID");
}

JNIEXPORT jstring JNICALL Java_com_taltatia_common_ComNative_getAesKey(JNIEnv *env, jclass cls) {
    return setting(env, "SHAOMIAO_AES_KEY");
}

JNIEXPORT jstring JNICALL Java_com_taltatia_common_ComNative_getAesIv(JNIEnv *env, jclass cls) {
    return setting(env, "SHAOMIAO_AES_IV");
}

JNIEXPORT jstring JNICALL Java_com_taltatia_common_ComNative_getTokenApp(JNIEnv *env, jclass cls) {
    return setting(env, "SHAOMIAO_TOKEN_APP");
}
