/*
 * Checks VideoFrameTag's toString, which prints quality, crop flag, crop rectangle and original
 * size first, then imageId and tagType.
 */
package com.talreren.core.basic_structures;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoFrameTagTest {
    @Test
    public void printsItsFieldsWithTheImageTagsIdAndType() {
        // The second argument, 640, appears nowhere in the expected text, and the expected tagType
        // of 1 is not an argument here.
        VideoFrameTag tag = new VideoFrameTag(7, 640, 90, true, new Rect(1, 2, 3, 4), 1280, 720);
        assertEquals("VideoFrameTag{quality=90, isCropped=true, cropRegion=Rect(1, 2 - 3, 4), originalWidth=1280,"
                + " originalHeight=720, imageId=7, tagType=1}", tag.toString());
    }
}
