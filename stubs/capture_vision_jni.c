/*
 * Stand-in for the native engine's capture vision library, libTalrerenCaptureVisionJni: the
 * natives of NativeClass, NativeModelUtil and CaptureVisionRouter. Models are taken in and
 * reported on stderr, not loaded; a parser resource names its map file in one plain form,
 * a line such as
 *     "MapFile": "NAME"
 */
#include <stdio.h>
#include <string.h>
#include "engine.h"

/* Per result type bit, from 0x01 to 0x20: the callback's name and its parameter's descriptor. */
static const char *CALLBACKS[][2] = {
        {"onOriginalImageResultReceived", "Lcom/talreren/core/basic_structures/OriginalImageResultItem;"},
        {"onDecodedBarcodesReceived",     "Lcom/talreren/dbr/DecodedBarcodesResult;"},
        {"onRecognizedTextLinesReceived", "Lcom/talreren/dlr/RecognizedTextLinesResult;"},
        {"onDetectedQuadsReceived",       "Lcom/talreren/ddn/DetectedQuadsResult;"},
        {"onNormalizedImagesReceived",    "Lcom/talreren/ddn/NormalizedImagesResult;"},
        {"onParsedResultsReceived",       "Lcom/talreren/dcp/ParsedResult;"},
};

JNIEXPORT jlong JNICALL
Java_com_talreren_cvr_native_1crr_NativeClass_nativeCreateInstance(JNIEnv *env, jclass cls, jobject dispatcher) {
    return handle_create(env, dispatcher);
}

JNIEXPORT jobjectArray JNICALL
Java_com_talreren_cvr_native_1crr_NativeClass_nativeGetMethodNameAndArgsName(JNIEnv *env, jclass cls, jlong type) {
    for (int i = 0; i < 6; i++) {
        if (type == 1 << i) {
            jobjectArray result = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/String"), NULL);
            (*env)->SetObjectArrayElement(env, result, 0, (*env)->NewStringUTF(env, CALLBACKS[i][0]));
            (*env)->SetObjectArrayElement(env, result, 1, (*env)->NewStringUTF(env, CALLBACKS[i][1]));
            return result;
        }
    }
    return NULL;
}

JNIEXPORT void JNICALL
Java_com_talreren_cvr_native_1crr_NativeClass_nativeSetObservedTypes(JNIEnv *env, jclass cls, jlong handle, jint types) {
    HANDLE(handle)->observedTypes = types;
}

JNIEXPORT void JNICALL
Java_com_talreren_cvr_native_1crr_NativeClass_nativeDestroyInstance(JNIEnv *env, jclass cls, jlong handle) {
    handle_destroy(env, handle);
}

JNIEXPORT jstring JNICALL
Java_com_talreren_cvr_utils_NativeModelUtil_nativeGetMapNameBySpecification(JNIEnv *env, jclass cls, jstring spec, jint length) {
    char name[256] = "";
    const char *text = (*env)->GetStringUTFChars(env, spec, NULL);
    const char *key = strstr(text, "\"MapFile\"");
    if (key) {
        sscanf(key + strlen("\"MapFile\""), " : \"%255[^\"]\"", name);
    }
    (*env)->ReleaseStringUTFChars(env, spec, text);
    return (*env)->NewStringUTF(env, name);
}

JNIEXPORT void JNICALL
Java_com_talreren_cvr_utils_NativeModelUtil_nativeAppendResourceBuffer(JNIEnv *env, jclass cls, jstring name,
        jstring res, jint resLength, jstring map, jint mapLength) {
    const char *text = (*env)->GetStringUTFChars(env, name, NULL);
    fprintf(stderr, "engine: parser resource %s (%d chars, map %d chars)\n", text, resLength, mapLength);
    (*env)->ReleaseStringUTFChars(env, name, text);
}

JNIEXPORT void JNICALL
Java_com_talreren_cvr_utils_NativeModelUtil_nativeAppendCaffeModelBuffer(JNIEnv *env, jclass cls, jstring name,
        jbyteArray prototxt, jint prototxtLength, jbyteArray txt, jint txtLength, jbyteArray caffe, jint caffeLength) {
    const char *text = (*env)->GetStringUTFChars(env, name, NULL);
    fprintf(stderr, "engine: character model %s (prototxt %d, txt %d, caffemodel %d bytes)\n",
            text, prototxtLength, txtLength, caffeLength);
    (*env)->ReleaseStringUTFChars(env, name, text);
}

JNIEXPORT jlong JNICALL
Java_com_talreren_cvr_CaptureVisionRouter_nativeCreateInstance(JNIEnv *env, jobject router) {
    return (jlong) (intptr_t) calloc(1, sizeof(Router));
}

JNIEXPORT void JNICALL
Java_com_talreren_cvr_CaptureVisionRouter_nativeSetResultDispatcher(JNIEnv *env, jobject router, jlong instance,
        jlong dispatcher) {
    ROUTER(instance)->dispatcher = dispatcher;
}

/* Created once, through the manager's private constructor, with this instance as its mInstance. */
JNIEXPORT jobject JNICALL
Java_com_talreren_cvr_CaptureVisionRouter_nativeGetIntermediateResultManager(JNIEnv *env, jobject router,
        jlong instance) {
    Router *self = ROUTER(instance);
    if (!self->manager) {
        jclass cls = (*env)->FindClass(env, "com/talreren/core/intermediate_results/IntermediateResultManager");
        jobject manager = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(J)V"), instance);
        self->manager = (*env)->NewGlobalRef(env, manager);
    }
    return (*env)->NewLocalRef(env, self->manager);
}

JNIEXPORT void JNICALL
Java_com_talreren_cvr_CaptureVisionRouter_nativeUpdateSettings(JNIEnv *env, jobject router, jlong instance,
        jint capturedResultItemTypes, jobject roi, jboolean roiMeasuredInPercentage, jint maxParallelTasks,
        jint timeout, jint minImageCaptureInterval) {
    Router *self = ROUTER(instance);
    if (self->roi) {
        (*env)->DeleteGlobalRef(env, self->roi);
    }
    self->roi = (*env)->NewGlobalRef(env, roi);
    self->capturedResultItemTypes = capturedResultItemTypes;
    self->roiMeasuredInPercentage = roiMeasuredInPercentage;
    self->maxParallelTasks = maxParallelTasks;
    self->timeout = timeout;
    self->minImageCaptureInterval = minImageCaptureInterval;
}

/* A new object through the private six-argument constructor. */
JNIEXPORT jobject JNICALL
Java_com_talreren_cvr_CaptureVisionRouter_nativeGetSimplifiedSettings(JNIEnv *env, jobject router, jlong instance) {
    Router *self = ROUTER(instance);
    jclass cls = (*env)->FindClass(env, "com/talreren/cvr/SimplifiedCaptureVisionSettings");
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(ILcom/talreren/core/basic_structures/Quadrilateral;ZIII)V");
    return (*env)->NewObject(env, cls, init, self->capturedResultItemTypes, self->roi, self->roiMeasuredInPercentage,
                             self->maxParallelTasks, self->timeout, self->minImageCaptureInterval);
}
