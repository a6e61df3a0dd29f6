/*
 * Loads a bitmap from the app's assets, logging the file name and returning null when the file
 * cannot be opened or read.
 */
package com.evrorio.station.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AppUtils {

    /** Null when the asset is missing. */
    public static Bitmap getBitmapFromAssets(Context context, String fileName) {
        // try-with-resources closes the asset stream once decoding ends, whether it succeeds or
        // fails.
        try (InputStream in = context.getAssets().open(fileName)) {
            // decodeStream returns null without throwing when the bytes are not a decodable image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            ARNLog.e("AppUtils", "no asset " + fileName);
            return null;
        }
    }
}
