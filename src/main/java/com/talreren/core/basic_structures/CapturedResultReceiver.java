package com.talreren.core.basic_structures;

import com.talreren.dbr.DecodedBarcodesResult;
import com.talreren.dcp.ParsedResult;
import com.talreren.ddn.DetectedQuadsResult;
import com.talreren.ddn.NormalizedImagesResult;
import com.talreren.dlr.RecognizedTextLinesResult;

/**
 * Receives captured results. Every callback does nothing unless a receiver overrides it, and
 * ResultDispatcher hands a typed result only to the receivers that override its callback.
 */
public interface CapturedResultReceiver {
    default void onCapturedResultReceived(CapturedResult result) {}

    default void onDecodedBarcodesReceived(DecodedBarcodesResult result) {}

    default void onRecognizedTextLinesReceived(RecognizedTextLinesResult result) {}

    default void onDetectedQuadsReceived(DetectedQuadsResult result) {}

    default void onNormalizedImagesReceived(NormalizedImagesResult result) {}

    default void onParsedResultsReceived(ParsedResult result) {}

    default void onOriginalImageResultReceived(OriginalImageResultItem result) {}
}
