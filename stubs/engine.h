/*
 * Stand-in for the native engine (not the engine itself): what its two libraries,
 * libTalrerenCoreJni and libTalrerenCaptureVisionJni, share. It recognizes nothing; it keeps
 * the handles, receivers and settings that the Java side hands it.
 */
#ifndef TALREREN_ENGINE_STAND_IN_H
#define TALREREN_ENGINE_STAND_IN_H

#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

/* The instance behind a ResultDispatcher or a NativeResultReceiverController: its Java object,
   weakly held so that the object can still be finalized, and the result types it observes. */
typedef struct {
    jweak owner;
    jint observedTypes;
} Handle;

/* The instance behind a CaptureVisionRouter, which is also the mInstance of its
   IntermediateResultManager. */
typedef struct {
    jlong *controllers;
    int controllerCount;
    jlong dispatcher;
    jobject manager;
    jint capturedResultItemTypes, maxParallelTasks, timeout, minImageCaptureInterval;
    jobject roi;
    jboolean roiMeasuredInPercentage;
} Router;

#define HANDLE(h) ((Handle *) (intptr_t) (h))
#define ROUTER(h) ((Router *) (intptr_t) (h))

static jlong handle_create(JNIEnv *env, jobject owner) {
    Handle *handle = calloc(1, sizeof *handle);
    handle->owner = (*env)->NewWeakGlobalRef(env, owner);
    return (jlong) (intptr_t) handle;
}

static void handle_destroy(JNIEnv *env, jlong handle) {
    if (handle) {
        (*env)->DeleteWeakGlobalRef(env, HANDLE(handle)->owner);
        free(HANDLE(handle));
    }
}

#endif
