package com.talreren.dbr;

/**
 * The barcodes decoded from one captured image.
 */
public class DecodedBarcodesResult {
}
