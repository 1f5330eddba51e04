package com.zaldarel.douyin.utils;

import android.os.Environment;

import java.io.File;

/**
 * Files in folders under the external storage root, named by a relative folder such as
 * "mmvideodouyin/".
 */
public class FileUtil {

    /**
     * The root ends with a separator, so dirName is appended as it is and should not start with
     * one.
     */
    private final String rootPath = Environment.getExternalStorageDirectory().getPath() + File.separator;

    /**
     * Makes the folder if it is missing and returns it.
     */
    public File createDir(String dirName) {
        File dir = new File(rootPath + dirName);
        if (!dir.exists()) {
            // Makes any missing parent folders too.
            dir.mkdirs();
        }
        return dir;
    }

    public boolean isExist(String dirName, String fileName) {
        // False for a missing folder as well as a missing file.
        return new File(rootPath + dirName, fileName).exists();
    }

    public String getFilePath(String dirName, String fileName) {
        return new File(rootPath + dirName, fileName).getPath();
    }
}
