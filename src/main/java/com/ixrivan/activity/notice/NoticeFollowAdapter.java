/*
 * Renders one row per group in the notice follow list, each row holding a nested list of that
 * group's people. The activity sets type and state before each list request, and convert reads
 * them to caption the row. Every bind builds a fresh vertical layout manager and
 * NoticeFollowItemAdapter for the row's nested list.
 */
package com.ixrivan.activity.notice;

import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.NoticeReadModel;

import java.util.List;

public class NoticeFollowAdapter extends BaseQuickAdapter<NoticeReadModel.DataBean, BaseViewHolder> {
    /**
     * These stay empty until the activity sets them; while empty, the caption falls to "已" and
     * "读".
     */
    private String type = "";
    private String state = "";

    public NoticeFollowAdapter(int layoutResId, @Nullable List<NoticeReadModel.DataBean> data) {
        super(layoutResId, data);
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeReadModel.DataBean item) {
        // Example: state "1" with type "read" gives "已读", so a group of three people is captioned
        // "(3人已读)"; any type other than "confirm" counts as read.
        String s = state.equals("0") ? "未" : "已";
        s += type.equals("confirm") ? "确认" : "读";

        helper.setText(R.id.type_name, item.getName())
                .setText(R.id.des_tv, "(" + item.getList().size() + "人" + s + ")");

        RecyclerView mRecyclerView = helper.getView(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        NoticeFollowItemAdapter mAdapter = new NoticeFollowItemAdapter(R.layout.follow_list_item, item.getList());
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);

    }

}
