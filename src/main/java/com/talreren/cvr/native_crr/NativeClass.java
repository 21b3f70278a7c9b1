package com.talreren.cvr.native_crr;

/**
 * The engine's entry points for a ResultDispatcher.
 */
final class NativeClass {
    private NativeClass() {}

    static native long nativeCreateInstance(ResultDispatcher dispatcher);

    /**
     * @param type One result type bit.
     * @return The name of that type's callback, then its parameter type descriptors.
     */
    static native String[] nativeGetMethodNameAndArgsName(long type);

    static native void nativeSetObservedTypes(long handle, int types);

    static native void nativeDestroyInstance(long handle);
}
