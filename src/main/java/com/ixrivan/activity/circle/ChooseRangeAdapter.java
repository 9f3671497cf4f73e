/*
 * Renders one row per class with its name and a selected or unselected icon, chosen by whether the
 * class id is in classIdList.
 */
package com.ixrivan.activity.circle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.ClassListModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseRangeAdapter extends BaseQuickAdapter<ClassListModel.DataBean, BaseViewHolder> {
    private   List<String> classIdList = new ArrayList<>();

    public List<String> getClassIdList() {
        return classIdList;
    }

    /**
     * Stores the caller's list by reference and redraws every row, so later edits to that list
     * show on the next redraw.
     */
    public void setClassIdList(List<String> classIdList) {
        this.classIdList = classIdList;
        notifyDataSetChanged();
    }

    public ChooseRangeAdapter(int layoutResId,   List<ClassListModel.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ClassListModel.DataBean item) {
        helper.setText(R.id.class_name,item.getName());
        // The membership test uses String equality, so an id must match exactly to show as
        // selected.
        if(classIdList.contains(item.getId())){
            helper.setBackgroundRes(R.id.select_btn,R.mipmap.lbwx_select_icon);
        }else {
            helper.setBackgroundRes(R.id.select_btn,R.drawable.lbwx_orange_cir);
        }
    }
}
