/*
 * Stores the four corner points in the order passed, which is the order toString prints them.
 */
package com.talreren.core.basic_structures;

import android.graphics.Point;

import java.util.Arrays;

/**
 * A quadrilateral given by its four corner points.
 */
public class Quadrilateral {
    private final Point[] points;

    public Quadrilateral( Point point0, Point point1, Point point2, Point point3 ) {
        this.points = new Point[]{ point0, point1, point2, point3 };
    }

    @Override
    public String toString() {
        // CaptureVisionRouterTest compares roi settings through this text.
        return "Quadrilateral{points=" + Arrays.toString( points ) + '}';
    }
}
