package com.talreren.dbr;

/**
 * Settings of the barcode reader.
 */
public class SimplifiedBarcodeReaderSettings {
}
