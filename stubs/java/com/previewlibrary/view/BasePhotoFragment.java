/*
 * Stand-in for ZoomPreviewPicture early 1.x (com.previewlibrary, not served here), written from the
 * app's calls: one page of GPreviewActivity. Loads its picture through the registered IZoomMediaLoader
 * (a spinner while loading, the error drawable on failure); a tap closes the preview when isSingleFling
 * is set.
 */
package com.previewlibrary.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class BasePhotoFragment extends Fragment {
    private ImageView imageView;
    private ProgressBar loading;

    public static BasePhotoFragment newInstance(String url, boolean isSingleFling) {
        BasePhotoFragment fragment = new BasePhotoFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("isSingleFling", isSingleFling);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        imageView = new ImageView(requireContext());
        // The page shows a plain, fixed ImageView with no pinch zoom, unlike the
        // ZoomPreviewPicture page, whose picture view can be zoomed.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loading = new ProgressBar(requireContext());
        loading.setVisibility(View.GONE);
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        if (requireArguments().getBoolean("isSingleFling")) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requireActivity().finish();
                }
            });
        }

        ZoomMediaLoader.getInstance().getLoader().displayImage(this, requireArguments().getString("url"),
                new MySimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource) {
                        loading.setVisibility(View.GONE);
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadStarted() {
                        loading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        loading.setVisibility(View.GONE);
                        imageView.setImageDrawable(errorDrawable);
                    }
                });
        return root;
    }

    @Override
    public void onStop() {
        ZoomMediaLoader.getInstance().getLoader().onStop(this);
        super.onStop();
    }
}
