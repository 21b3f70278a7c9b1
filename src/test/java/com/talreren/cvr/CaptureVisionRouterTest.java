/*
 * Builds a router on the Robolectric application and checks three things. The first is which model
 * files reach the engine, judged from the ModelUtil log. The second is that settings read back
 * equal the last update without the module settings. The third is that the intermediate result
 * manager stays one object through repeated add and remove calls.
 */
package com.talreren.cvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Point;

import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.core.intermediate_results.IntermediateResultManager;
import com.talreren.core.intermediate_results.IntermediateResultReceiver;
import com.talreren.dbr.SimplifiedBarcodeReaderSettings;
import com.talreren.dlr.SimplifiedLabelRecognizerSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaptureVisionRouterTest {
    /**
     * JUnit makes a new test object for each test, so each test gets a fresh router that has
     * loaded the models and applied the default settings.
     */
    private final CaptureVisionRouter router = new CaptureVisionRouter(RuntimeEnvironment.getApplication());

    @Test
    public void handsOnlyCompleteModelsToTheEngine() {
        List<String> handedOn = new ArrayList<>();
        // Case is ignored because the two messages spell it "Before native" and "before native".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ModelUtil")) {
            if (item.msg.toLowerCase().contains("before native")) {
                handedOn.add(item.msg);
            }
        }
        // plain.dcpres names no map, hollow.dcpres an empty one, notes.txt is no resource and
        // letters has no .txt.
        assertEquals(Arrays.asList(
                "loadAllDcpModels. Before native. ResFileName: passport.dcpres   mapFileName: passport.map",
                "loadAllDlrModels: before native. modelName = digits"), handedOn);
    }

    @Test
    public void keepsTheUpdatedSettingsWithoutTheModuleSettings() {
        SimplifiedCaptureVisionSettings defaults = new SimplifiedCaptureVisionSettings();
        // The defaults are no item types, a roi from 0 to 100 on both axes with
        // roiMeasuredInPercentage true, and zero parallel tasks, timeout and capture interval.
        assertEquals("SimplifiedCaptureVisionSettings{capturedResultItemTypes=0, roi=Quadrilateral{points=[Point(0, 0),"
                + " Point(100, 0), Point(100, 100), Point(0, 100)]}, roiMeasuredInPercentage=true, maxParallelTasks=0,"
                + " timeout=0, minImageCaptureInterval=0}", defaults.toString());
        // The constructor has already applied these defaults, so a new router reads back the same
        // text.
        assertEquals(defaults.toString(), router.getSimplifiedSettings().toString());

        SimplifiedCaptureVisionSettings settings = new SimplifiedCaptureVisionSettings();
        // 0x06 sets bits 1 and 2 of the item type mask.
        settings.capturedResultItemTypes = 0x06;
        settings.roi = new Quadrilateral(new Point(10, 10), new Point(90, 10), new Point(90, 90), new Point(10, 90));
        settings.roiMeasuredInPercentage = false;
        settings.maxParallelTasks = 4;
        settings.timeout = 500;
        settings.minImageCaptureInterval = 30;
        // updateSettings passes neither module setting to the engine, so both come back null
        // below.
        settings.labelSettings = new SimplifiedLabelRecognizerSettings();
        settings.barcodeSettings = new SimplifiedBarcodeReaderSettings();
        router.updateSettings(settings);

        SimplifiedCaptureVisionSettings read = router.getSimplifiedSettings();
        // Each read builds a new object, so equality is checked through toString.
        assertNotSame(settings, read);
        assertEquals(settings.toString(), read.toString());
        assertNull(read.labelSettings);
        assertNull(read.barcodeSettings);
    }

    @Test
    public void managesIntermediateResultReceivers() {
        IntermediateResultManager manager = router.getIntermediateResultManager();
        assertSame(manager, router.getIntermediateResultManager());
        IntermediateResultReceiver first = new IntermediateResultReceiver() {};
        IntermediateResultReceiver second = new IntermediateResultReceiver() {};
        manager.addResultReceiver(first);
        manager.addResultReceiver(second);
        manager.removeResultReceiver(first);
        // A second remove in a row, and an add after the removal, must not throw.
        manager.removeResultReceiverController();
        manager.removeResultReceiverController();
        manager.addResultReceiver(first);
        // An id the manager has never seen gives null.
        assertNull(manager.getOriginalImage("never-seen"));
    }
}
