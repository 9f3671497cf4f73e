/*
 * Binds each liker in a post's detail to a cell that holds only an avatar. Glide loads the head
 * picture with a circle crop into user_img, and no text or click handling is set.
 */
package com.ixrivan.activity.circle;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.CircleDetailModel;

import java.util.List;

/**
 * Shows each liker of a circle post as a circle-cropped avatar.
 */
public class CirclePraiseInDetailAdapter extends BaseQuickAdapter<CircleDetailModel.DataBean.PraiseBean.ListBean, BaseViewHolder> {
    public CirclePraiseInDetailAdapter(int layoutResId, List<CircleDetailModel.DataBean.PraiseBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleDetailModel.DataBean.PraiseBean.ListBean item) {
        // A missing head_pic gives Glide a null model, which ends in the request's failure state
        // rather than an exception.
        Glide.with(mContext)
                .load(item.getHead_pic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.user_img));
    }
}
