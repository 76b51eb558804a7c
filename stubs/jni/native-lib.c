/* Stand-in for the app's native library: getData() returns two empty keys (the real keys are hidden; none is invented). */
#include <jni.h>

JNIEXPORT jobjectArray JNICALL
Java_vt_android_glearnb2_controller_LocalQuestionController_getData(JNIEnv *env, jobject thiz) {
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jstring empty = (*env)->NewStringUTF(env, "");
    return (*env)->NewObjectArray(env, 2, stringClass, empty);
}
