package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Replacement for ImagePicker's image item: one picked image file.
 */
public class ImageItem implements Serializable {

    public String path;
}
