package com.talreren.core.internal;

public final class NativeLibraryLoader {

    // Assigned in the static block so that reading it triggers the library loading.
    public static final int loadLibraries;
    static {
        loadLibraries = 0;
        System.loadLibrary("TalrerenCoreJni");
    }
}
