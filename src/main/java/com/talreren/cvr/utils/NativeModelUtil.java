package com.talreren.cvr.utils;

/**
 * The engine's entry points for the models that ModelUtil loads.
 */
final class NativeModelUtil {
    private NativeModelUtil() {}

    /**
     * @return The name of the map file that a parser resource names, or an empty string.
     */
    static native String nativeGetMapNameBySpecification(String spec, int length);

    static native void nativeAppendResourceBuffer(String name, String res, int resLength, String map, int mapLength);

    static native void nativeAppendCaffeModelBuffer(String name, byte[] prototxt, int prototxtLength,
                                                    byte[] txt, int txtLength, byte[] caffe, int caffeLength);
}
