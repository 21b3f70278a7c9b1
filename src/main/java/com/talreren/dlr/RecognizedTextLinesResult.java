package com.talreren.dlr;

/**
 * The text lines recognized in one captured image.
 */
public class RecognizedTextLinesResult {
}
