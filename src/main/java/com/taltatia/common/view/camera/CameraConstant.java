/*
 * Shared keys, aspect ratio values and a request code for the camera screen.
 */
package com.taltatia.common.view.camera;

public interface CameraConstant {
    String CAMERA_PARAM_KEY = "camera_param_key";
    /**
     * 比例
     */
    double RATIO_4_3_VALUE = 4.0 / 3.0;
    double RATIO_16_9_VALUE = 16.0 / 9.0;
    String PICTURE_PATH_KEY = "picture_path_key";
    int REQUEST_CODE = 0x1010;
}
