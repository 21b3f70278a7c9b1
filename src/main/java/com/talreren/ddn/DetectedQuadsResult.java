package com.talreren.ddn;

/**
 * The quadrilaterals detected in one captured image.
 */
public class DetectedQuadsResult {
}
