/*
 * Feeds bundled asset models to the native side. loadDcpModels reads each .dcpres file under
 * ParserResources as text and asks native code which map file it needs. It reads that map file
 * once, reuses it for later resources and appends resource and map together. loadDlrModels pairs
 * each .caffemodel under CharacterModel with the same-named .prototxt and .txt files and appends
 * the three byte arrays. A listing failure logs and returns early, and a resource whose companion
 * files cannot be read is skipped.
 */
package com.talreren.cvr.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.talreren.core.log.DmLog;
import com.talreren.cvr.assets.AssetFiles;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ModelUtil {
    private ModelUtil() {}

    public static void loadDcpModels(Context context) {
        final String TAG = "ModelUtil";
        DmLog.i(TAG, "loadAllDcpModels: Func start.");

        /* 1. list all resource */
        String[] resList;
        try {
            resList = context.getAssets().list("ParserResources");
        } catch (IOException e) {
            DmLog.e(TAG, "loadAllDcpModels: Func end. Error: " + e.getMessage());
            e.printStackTrace();
            // Nothing is loaded when the folder cannot be listed.
            return;
        }

        // assert not null
        assert resList != null;

        /* 2. load all models */
        Map<String, String> subModelMap = new HashMap<>();

        for (String resFileName : resList) {
            // ignore all non-resource file
            if (!resFileName.endsWith(".dcpres")) {
                continue;
            }

            // 2.1 read resource as string
            String  resContent           = AssetFiles.readAssetText(context, String.format("%s/%s", "ParserResources", resFileName));
            // The length passed is String.length(), a count of UTF-16 characters, not bytes.
            String mapFileName = NativeModelUtil.nativeGetMapNameBySpecification(resContent, resContent.length());

            DmLog.i(TAG, "loadAllDcpModels. ResFileName: " + resFileName + "   mapFileName: " + mapFileName);
            // A resource that maps to no file is skipped without being appended.
            if (mapFileName == null || mapFileName.isEmpty()) {
                continue;
            }

            // 2.2 read sub model file as string
            if (!subModelMap.containsKey(mapFileName)) {
                String subModelContent = AssetFiles.readAssetText(context, String.format("%s/%s", "ParserResources", mapFileName));
                // readAssetText returns an empty string when the open fails, so empty content is
                // stored as null. Later resources naming the same map are then skipped without
                // rereading it.
                subModelMap.put(mapFileName, subModelContent.isEmpty() ? null : subModelContent);
            }

            String subModelContent = subModelMap.get(mapFileName);
            if (subModelContent == null) {
                continue;
            }

            // The native append below receives the resource text and the shared map text, each
            // with its character count.
            DmLog.i(TAG, "loadAllDcpModels. Before native. ResFileName: " + resFileName + "   mapFileName: " + mapFileName);

            // 2.3 invoke model loader api
            NativeModelUtil.nativeAppendResourceBuffer(resFileName,resContent,resContent.length(),subModelContent, subModelContent.length());

            DmLog.i(TAG, "loadAllDcpModels. After native. ResFileName: " + resFileName + "   mapFileName: " + mapFileName);
        }
        DmLog.i(TAG, "loadAllDcpModels: Func end.");
    }

    public static void loadDlrModels(Context context) {
        final String TAG       = "ModelUtil";
        DmLog.i(TAG, "loadAllDlrModels: Func start.");

        AssetManager am = context.getAssets();

        /* 1. list all models */
        final String folderPath = "CharacterModel";
        String[]     fileList;
        try {
            fileList = am.list(folderPath);
        } catch (IOException e) {
            DmLog.e(TAG, "loadAllDlrModels: Func end. Error:" + e.getMessage());
            e.printStackTrace();
            return;
        }

        // assert not null
        assert fileList != null;
        // load all models
        for (String filePath : fileList) {
            // Only .caffemodel files drive loading; .prototxt and .txt entries are reached through
            // them.
            if (!filePath.endsWith(".caffemodel")) {
                continue;
            }

            // For example "digits.caffemodel" gives modelName "digits", and the next lines read
            // "CharacterModel/digits.prototxt", "digits.txt" and "digits.caffemodel".
            String modelName = filePath.substring(0, filePath.length() - ".caffemodel".length());

            byte[] prototxt = AssetFiles.readAssetBytes(context, String.format("%s/%s.prototxt", folderPath, modelName));
            byte[] txt      = AssetFiles.readAssetBytes(context, String.format("%s/%s.txt", folderPath, modelName));
            byte[] caffe    = AssetFiles.readAssetBytes(context, String.format("%s/%s.caffemodel", folderPath, modelName));

            // Concatenating the arrays logs their default object strings, which show "null" for
            // any file that failed to read, not their contents.
            DmLog.i(TAG, "loadAllDlrModels: modelName = " + modelName + ". " + prototxt + " " + txt + " " + caffe + " ");
            // readAssetBytes returns null on failure, so a model missing any of its three files is
            // skipped.
            if (prototxt == null || txt == null || caffe == null) {
                continue;
            }

            // The native append below receives the three arrays, each followed by its full length.
            DmLog.i(TAG, "loadAllDlrModels: before native. modelName = " + modelName);
            // send to native to add model
            NativeModelUtil.nativeAppendCaffeModelBuffer(modelName, prototxt, prototxt.length, txt, txt.length, caffe, caffe.length);
            DmLog.i(TAG, "loadAllDlrModels: after native. modelName = " + modelName);

        }
        DmLog.i(TAG, "loadAllDlrModels: Func end.");
    }
}
