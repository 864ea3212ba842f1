/* Stand-in for the native game core libcrazyBoom: logs each pay result it is handed. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_cyroren_baolieshuiguo_crazyBoom_nativePayResult(
		JNIEnv *env, jclass cls, jint errorInt, jstring productID) {
	char text[256];
	const char *id = (*env)->GetStringUTFChars(env, productID, NULL);
	snprintf(text, sizeof text, "nativePayResult %d %s", (int) errorInt, id);
	(*env)->ReleaseStringUTFChars(env, productID, id);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "crazyBoom"),
			(*env)->NewStringUTF(env, text));
}
