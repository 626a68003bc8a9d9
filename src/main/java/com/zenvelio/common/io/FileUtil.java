package com.zenvelio.common.io;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * Reads a raw resource as UTF-8 text; null when it cannot be read.
     */
    public static String readFileAsString(Resources resources, int rawId) {
        InputStream in = null;
        try {
            in = resources.openRawResource(rawId);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyFile(in, out);
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
    }

    /**
     * Copies the rest of the input to the output; neither stream is closed.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int count;
        while ((count = in.read(buf)) != -1) {
            out.write(buf, 0, count);
        }
        out.flush();
    }
}
