package com.ixrivan.activity.circle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.AddLabelListModel;

import java.util.List;

/**
 * Label rows of SelectLabelActivity: name, a selected marker for the current label, and a delete
 * button that reaches the owner as a child click.
 */
public class SelectLabelAdapter extends BaseQuickAdapter<AddLabelListModel.DataBean, BaseViewHolder> {
    private String selectId = "";

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    public SelectLabelAdapter(int layoutResId, List<AddLabelListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddLabelListModel.DataBean item) {
        helper.setText(R.id.label_name, item.getName());
        if (item.getId().equals(selectId)) {
            helper.setBackgroundRes(R.id.select_btn, R.mipmap.lbwx_select_icon);
        } else {
            helper.setBackgroundRes(R.id.select_btn, R.drawable.lbwx_orange_cir);
        }
        helper.addOnClickListener(R.id.delete_btn);
    }
}
