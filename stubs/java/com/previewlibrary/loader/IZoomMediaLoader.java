/*
 * Stand-in for ZoomPreviewPicture early 1.x (com.previewlibrary, not served here), written from the
 * app's calls: the picture loader the app registers (com.ixrivan.common.ImageLoader).
 */
package com.previewlibrary.loader;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public interface IZoomMediaLoader {
    void displayImage(@NonNull Fragment context, @NonNull String path, @NonNull MySimpleTarget<Bitmap> simpleTarget);

    void onStop(@NonNull Fragment context);

    void clearMemory(@NonNull Context c);
}
