/*
 * Stand-in for the game's native side (libMyGame.so, the cocos2d-x game's C++ code), which is not
 * rebuilt here: each native method of AppActivity logs its call, and its argument, under the tag
 * "MyGame" with android.util.Log.
 */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *call, jstring arg, int hasArg) {
    char message[1024];
    const char *text = arg ? (*env)->GetStringUTFChars(env, arg, NULL) : NULL;
    if (hasArg) {
        snprintf(message, sizeof message, "%s(%s)", call, text ? text : "null");
    } else {
        snprintf(message, sizeof message, "%s()", call);
    }
    if (text) {
        (*env)->ReleaseStringUTFChars(env, arg, text);
    }
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "MyGame"), (*env)->NewStringUTF(env, message));
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_addCashBagPoint(JNIEnv *env, jclass cls) {
    logCall(env, "addCashBagPoint", NULL, 0);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_videoBtnEnable(JNIEnv *env, jclass cls) {
    logCall(env, "videoBtnEnable", NULL, 0);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_loadVideoAds(JNIEnv *env, jclass cls) {
    logCall(env, "loadVideoAds", NULL, 0);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_setUserAvatar(JNIEnv *env, jclass cls) {
    logCall(env, "setUserAvatar", NULL, 0);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_setVideoPath(JNIEnv *env, jclass cls, jstring path) {
    logCall(env, "setVideoPath", path, 1);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_exitGame(JNIEnv *env, jclass cls) {
    logCall(env, "exitGame", NULL, 0);
}
