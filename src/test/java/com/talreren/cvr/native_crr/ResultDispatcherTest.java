/*
 * Registers recorders that log one entry per callback into a shared list, dispatches one result of
 * every type, and compares the sorted log. Every receiver gets the whole captured result, but a
 * typed result reaches only the receivers that override its callback. observedTypes is the OR of
 * the type bits those overrides cover, and it shrinks when a receiver is removed.
 */
package com.talreren.cvr.native_crr;

import static org.junit.Assert.assertEquals;

import com.talreren.core.basic_structures.CapturedResult;
import com.talreren.core.basic_structures.CapturedResultReceiver;
import com.talreren.core.basic_structures.OriginalImageResultItem;
import com.talreren.cvr.CaptureVisionRouter;
import com.talreren.dbr.DecodedBarcodesResult;
import com.talreren.dcp.ParsedResult;
import com.talreren.ddn.DetectedQuadsResult;
import com.talreren.ddn.NormalizedImagesResult;
import com.talreren.dlr.RecognizedTextLinesResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultDispatcherTest {
    /**
     * Shared by all recorders and sorted after each dispatch, so the assertions don't depend on
     * the order in which receivers are called.
     */
    private final List<String> calls = new ArrayList<>();

    private class Recorder implements CapturedResultReceiver {
        final String name;

        Recorder(String name) {
            this.name = name;
        }

        /**
         * Every recorder has this override, so each logs "captured" once per dispatch.
         */
        @Override
        public void onCapturedResultReceived(CapturedResult result) {
            calls.add(name + ": captured");
        }
    }

    private void dispatchEveryType(ResultDispatcher dispatcher) {
        dispatcher.onCapturedResultReceived(new CapturedResult());
        dispatcher.onOriginalImageResultReceived(new OriginalImageResultItem());
        dispatcher.onDecodedBarcodesReceived(new DecodedBarcodesResult());
        dispatcher.onRecognizedTextLinesReceived(new RecognizedTextLinesResult());
        dispatcher.onDetectedQuadsReceived(new DetectedQuadsResult());
        dispatcher.onNormalizedImagesReceived(new NormalizedImagesResult());
        dispatcher.onParsedResultsReceived(new ParsedResult());
        Collections.sort(calls);
    }

    @Test
    public void fansOutOnlyTheTypedCallbacksAReceiverOverrides() {
        // Building a router first runs its static block and native setup; the router itself is not
        // kept.
        new CaptureVisionRouter(RuntimeEnvironment.getApplication());
        ResultDispatcher dispatcher = new ResultDispatcher();
        Recorder barcodes = new Recorder("barcodes") {
            @Override
            public void onDecodedBarcodesReceived(DecodedBarcodesResult result) {
                calls.add(name + ": barcodes");
            }
        };
        Recorder images = new Recorder("images") {
            @Override
            public void onOriginalImageResultReceived(OriginalImageResultItem result) {
                calls.add(name + ": original image");
            }

            @Override
            public void onParsedResultsReceived(ParsedResult result) {
                calls.add(name + ": parsed");
            }
        };
        dispatcher.addReceiver(barcodes);
        dispatcher.addReceiver(images);
        // plain overrides no typed callback, so it adds no bit.
        dispatcher.addReceiver(new Recorder("plain"));
        // 0x23 = 0x02 | 0x21: barcodes adds 0x02, and the two overrides of images add 0x21
        // together.
        assertEquals(0x23, dispatcher.observedTypes);

        dispatchEveryType(dispatcher);
        // No recorder logged text lines, quads or normalized images, because none overrides those
        // callbacks.
        assertEquals(Arrays.asList("barcodes: barcodes", "barcodes: captured", "images: captured",
                "images: original image", "images: parsed", "plain: captured"), calls);

        calls.clear();
        dispatcher.removeReceiver(images);
        // Removing images drops its 0x21, which leaves the 0x02 of barcodes.
        assertEquals(0x02, dispatcher.observedTypes);
        dispatchEveryType(dispatcher);
        assertEquals(Arrays.asList("barcodes: barcodes", "barcodes: captured", "plain: captured"), calls);
    }
}
