/*
 * Reads one asset as text and as bytes. The text gets a line break after every line, including a
 * last line that has none in the asset. The bytes come back as stored. A missing asset gives an
 * empty string as text and null as bytes.
 */
package com.talreren.cvr.assets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetFilesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsTextWithEveryLineEndedAndBytesAsTheyAre() {
        // The asset has no line break at its end.
        assertEquals("weights\n", AssetFiles.readAssetText(context, "CharacterModel/digits.caffemodel"));
        // The bytes keep the asset as it is: seven bytes with no trailing break.
        assertArrayEquals("weights".getBytes(), AssetFiles.readAssetBytes(context, "CharacterModel/digits.caffemodel"));
    }

    @Test
    public void aMissingAssetGivesEmptyTextAndNoBytes() {
        // The two readers differ on a missing file: one gives an empty string, the other null.
        assertEquals("", AssetFiles.readAssetText(context, "CharacterModel/missing.txt"));
        assertNull(AssetFiles.readAssetBytes(context, "CharacterModel/missing.txt"));
    }
}
