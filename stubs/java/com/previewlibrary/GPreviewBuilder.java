/*
 * Stand-in for ZoomPreviewPicture early 1.x (com.previewlibrary, not served here), written from the
 * app's calls: opens the preview activity given to to() (a GPreviewActivity subclass) with the
 * pictures ("imagePaths"), the first index ("position") and whether a tap closes it ("isSingleFling")
 * in the intent extras.
 */
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    public enum IndicatorType { Number }

    private final Activity activity;
    private final Intent intent = new Intent();

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder to(Class<?> className) {
        intent.setClass(activity, className);
        return this;
    }

    public GPreviewBuilder setData(List<ThumbViewInfo> imgUrls) {
        intent.putParcelableArrayListExtra("imagePaths", new ArrayList<>(imgUrls));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra("position", currentIndex);
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean isSingleFling) {
        intent.putExtra("isSingleFling", isSingleFling);
        return this;
    }

    /** Number ("n/total"), the one indicator the app asks for, is the one the preview shows. */
    public GPreviewBuilder setType(IndicatorType type) {
        return this;
    }

    public void start() {
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
