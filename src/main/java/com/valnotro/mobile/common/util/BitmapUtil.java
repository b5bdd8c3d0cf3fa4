/*
 * Writes a Bitmap to a file path as a full-quality JPEG and reports success as a boolean.
 */
package com.valnotro.mobile.common.util;

import android.graphics.Bitmap;

import com.mustafaferhan.debuglog.DebugLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtil {

    /**
     * 保存图片为jpg文件
     */
    public static boolean saveBitmap2file(Bitmap bmp, String path) {
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(path);
            // The result of compress is returned, but the finally block still closes the stream
            // before the caller receives it. A missing directory raises FileNotFoundException,
            // which the catch turns into false.
            return bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (IOException e) {
            DebugLog.e("saveBitmap2file " + path + " " + e.getMessage());
            return false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    DebugLog.e("saveBitmap2file close " + e.getMessage());
                }
            }
        }
    }
}
