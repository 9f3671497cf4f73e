/*
 * Shows the praise entries inside a notice detail as avatars only. For each row, Glide loads the
 * head picture into user_img and crops it to a circle; no name or time is bound. The list of
 * PraiseList items goes to BaseQuickAdapter through the constructor.
 */
package com.ixrivan.activity.notice;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.ParkNoticeDetailModel;

import java.util.List;

public class NoticePraiseInDetailAdapter extends BaseQuickAdapter<ParkNoticeDetailModel.DataBean.DataPraise.PraiseList, BaseViewHolder> {
    public NoticePraiseInDetailAdapter(int layoutResId, List<ParkNoticeDetailModel.DataBean.DataPraise.PraiseList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkNoticeDetailModel.DataBean.DataPraise.PraiseList item) {
        Glide.with(mContext)
                .load(item.getHead_pic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.user_img));
    }
}
