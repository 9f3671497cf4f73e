/*
 * Lets the image preview library load pictures through Glide. displayImage loads the path as a
 * bitmap with shared center-crop, high-priority options and forwards Glide's start, ready and
 * failure events to the library's target. The other two methods map the library's lifecycle calls
 * onto Glide: onStop stops requests tied to the fragment, and clearMemory empties Glide's memory
 * cache.
 */
package com.ixrivan.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class ImageLoader implements IZoomMediaLoader {
    /**
     * Shared by every load made through this instance, so changing it affects all images shown.
     */
    RequestOptions options  = new RequestOptions()
        .centerCrop()
        .priority(Priority.HIGH);
    @Override
    public void displayImage(@NonNull Fragment context, @NonNull String path, @NonNull final MySimpleTarget<Bitmap> simpleTarget) {
        // Tying the load to the fragment lets Glide stop it with that fragment's lifecycle.
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        simpleTarget.onResourceReady(resource);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        simpleTarget.onLoadStarted();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        simpleTarget.onLoadFailed(errorDrawable);
                    }
                });
    }

    @Override
    public void onStop(Fragment context) {
        // Calls onStop on the request manager for this fragment, which pauses that fragment's
        // requests.
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        Glide.get(c).clearMemory();
    }
}
