/*
 * Reads an app asset through the context's AssetManager, either as text or as raw bytes. Both
 * methods print an IOException's stack trace instead of throwing it. The text reader then returns
 * whatever it had read, which is empty if the open failed; the byte reader returns null.
 */
package com.talreren.cvr.assets;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class AssetFiles {

    // Read asset as string
    public static String readAssetText(Context context, String filePath) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        try (InputStream    is = am.open(filePath);
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String         line ;
            // readLine drops each line terminator and the next line appends "\n", so CRLF endings
            // become "\n" and a file without a final newline still gets one.
            while (( line = br.readLine() ) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    // Read asset as binary data
    public static byte[] readAssetBytes(Context context, String filePath) {
        InputStream is = null;
        try {
            is = context.getAssets().open(filePath);
            ByteArrayOutputStream bos    = new ByteArrayOutputStream();
            // The asset is copied in chunks of up to 1024 bytes; len is how many bytes the last
            // read filled.
            byte[]                buffer = new byte[1024];

            int len;
            while (( len = is.read(buffer) ) != -1) {
                bos.write(buffer, 0, len);
            }

            bos.close();
            return bos.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // is stays null when open itself threw, so there is nothing to close.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
