/*
 * Binds one entry of a group's nested list: it shows the entry name, registers tap_lv for the
 * child-click handling that NoticeRangeAdapter attaches, and picks the select_btn background from
 * isSelect.
 */
package com.ixrivan.activity.notice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.NoticeRangeModel;

import java.util.List;

public class NoticeRangeItemAdapter extends BaseQuickAdapter<NoticeRangeModel.DataBean.ListBean, BaseViewHolder> {

    public NoticeRangeItemAdapter(int layoutResId, List<NoticeRangeModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeRangeModel.DataBean.ListBean item) {
        helper.setText(R.id.title_name, item.getName());
        helper.addOnClickListener(R.id.tap_lv);
        // Any change to these two backgrounds must also be made in NoticeRangeAdapter's click
        // handler, which swaps the same pair without rebinding.
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.select_btn, R.mipmap.lbwx_select_icon);
        }else {
            helper.setBackgroundRes(R.id.select_btn, R.drawable.lbwx_orange_cir);
        }
    }

}
