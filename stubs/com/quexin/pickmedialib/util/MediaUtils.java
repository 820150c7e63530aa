/*
 * Stand-in for com.quexin.pickmedialib, which no registry serves: a small working replacement
 * with only the members this app calls.
 */
package com.quexin.pickmedialib.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaUtils {

    /**
     * Hands the file to the media scanner, so the gallery shows it.
     */
    public static void refreshGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
