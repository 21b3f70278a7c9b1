/*
 * Checks getTransformMatrix on an anonymous IntermediateResultUnit. Query types 0 to 3 give a copy
 * or the inverse of one of the two stored arrays, and any other type gives null. The Matrix
 * returned is the caller's to change.
 */
package com.talreren.core.intermediate_results;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntermediateResultUnitTest {
    private static final float[] SCALE_BY_TWO = {2, 0, 0, 0, 2, 0, 0, 0, 1};
    /**
     * Its determinant is 1*4 - 2*2 = 0, so it has no inverse.
     */
    private static final float[] SINGULAR = {1, 2, 0, 2, 4, 0, 0, 0, 1};
    private static final float[] IDENTITY = {1, 0, 0, 0, 1, 0, 0, 0, 1};

    /**
     * The last two arguments are the arrays the queries read: types 0 and 1 use the first, and
     * types 2 and 3 use the second.
     */
    private final IntermediateResultUnit unit =
            new IntermediateResultUnit("hash", "original", null, 0, SCALE_BY_TWO, SINGULAR) {};

    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    @Test
    public void givesCopiesAndInversesByQueryType() {
        assertArrayEquals(SCALE_BY_TWO, values(unit.getTransformMatrix(0)), 0);
        // Inverting a scale of 2 gives a scale of 0.5 on both axes.
        assertArrayEquals(new float[]{0.5f, 0, 0, 0, 0.5f, 0, 0, 0, 1}, values(unit.getTransformMatrix(1)), 0);
        assertArrayEquals(SINGULAR, values(unit.getTransformMatrix(2)), 0);
        // The rotation matrix can't be inverted.
        assertArrayEquals(IDENTITY, values(unit.getTransformMatrix(3)), 0);
        assertNull(unit.getTransformMatrix(4));
        assertNull(unit.getTransformMatrix(-1));
    }

    @Test
    public void aChangedResultLeavesTheUnitsMatrixAlone() {
        // If the unit handed out its own Matrix, these changes would show up in the next two
        // reads.
        unit.getTransformMatrix(0).setScale(5, 5);
        unit.getTransformMatrix(2).reset();
        assertArrayEquals(SCALE_BY_TWO, values(unit.getTransformMatrix(0)), 0);
        assertArrayEquals(SINGULAR, values(unit.getTransformMatrix(2)), 0);
    }
}
