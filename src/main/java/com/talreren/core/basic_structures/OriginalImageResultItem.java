package com.talreren.core.basic_structures;

/**
 * The original image of a captured result.
 */
public class OriginalImageResultItem {
}
