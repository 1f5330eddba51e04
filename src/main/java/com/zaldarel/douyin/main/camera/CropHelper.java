package com.zaldarel.douyin.main.camera;

/**
 * Crop helper of the profile screen; ProfileActivity only declares a field of this type.
 */
public class CropHelper {
}
