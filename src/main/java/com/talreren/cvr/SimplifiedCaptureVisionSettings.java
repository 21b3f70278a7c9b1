package com.talreren.cvr;

import android.graphics.Point;

import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.dbr.SimplifiedBarcodeReaderSettings;
import com.talreren.dlr.SimplifiedLabelRecognizerSettings;

/**
 * Structure Used to Configure Capture Vision Settings. Default settings are available.
 */
public class SimplifiedCaptureVisionSettings {

    /**
     * Takes every field except labelSettings and barcodeSettings, which stay null when this
     * constructor is used.
     */
    private SimplifiedCaptureVisionSettings(int capturedResultItemTypes, Quadrilateral roi, boolean roiMeasuredInPercentage, int maxParallelTasks, int timeout, int minImageCaptureInterval) {
        this.capturedResultItemTypes = capturedResultItemTypes;
        this.roi = roi;
        this.roiMeasuredInPercentage = roiMeasuredInPercentage;
        this.maxParallelTasks = maxParallelTasks;
        this.timeout = timeout;
        this.minImageCaptureInterval = minImageCaptureInterval;
    }

    /**
     * Creates settings whose ROI covers the whole image, measured in percentage.
     */
    public SimplifiedCaptureVisionSettings() {
        // Corners run clockwise from the top-left. With percentage units, 0 to 100 on both axes
        // spans the whole image. The int fields stay at zero.
        roi = new Quadrilateral(new Point(0, 0), new Point(100, 0),new Point(100, 100),new Point(0, 100));
        roiMeasuredInPercentage = true;
    }

    /**
     * The bit field that indicates the expected types of results.
     */
    public int capturedResultItemTypes;

    /**
     * Configure the image analysis region during video stream processing.
     */

    public Quadrilateral roi;

    /**
     * Indicate whether the `roi` value is measured in percentage.
     */
    public boolean roiMeasuredInPercentage;

    /**
     * The maximum number of parallel tasks.
     */
    public int maxParallelTasks;

    /**
     * Image timeout interval.
     */
    public int timeout;

    /**
     * The minimum time interval between two image captures.
     */
    public int minImageCaptureInterval;

    /**
     * @return "SimplifiedCaptureVisionSettings{" +
     * "capturedResultItemTypes=" + capturedResultItemTypes +
     * ", roi=" + roi +
     * ", roiMeasuredInPercentage=" + roiMeasuredInPercentage +
     * ", maxParallelTasks=" + maxParallelTasks +
     * ", timeout=" + timeout +
     * ", minImageCaptureInterval=" + minImageCaptureInterval + '}';
     */
    @Override
    public String toString() {
        // labelSettings and barcodeSettings are not included in this text.
        return "SimplifiedCaptureVisionSettings{" +
                "capturedResultItemTypes=" + capturedResultItemTypes +
                ", roi=" + roi +
                ", roiMeasuredInPercentage=" + roiMeasuredInPercentage +
                ", maxParallelTasks=" + maxParallelTasks +
                ", timeout=" + timeout +
                ", minImageCaptureInterval=" + minImageCaptureInterval +
                '}';
    }


    //LabelSettings
    public SimplifiedLabelRecognizerSettings labelSettings;

    //BarcodeSettings
    public SimplifiedBarcodeReaderSettings barcodeSettings;

}
