/*
 * Writes a bitmap as a JPEG file into the app's image cache folder.
 */
package com.zaldarel.douyin.utils;

import android.graphics.Bitmap;

import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.manage.CacheHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * Saves the bitmap as name.jpg in the app's image cache folder and returns the file.
     */
    public static File getSaveFile(Bitmap bitmap, String name) {
        File file = new File(CacheHandler.getImageCacheDir(MyApplication.getAppContext()), name + ".jpg");
        try {
            // An existing file with the same name is overwritten.
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, giving the largest file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
