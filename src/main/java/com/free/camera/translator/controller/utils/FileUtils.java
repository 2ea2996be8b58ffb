/*
 * Makes paths for new page images under Const.PATH through one eagerly created shared instance.
 */
package com.free.camera.translator.controller.utils;

import java.io.File;

public class FileUtils {
    private static final FileUtils instance = new FileUtils();

    public static FileUtils getInstance() {
        return instance;
    }

    /** Returns the path of a new JPEG file in Const.PATH, making the folder when it is missing. */
    public String createTempFile() {
        File folder = new File(Const.PATH);
        folder.mkdirs();
        // Only a path is returned; no file is created. The name is page_<current millis>.jpg, so
        // two calls in the same millisecond give the same path.
        return new File(folder, "page_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
