package com.talreren.cvr;

import android.content.Context;

import com.talreren.core.basic_structures.CapturedResultReceiver;
import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.core.intermediate_results.IntermediateResultManager;
import com.talreren.cvr.native_crr.ResultDispatcher;
import com.talreren.cvr.utils.ModelUtil;

/**
 * Loads the engine and the app's models, and joins the result receivers, the intermediate result
 * manager and the settings to one native instance.
 */
public class CaptureVisionRouter {
    static {
        // Reading the field forces the native libraries to be loaded.
        int loaded = LibraryLoader.loadLibraries;
    }

    private final long mInstance;
    private final ResultDispatcher dispatcher;

    public CaptureVisionRouter( Context context ) {
        ModelUtil.loadDcpModels( context );
        ModelUtil.loadDlrModels( context );
        mInstance = nativeCreateInstance( );
        dispatcher = new ResultDispatcher( );
        nativeSetResultDispatcher( mInstance, dispatcher.getNativeHandle( ) );
        updateSettings( new SimplifiedCaptureVisionSettings( ) );
    }

    public void addResultReceiver( CapturedResultReceiver receiver ) {
        dispatcher.addReceiver( receiver );
    }

    public void removeResultReceiver( CapturedResultReceiver receiver ) {
        dispatcher.removeReceiver( receiver );
    }

    /**
     * @return The manager of this instance's intermediate results, the same on every call.
     */
    public IntermediateResultManager getIntermediateResultManager( ) {
        return nativeGetIntermediateResultManager( mInstance );
    }

    public void updateSettings( SimplifiedCaptureVisionSettings settings ) {
        nativeUpdateSettings( mInstance, settings.capturedResultItemTypes, settings.roi, settings.roiMeasuredInPercentage,
                settings.maxParallelTasks, settings.timeout, settings.minImageCaptureInterval );
    }

    /**
     * @return New settings with the values last updated; labelSettings and barcodeSettings are null.
     */
    public SimplifiedCaptureVisionSettings getSimplifiedSettings( ) {
        return nativeGetSimplifiedSettings( mInstance );
    }

    private native long nativeCreateInstance( );

    private native void nativeSetResultDispatcher( long mInstance, long dispatcherHandle );

    private native IntermediateResultManager nativeGetIntermediateResultManager( long mInstance );

    private native void nativeUpdateSettings( long mInstance, int capturedResultItemTypes, Quadrilateral roi,
                                              boolean roiMeasuredInPercentage, int maxParallelTasks, int timeout,
                                              int minImageCaptureInterval );

    private native SimplifiedCaptureVisionSettings nativeGetSimplifiedSettings( long mInstance );
}
