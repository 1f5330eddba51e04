package com.lzy.imagepicker;

/**
 * Replacement for ImagePicker's entry class: the result code and result extra with which
 * ImageGridActivity hands back the chosen images.
 */
public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
}
