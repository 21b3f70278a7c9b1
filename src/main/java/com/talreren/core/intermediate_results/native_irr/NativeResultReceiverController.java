/*
 * Pairs a concurrent set of intermediate result receivers with a native instance that is created
 * with a reference to this controller. The instance lives until finalize destroys it.
 */
package com.talreren.core.intermediate_results.native_irr;

import com.talreren.core.intermediate_results.IntermediateResultReceiver;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the intermediate result receivers of one manager; its native handle is what the manager
 * registers with the engine.
 */
public final class NativeResultReceiverController {
    private long nativeHandle;
    /**
     * A concurrent key set, so receivers can be added and removed from different threads without a
     * lock; adding the same receiver twice keeps one entry.
     */
    private final Set<IntermediateResultReceiver> receivers = ConcurrentHashMap.newKeySet();

    public NativeResultReceiverController() {
        this.nativeHandle = nativeCreateInstance(this);
    }

    public final void addReceiver(IntermediateResultReceiver receiver) {
        this.receivers.add(receiver);
    }

    public final void removeReceiver(IntermediateResultReceiver receiver) {
        this.receivers.remove(receiver);
    }

    protected final void finalize() throws Throwable {
        super.finalize();
        nativeDestroyInstance(this.nativeHandle);
        // Zeroing the handle makes getHandle return 0 once the native instance is gone.
        this.nativeHandle = 0;
    }

    public final long getHandle() {
        return this.nativeHandle;
    }

    private static native long nativeCreateInstance(NativeResultReceiverController controller);

    private static native void nativeDestroyInstance(long handle);
}
