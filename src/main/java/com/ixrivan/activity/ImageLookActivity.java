package com.ixrivan.activity;

import com.previewlibrary.GPreviewActivity;

/**
 * Full-screen picture preview opened by GPreviewBuilder (...).to(ImageLookActivity.class); the
 * library screen shows the pictures passed in its extras.
 */
public class ImageLookActivity extends GPreviewActivity {
}
