package com.talreren.core.basic_structures;

/**
 * Defining the information of an image: its id, the type of its tag and its width.
 */
public class ImageTag {
    private final int imageId;
    private final int tagType;
    private final int imageWidth;

    public ImageTag( int imageId, int tagType, int imageWidth ) {
        this.imageId = imageId;
        this.tagType = tagType;
        this.imageWidth = imageWidth;
    }

    public int getImageId() {
        return imageId;
    }

    public int getTagType() {
        return tagType;
    }
}
