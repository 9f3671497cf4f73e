/*
 * Fills one ranking row: the place number, name, score followed by "分", and the avatar, which
 * Glide loads and crops to a circle.
 */
package com.ixrivan.activity.attence;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.RankListModel;

import java.util.List;

/**
 * One ranking row: place (position in the list), avatar, name and score.
 */
public class RankAdapter extends BaseQuickAdapter<RankListModel.DataBean, BaseViewHolder> {
    public RankAdapter(int layoutResId, List<RankListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankListModel.DataBean item) {
        // The place is the entry's index in the adapter's whole data list plus one, so the third
        // entry shows "3". It follows list order, including rows added by later pages.
        helper.setText(R.id.rank_num, "" + (getData().indexOf(item) + 1))
                .setText(R.id.user_name, item.getName())
                .setText(R.id.score, item.getScore() + "分");
        Glide.with(mContext)
                .load(item.getHead_pic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.user_img));
    }
}
