package com.simplemobiletools.camera.utils;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for the camera to write to, in Pictures/camera on external storage, which the manifest's
 * FileProvider covers.
 */
public class MediaFiles {

    public static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * Returns a new time-stamped file for the given media type, or null for a type other than
     * MEDIA_TYPE_IMAGE. The folder is made when missing.
     */
    public static File getOutputMediaFile(int type) {

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "Pictures/camera");
        mediaStorageDir.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        if (type == MEDIA_TYPE_IMAGE) {
            return new File(mediaStorageDir, "IMG_" + timeStamp + ".jpg");
        }
        return null;
    }
}
