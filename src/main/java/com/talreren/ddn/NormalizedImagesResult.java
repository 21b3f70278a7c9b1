package com.talreren.ddn;

/**
 * The images normalized from one captured image.
 */
public class NormalizedImagesResult {
}
