/*
 * Loads the native libraries when the class initializes, so reading loadLibraries from elsewhere
 * forces the loading to happen once. Four optional libraries are tried first, and each is skipped
 * if it cannot be linked.
 */
package com.talreren.cvr;

final class LibraryLoader {

    // Assigned in the static block so that reading it triggers the library loading.
    public static final int loadLibraries;
    static {
        loadLibraries = 0;
        try {
            System.loadLibrary("TalrerenBarcodeReaderJni");
        } catch (UnsatisfiedLinkError ignored) {}

        try {
            System.loadLibrary("TalrerenLabelRecognizerJni");
        } catch (UnsatisfiedLinkError ignored) {}

        try {
            System.loadLibrary("TalrerenDocumentNormalizerJni");
        } catch (UnsatisfiedLinkError ignored) {}

        try {
            System.loadLibrary("TalrerenCodeParserJni");
        } catch (UnsatisfiedLinkError ignored) {}

        // Unlike the calls above, these two are not caught, so a missing core or capture library
        // makes class initialization fail.
        System.loadLibrary("TalrerenCoreJni");
        System.loadLibrary("TalrerenCaptureVisionJni");
    }
}
