/*
 * Binds each person in a group's nested list: the avatar is loaded through Glide with a circular
 * crop into user_img, and the name is set into user_name.
 */
package com.ixrivan.activity.notice;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.NoticeReadModel;

import java.util.List;

public class NoticeFollowItemAdapter extends BaseQuickAdapter<NoticeReadModel.DataBean.ListBean, BaseViewHolder> {

    public NoticeFollowItemAdapter(int layoutResId, @Nullable List<NoticeReadModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeReadModel.DataBean.ListBean item) {
        // Glide ties the load to mContext and, when a row is reused, replaces the earlier request
        // for the same ImageView, so a reused row does not end up with the previous person's
        // avatar.
        Glide.with(mContext)
                .load(item.getHead_pic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.user_img));
        helper.setText(R.id.user_name, item.getName());
    }
}
