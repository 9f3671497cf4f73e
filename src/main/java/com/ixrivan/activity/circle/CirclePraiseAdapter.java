/*
 * Fills each like-list row from one liker. The name and creation time go into text views as
 * received, and Glide loads the head picture, circle-cropped, into the avatar view.
 */
package com.ixrivan.activity.circle;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.CirclePriseListModel;

import java.util.List;

/**
 * One row per user who liked a circle post: name, time and avatar.
 */
public class CirclePraiseAdapter extends BaseQuickAdapter<CirclePriseListModel.DataBean, BaseViewHolder> {
    public CirclePraiseAdapter(int layoutResId, List<CirclePriseListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CirclePriseListModel.DataBean item) {
        helper.setText(R.id.user_name, item.getName())
                .setText(R.id.add_time, item.getGmt_create());
        // Glide is tied to the adapter's context; a recycled row starts a new request into the
        // same ImageView, which replaces the earlier one.
        Glide.with(mContext)
                .load(item.getHead_pic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.user_img));
    }
}
