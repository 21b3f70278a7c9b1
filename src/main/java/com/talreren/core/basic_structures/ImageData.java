package com.talreren.core.basic_structures;

/**
 * The image data of an original image, as the engine returns it.
 */
public class ImageData {
}
