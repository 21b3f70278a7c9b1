/*
 * Stand-in for the native engine's core library, libTalrerenCoreJni: the natives of
 * IntermediateResultManager and NativeResultReceiverController.
 */
#include "engine.h"

JNIEXPORT jlong JNICALL
Java_com_talreren_core_intermediate_1results_native_1irr_NativeResultReceiverController_nativeCreateInstance(
        JNIEnv *env, jclass cls, jobject controller) {
    return handle_create(env, controller);
}

JNIEXPORT void JNICALL
Java_com_talreren_core_intermediate_1results_native_1irr_NativeResultReceiverController_nativeDestroyInstance(
        JNIEnv *env, jclass cls, jlong handle) {
    handle_destroy(env, handle);
}

/* Nothing in this library hands the engine an image, so no hash id names one. */
JNIEXPORT jobject JNICALL
Java_com_talreren_core_intermediate_1results_IntermediateResultManager_nativeGetOriginalImage(
        JNIEnv *env, jobject manager, jlong instance, jstring hashId) {
    return NULL;
}

/* Where the instance keeps a controller handle, or -1. */
static int controller_index(Router *router, jlong controller) {
    for (int i = 0; i < router->controllerCount; i++) {
        if (router->controllers[i] == controller) {
            return i;
        }
    }
    return -1;
}

/* Each controller handle is registered once per instance. */
JNIEXPORT void JNICALL
Java_com_talreren_core_intermediate_1results_IntermediateResultManager_nativeAddResultReceiver(
        JNIEnv *env, jobject manager, jlong instance, jlong controller) {
    Router *router = ROUTER(instance);
    if (controller_index(router, controller) < 0) {
        router->controllers = realloc(router->controllers, (router->controllerCount + 1) * sizeof(jlong));
        router->controllers[router->controllerCount++] = controller;
    }
}

JNIEXPORT void JNICALL
Java_com_talreren_core_intermediate_1results_IntermediateResultManager_nativeRemoveResultReceiver(
        JNIEnv *env, jobject manager, jlong instance, jlong controller) {
    Router *router = ROUTER(instance);
    int i = controller_index(router, controller);
    if (i >= 0) {
        router->controllers[i] = router->controllers[--router->controllerCount];
    }
}
