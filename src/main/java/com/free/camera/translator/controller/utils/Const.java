/*
 * Fixes the single folder on external storage, named CameraTranslator, that the text and image
 * helpers save their files under.
 */
package com.free.camera.translator.controller.utils;

import android.os.Environment;

import java.io.File;

public class Const {
    /** The app's folder on external storage for saved files. */
    public static final String PATH = new File(Environment.getExternalStorageDirectory(), "CameraTranslator")
            .getAbsolutePath();
}
