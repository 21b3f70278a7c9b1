package com.talreren.core.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.ImageTag;

public abstract class IntermediateResultUnit {

    private final String hashId;
    private final String originalImageHashId;
    private final ImageTag originalImageTag;
    private final long type;
    private final Matrix localToOriginalTransformMatrix;
    private final Matrix rotationTransformMatrix;

    protected IntermediateResultUnit( String hashId, String originalImageHashId, ImageTag originalImageTag,
                                      long type, float[] localToOriginalTransformMatrix, float[] rotationTransformMatrix) {
        this.hashId = hashId;
        this.originalImageHashId = originalImageHashId;
        this.originalImageTag = originalImageTag;
        this.type = type;

        // setValues copies the first nine floats, row by row, so the array must hold at least nine
        // and later changes to it have no effect here.
        this.localToOriginalTransformMatrix = new Matrix( );
        this.localToOriginalTransformMatrix.setValues( localToOriginalTransformMatrix );

        this.rotationTransformMatrix = new Matrix( );
        this.rotationTransformMatrix.setValues( rotationTransformMatrix );
    }

    /**
     * Get the hashId of the IntermediateResultUnit.
     * @return The hashId of the IntermediateResultUnit.
     */
    public String getHashId( ) {
        return hashId;
    }

    /**
     * Get the hashId of the original image.
     * @return The hashId of the original image.
     */
    public String getOriginalImageHashId( ) {
        return originalImageHashId;
    }

    /**
     * Get the image tag of the original image.
     */
    public ImageTag getOriginalImageTag( ) {
        return originalImageTag;
    }

    /**
     * Get the type of the IntermediateResultUnit.
     * @return The type of the IntermediateResultUnit.
     */
    public long getType( ) {
        return type;
    }

    /**
     * Get the transform matrix by the queried type.
     * @param queryType Type to query (0 to 3); other values give null.
     * @return The transform matrix result.
     */
    public Matrix getTransformMatrix( int queryType ) {
        // Stored matrices are never handed out; each branch returns a new copy or inverse, so
        // callers may modify the result.
        if ( queryType == 0 ) {
            return new Matrix( localToOriginalTransformMatrix );
        } else if ( queryType == 1 ) {
            Matrix originalToLocalTransformMatrix = new Matrix( );
            // If the matrix cannot be inverted, invert returns false and leaves the new Matrix as
            // identity, which is then returned.
            localToOriginalTransformMatrix.invert( originalToLocalTransformMatrix );
            return originalToLocalTransformMatrix;
        } else if ( queryType == 2 ) {
            return new Matrix( rotationTransformMatrix );
        } else if ( queryType == 3 ) {
            Matrix originalToInputTransformMatrix = new Matrix( );
            // Same rule as above: a non-invertible rotation matrix yields identity.
            rotationTransformMatrix.invert( originalToInputTransformMatrix );
            return originalToInputTransformMatrix;
        } else {
            return null;
        }
    }
}
