/*
 * Supplies banner pages: createView builds one centre-cropped ImageView and keeps it, and UpdateUI
 * loads the entry's pic into that same view with Glide.
 */
package com.ixrivan.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.ixrivan.model.AdvertListModel;

/**
 * 首页轮播广告图
 */
public class HomeBannerImageHolderView implements Holder<AdvertListModel.DataBean> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, AdvertListModel.DataBean data) {
        // Relies on createView having run first on this holder, since imageView is null until
        // then.
        Glide.with(context).load(data.getPic()).into(imageView);
    }
}
