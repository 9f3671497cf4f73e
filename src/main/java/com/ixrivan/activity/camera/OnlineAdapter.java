package com.ixrivan.activity.camera;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.OnlineListModel;

import java.util.List;

/**
 * One camera per row: snapshot, name, state (not open / offline / online), a playing mark, and the
 * opening-hours and detail buttons, which reach the owner as child clicks.
 */
public class OnlineAdapter extends BaseQuickAdapter<OnlineListModel.DataBean.OnlineList, BaseViewHolder> {
    public OnlineAdapter(int layoutResId, List<OnlineListModel.DataBean.OnlineList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineListModel.DataBean.OnlineList item) {
        helper.setText(R.id.online_name, item.getName());
        String state;
        if (item.getOpen_state() == -1) {
            state = "未开放";
        } else if (item.getIs_state() == 0) {
            state = "离线";
        } else {
            state = "在线";
        }
        helper.setText(R.id.online_state, state);
        helper.setVisible(R.id.playing_tv, item.isPlaying());
        Glide.with(mContext).load(item.getPic_url()).into((ImageView) helper.getView(R.id.online_img));
        helper.addOnClickListener(R.id.look_time)
                .addOnClickListener(R.id.online_detail);
    }
}
