/*
 * Bridges a native result source to any number of Java CapturedResultReceiver objects. The
 * constructor registers this dispatcher with the native side. addReceiver uses reflection to find
 * which typed callbacks a receiver overrides and stores that as a bit mask. It then sends the OR
 * of all masks to the native side. Each typed callback fans out only to receivers whose mask has
 * its bit, while onCapturedResultReceived reaches every receiver. The native instance is destroyed
 * in finalize, after which the handle reads 0.
 */
package com.talreren.cvr.native_crr;

import com.talreren.core.basic_structures.CapturedResult;
import com.talreren.core.basic_structures.CapturedResultReceiver;
import com.talreren.core.basic_structures.OriginalImageResultItem;
import com.talreren.dbr.DecodedBarcodesResult;
import com.talreren.dcp.ParsedResult;
import com.talreren.ddn.DetectedQuadsResult;
import com.talreren.ddn.NormalizedImagesResult;
import com.talreren.dlr.RecognizedTextLinesResult;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ResultDispatcher implements CapturedResultReceiver {
    /**
     * Handle of the native instance created for this dispatcher; it is passed to every
     * nativeSetObservedTypes call and zeroed in finalize.
     */
    private long nativeHandle;
    // Maps each receiver to the bit mask of result types whose callbacks it overrides.
    private final ConcurrentHashMap<CapturedResultReceiver, Integer> receivers = new ConcurrentHashMap<>();

    public ResultDispatcher() {
        this.nativeHandle = NativeClass.nativeCreateInstance(this);
    }

    /**
     * OR of every registered receiver's mask, as last sent to the native side.
     */
    int observedTypes = 0;

    public final void addReceiver(CapturedResultReceiver receiver) {
        Class<?> receiverClass = receiver.getClass();

        int types = 0;

        // i takes the six values 1, 2, 4, 8, 16 and 32, matching the bits 0x01 to 0x20 tested by
        // the typed dispatch methods below.
        for (long i = 1; i <= 32; i <<= 1) {
            // The first element is the callback name and the rest are parameter type descriptors.
            // For example, "Lcom/talreren/dbr/DecodedBarcodesResult;" becomes
            // "com.talreren.dbr.DecodedBarcodesResult".
            String[] nameAndDescriptors = NativeClass.nativeGetMethodNameAndArgsName(i);
            assert nameAndDescriptors != null && nameAndDescriptors.length >= 1;
            String name = nameAndDescriptors[0];
            Class<?>[] parameterTypes = new Class<?>[nameAndDescriptors.length - 1];
            try {
                // skip the first one (i.e. the name).
                for (int j = 1; j < nameAndDescriptors.length; ++j) {
                    String part = nameAndDescriptors[j].replace("/", ".");
                    part = part.replace(";", "");
                    // strip the leading 'L' of a type descriptor
                    if (part.startsWith("L")) {
                        part = part.substring(1);
                    }
                    parameterTypes[j - 1] = Class.forName(part);
                }
                // When the receiver does not override the callback, getMethod on its class
                // resolves to the interface's own method, so the two are equal and the bit stays
                // clear.
                Method interfaceMethod = CapturedResultReceiver.class.getMethod(name, parameterTypes);
                Method receiverMethod = receiverClass.getMethod(name, parameterTypes);
                if (!interfaceMethod.equals(receiverMethod)) {
                    types |= i;
                }
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // skip this result type
            }
        }
        // Adding the same receiver again replaces its mask, but observedTypes only gains bits
        // here; it is rebuilt from scratch only in removeReceiver.
        this.receivers.put(receiver, types);
        // let the native side dispatch results of these types to here.
        this.observedTypes |= types;
        NativeClass.nativeSetObservedTypes(this.nativeHandle, this.observedTypes);
    }

    /**
     * No mask check: every registered receiver gets the combined result.
     */
    public final void onCapturedResultReceived(CapturedResult result) {
        for (Map.Entry<CapturedResultReceiver, Integer> entry : receivers.entrySet()) {
            entry.getKey().onCapturedResultReceived(result);
        }
    }

    public final void onDecodedBarcodesReceived(DecodedBarcodesResult result) {
        for (Map.Entry<CapturedResultReceiver, Integer> entry : receivers.entrySet()) {
            if ((entry.getValue() & 0x02) != 0) {
                entry.getKey().onDecodedBarcodesReceived(result);
            }
        }
    }

    public final void onRecognizedTextLinesReceived(RecognizedTextLinesResult result) {
        for (Map.Entry<CapturedResultReceiver, Integer> entry : receivers.entrySet()) {
            if ((entry.getValue() & 0x04) != 0) {
                entry.getKey().onRecognizedTextLinesReceived(result);
            }
        }
    }

    public final void onDetectedQuadsReceived(DetectedQuadsResult result) {
        for (Map.Entry<CapturedResultReceiver, Integer> entry : receivers.entrySet()) {
            if ((entry.getValue() & 0x08) != 0) {
                entry.getKey().onDetectedQuadsReceived(result);
            }
        }
    }

    public final void onNormalizedImagesReceived(NormalizedImagesResult result) {
        for (Map.Entry<CapturedResultReceiver, Integer> entry : receivers.entrySet()) {
            if ((entry.getValue() & 0x10) != 0) {
                entry.getKey().onNormalizedImagesReceived(result);
            }
        }
    }

    public final void onParsedResultsReceived(ParsedResult result) {
        for (Map.Entry<CapturedResultReceiver, Integer> entry : receivers.entrySet()) {
            if ((entry.getValue() & 0x20) != 0) {
                entry.getKey().onParsedResultsReceived(result);
            }
        }
    }

    public final void onOriginalImageResultReceived(OriginalImageResultItem result) {
        for (Map.Entry<CapturedResultReceiver, Integer> entry : receivers.entrySet()) {
            // The original-image callback uses the lowest bit, 0x01.
            if ((entry.getValue() & 0x01) != 0) {
                entry.getKey().onOriginalImageResultReceived(result);
            }
        }
    }

    public final void removeReceiver(CapturedResultReceiver receiver) {
        this.receivers.remove(receiver);

        // The union is rebuilt from the remaining receivers rather than clearing the removed
        // receiver's bits, because another receiver may still want the same type. With no
        // receivers left it becomes 0.
        this.observedTypes = 0;
        for (Map.Entry<CapturedResultReceiver, Integer> entry : this.receivers.entrySet()) {
            this.observedTypes |= entry.getValue();
        }

        NativeClass.nativeSetObservedTypes(this.nativeHandle, this.observedTypes);
    }

    /**
     * Runs when the collector finalizes this object and releases the native instance.
     */
    protected final void finalize() throws Throwable {
        super.finalize();
        NativeClass.nativeDestroyInstance(this.nativeHandle);
        this.nativeHandle = 0;
    }

    /**
     * Returns 0 once finalize has run.
     */
    public final long getNativeHandle() {
        return this.nativeHandle;
    }
}
