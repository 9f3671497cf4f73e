/*
 * Feeds a list of labels to an AdapterView, inflating one cell per position that shows the label
 * name. Tapping a cell passes that label's id and name to the OperCallBack given at construction.
 */
package com.ixrivan.activity.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrivan.R;
import com.ixrivan.model.LabelListModel;

import java.util.List;

/**
 * Label cells of the circle header grid. Tapping a cell hands its id and name to the callback.
 */
public class CircleLabelAdapter extends BaseAdapter {
    private Context mContext;
    private List<LabelListModel.DataBean> list;
    private OperCallBack callBack;

    public CircleLabelAdapter(Context context, List<LabelListModel.DataBean> list, OperCallBack callBack) {
        this.mContext = context;
        this.list = list;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // The list is stored by reference, so a null list throws here.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new cell on every call and ignores convertView, so nothing is recycled and
        // each cell gets its own listener.
        View view = View.inflate(mContext, R.layout.circle_label_item, null);
        TextView labelName = view.findViewById(R.id.label_name);
        // Final so the click listener captures the bean of this position as it was when the cell
        // was built.
        final LabelListModel.DataBean bean = list.get(position);
        labelName.setText(bean.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClick(bean.getId(), bean.getName());
            }
        });
        return view;
    }

    public interface OperCallBack {
        void onClick(String id, String name);
    }
}
