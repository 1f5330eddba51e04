package com.zaldarel.douyin.main.camera;

/**
 * Crop cover of the profile screen; ProfileActivity only declares a field of this type.
 */
public class CropCoverDrawable {
}
