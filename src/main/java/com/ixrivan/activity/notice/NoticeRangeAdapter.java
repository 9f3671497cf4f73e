/*
 * Lays out each notice-range group as a row holding its name, a "(selected/total)" count and a
 * nested vertical list of its entries, shown through NoticeRangeItemAdapter. Selection is kept in
 * the isSelect flag of each ListBean object. The nested list is built on the group's own list, so
 * a tap writes into the same objects that getSelectNum counts. Tapping an entry flips that flag,
 * swaps its select_btn background in place and recounts the group to refresh the header.
 * modelAllDatas and selectPidData are holders that callers reach through their getters and
 * setters.
 */
package com.ixrivan.activity.notice;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.NoticeRangeModel;

import java.util.ArrayList;
import java.util.List;

public class NoticeRangeAdapter extends BaseQuickAdapter<NoticeRangeModel.DataBean, BaseViewHolder> {

    private int lastPosition = -1;
    /**
     * Reassigned on every convert call, so it only ever refers to the child adapter of the row
     * bound most recently.
     */
    private NoticeRangeItemAdapter mAdapter;

    private List<NoticeRangeModel.DataBean.ListBean> modelAllDatas = new ArrayList<>();
    private NoticeRangeModel.DataBean selectPidData = new NoticeRangeModel.DataBean();
    public List<NoticeRangeModel.DataBean.ListBean> getModelAllDatas() {
        return modelAllDatas;
    }

    /**
     * Stores the caller's list reference as it is, without copying it.
     */
    public void setModelAllDatas(List<NoticeRangeModel.DataBean.ListBean> modelAllDatas) {
        this.modelAllDatas = modelAllDatas;
    }

    public NoticeRangeModel.DataBean getSelectPidData() {
        return selectPidData;
    }

    public void setSelectPidData(NoticeRangeModel.DataBean selectPidData) {
        this.selectPidData = selectPidData;
    }

    public NoticeRangeAdapter(int layoutResId, List<NoticeRangeModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NoticeRangeModel.DataBean item) {
        // The count comes from the entries' flags, so it shows the right value after a rebind:
        // with 2 of 5 entries selected the text is "(2/5)". item.getList() must be non-null.
        helper.setText(R.id.des_tv, "(" + getSelectNum(item) + "/" + item.getList().size() + ")");
        // Makes a tap on the group row's tap_lv reach the outer adapter's child-click listener,
        // which is registered by whoever owns this adapter.
        helper.addOnClickListener(R.id.tap_lv);
        helper.setText(R.id.title_name, item.getName());
        final RecyclerView mRecyclerView = (RecyclerView) helper.getView(R.id.recycler_view);
        // A new layout manager and child adapter are made on each bind because a recycled holder
        // may now show a different group. The child adapter uses item.getList() directly, not a
        // copy.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new NoticeRangeItemAdapter(R.layout.notice_range_item_item, item.getList());
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the index within the nested child adapter, not within the outer
                // group list.
                NoticeRangeModel.DataBean.ListBean itemdata = (NoticeRangeModel.DataBean.ListBean) adapter.getData().get(position);
                if (view.getId() == R.id.tap_lv) {
                    if (itemdata.isSelect()) {
                        itemdata.setSelect(false);
                        // The view is changed directly, with no rebind. The drawable pair matches
                        // NoticeRangeItemAdapter.convert, so a later rebind shows the same state.
                        adapter.getViewByPosition(mRecyclerView, position, R.id.select_btn).setBackgroundResource(R.drawable.lbwx_orange_cir);
                    }else {
                        itemdata.setSelect(true);
                        adapter.getViewByPosition(mRecyclerView, position, R.id.select_btn).setBackgroundResource(R.mipmap.lbwx_select_icon);
                    }
                    // This recount uses the same loop as getSelectNum. For example, with 1 of 4
                    // selected, turning on another entry writes "(2/4)" through the outer row's
                    // captured helper.
                    int selectNum = 0;
                    for (int i = 0; i < item.getList().size(); i ++) {
                        if (item.getList().get(i).isSelect()) {
                            selectNum ++;
                        }
                    }
                    helper.setText(R.id.des_tv, "(" + selectNum + "/" + item.getList().size() + ")");
                }
            }
        });
    }

    /**
     * Counts the entries whose isSelect is true and returns 0 for an empty list. It fails with an
     * exception if getList() returns null.
     */
    private int getSelectNum(NoticeRangeModel.DataBean item) {
        int selectNum = 0;
        for (int i = 0; i < item.getList().size(); i ++) {
            if (item.getList().get(i).isSelect()) {
                selectNum ++;
            }
        }
        return selectNum;
    }
}
