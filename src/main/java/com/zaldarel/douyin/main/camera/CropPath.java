/*
 * Describes a crop outline as a drawable Path with a bounding Rect.
 */
package com.zaldarel.douyin.main.camera;

import android.graphics.Path;
import android.graphics.Rect;

public interface CropPath {

    int SHAPE_RECT = 0;

    int SHAPE_CIRCLE = 1;

    Path path();

    Rect limit();

}
