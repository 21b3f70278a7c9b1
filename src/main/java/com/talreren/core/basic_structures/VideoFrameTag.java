/*
 * Holds metadata for one video frame as an ImageTag: quality, whether it is cropped, the crop
 * rectangle, and the frame's original width and height. Both constructors pass a fixed 1 as the
 * second argument to ImageTag, and the setters change each field on its own, so nothing keeps the
 * crop flag and the region in agreement.
 */
package com.talreren.core.basic_structures;

import android.graphics.Rect;

/**
 * Defining the video frame information, including quality, crop region, original width, original height and if it is cropped.
 */
public class VideoFrameTag extends ImageTag {
    private int originalWidth;
    private int originalHeight;
    private int quality;
    private boolean isCropped;
    private Rect cropRegion;

    public VideoFrameTag( ) {
        // Passes image id 0, the fixed 1, and width 0; own fields start at 0, false and null.
        super( 0, 1, 0 );
    }

    public VideoFrameTag( int imageId, int imageWidth,
                          int quality, boolean isCropped, Rect cropRegion,
                          int originalWidth, int originalHeight) {
        super( imageId, 1, imageWidth );
        this.quality = quality;
        this.isCropped = isCropped;
        // The Rect is kept by reference, so later changes the caller makes to it show here too.
        this.cropRegion = cropRegion;
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
    }

    public Rect getCropRegion() {
        // Returns the stored Rect itself, which is null after the no-argument constructor.
        return cropRegion;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public int getQuality() {
        return quality;
    }

    public boolean isCropped() {
        return isCropped;
    }

    public void setCropRegion(Rect cropRegion) {
        this.cropRegion = cropRegion;
    }

    public void setCropped(boolean cropped) {
        isCropped = cropped;
    }

    public void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }

    public void setOriginalWidth(int originalWidth) {
        this.originalWidth = originalWidth;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    @Override
    public String toString() {
        return "VideoFrameTag{" +
                "quality=" + quality +
                ", isCropped=" + isCropped +
                ", cropRegion=" + cropRegion +
                ", originalWidth=" + originalWidth +
                ", originalHeight=" + originalHeight +
                ", imageId=" + getImageId() +
                ", tagType=" + getTagType() +
                '}';
    }
}
