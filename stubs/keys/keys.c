/*
 * Stand-in for the app's native library "keys", which can't be had.
 * BannerApplication's static getters return the Base64 of a URL; here each URL is built from the
 * setting bannermaker.server (a system property, default http://127.0.0.1:8765/), so the app
 * talks to the local stub server (stubs/server) on this machine.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static jstring urlOf(JNIEnv *env, const char *path) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "bannermaker.server"),
            (*env)->NewStringUTF(env, "http://127.0.0.1:8765/"));
    const char *server = (*env)->GetStringUTFChars(env, value, NULL);
    size_t n = strlen(server) + strlen(path);
    char *url = malloc(n + 1);
    strcpy(url, server);
    strcat(url, path);
    (*env)->ReleaseStringUTFChars(env, value, server);

    char *out = malloc(4 * ((n + 2) / 3) + 1);
    size_t o = 0;
    for (size_t i = 0; i < n; i += 3) {
        unsigned v = (unsigned char) url[i] << 16;
        if (i + 1 < n) v |= (unsigned char) url[i + 1] << 8;
        if (i + 2 < n) v |= (unsigned char) url[i + 2];
        out[o++] = B64[(v >> 18) & 63];
        out[o++] = B64[(v >> 12) & 63];
        out[o++] = i + 1 < n ? B64[(v >> 6) & 63] : '=';
        out[o++] = i + 2 < n ? B64[v & 63] : '=';
    }
    out[o] = 0;
    jstring result = (*env)->NewStringUTF(env, out);
    free(url);
    free(out);
    return result;
}

JNIEXPORT jstring JNICALL
Java_com_mivilix_bannermaker_BannerApplication_getNativeKeyBase(JNIEnv *env, jclass cls) {
    return urlOf(env, "api/");
}

JNIEXPORT jstring JNICALL
Java_com_mivilix_bannermaker_BannerApplication_getNativeKeyAdManage(JNIEnv *env, jclass cls) {
    return urlOf(env, "api/admanage");
}

JNIEXPORT jstring JNICALL
Java_com_mivilix_bannermaker_BannerApplication_getNativeKeyBaseAsset(JNIEnv *env, jclass cls) {
    return urlOf(env, "files/");
}

JNIEXPORT jstring JNICALL
Java_com_mivilix_bannermaker_BannerApplication_getNativeBgImage(JNIEnv *env, jclass cls) {
    return urlOf(env, "bg/");
}
