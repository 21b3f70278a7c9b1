package com.talreren.core.intermediate_results;

import com.talreren.core.internal.NativeLibraryLoader;
import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.intermediate_results.native_irr.NativeResultReceiverController;

/**
 * All receivers share one NativeResultReceiverController, whose handle is registered with the
 * native instance on the first add.
 */
public class IntermediateResultManager {
    static {
        // Reading the field forces the native libraries to be loaded.
        int loaded = NativeLibraryLoader.loadLibraries;
    }

    private final long mInstance;
    private NativeResultReceiverController nativeIRR = null;

    private IntermediateResultManager( long mInstance ) {
        this.mInstance = mInstance;
    }

    private void destroy() {
        removeResultReceiverController();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize( );
        // Unregisters any controller still held when this manager is collected.
        destroy();
    }

    /**
     * Get the original image from the unique Hash Id.
     * @param originalImageHashId Unique Hash Id for the original image.
     * @return The original image data.
     */
    public ImageData getOriginalImage( String originalImageHashId ) {
        return nativeGetOriginalImage( mInstance, originalImageHashId );
    }

    /**
     * Add result receiver.
     * @param receiver Which receiver should be added.
     */
    public void addResultReceiver( IntermediateResultReceiver receiver ) {
        // Created and registered only once; later adds reuse the same controller.
        if ( nativeIRR == null ) {
            nativeIRR = new NativeResultReceiverController( );
            nativeAddResultReceiver( mInstance, nativeIRR.getHandle() );
        }
        if ( nativeIRR != null ) {
            nativeIRR.addReceiver( receiver );
        }
    }

    /**
     * Remove result receiver.
     * @param receiver Which receiver should be removed.
     */
    public void removeResultReceiver( IntermediateResultReceiver receiver ) {
        // The controller stays registered even after its receivers are removed; only
        // removeResultReceiverController unregisters it.
        if ( nativeIRR != null ) {
            nativeIRR.removeReceiver( receiver );
        }
    }

    /**
     * Remove result receiver controller.
     */
    public void removeResultReceiverController() {
        if ( nativeIRR != null ) {
            nativeRemoveResultReceiver( mInstance, nativeIRR.getHandle( ) );
            // Clearing the field makes repeat calls no-ops and lets a later add register a fresh
            // controller.
            nativeIRR = null;
        }
    }

    private native ImageData nativeGetOriginalImage( long mInstance, String hashId );

    private native void nativeAddResultReceiver( long mInstance, long ptrNativeControllerHandler );

    private native void nativeRemoveResultReceiver( long mInstance, long ptrNativeControllerHandler );
}
