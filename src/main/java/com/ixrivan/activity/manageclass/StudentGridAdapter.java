/*
 * Feeds the class's students to a grid, one cell per student. getCount gives the list size, and
 * getView inflates user_grid_item for the position, binds a new ViewHolder to it, loads the head
 * picture as a circle with Glide, and writes the name and parent count. The list is taken as given
 * from the detail model, so the grid shows exactly the students of the last detail result.
 */
package com.ixrivan.activity.manageclass;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixrivan.R;
import com.ixrivan.model.ManageClassDetailModel;

import java.util.List;

public class StudentGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference; the adapter does no null or empty check, and an empty list gives a grid
     * with no cells.
     */
    private List<ManageClassDetailModel.DataBean.StudentListBean> list;

    public StudentGridAdapter(Context context,
                              List<ManageClassDetailModel.DataBean.StudentListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 每次都新建条目视图，不复用 convertView
        View view = View.inflate(mContext, R.layout.user_grid_item, null);
        // The ViewHolder binds img, name and des inside this newly inflated cell.
        ViewHolder viewHolder = new ViewHolder(view);

        ManageClassDetailModel.DataBean.StudentListBean bean = list.get(position);
        Glide.with(mContext).load(bean.getHead_pic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.mImg);
        viewHolder.mName.setText(bean.getName());
        // A student with 2 parents shows "共2位家长".
        viewHolder.mDes.setText("共" + bean.getParentNum() + "位家长");

        return view;
    }

    /**
     * Holds the three views of one cell, bound from the inflated view by ButterKnife.
     */
    class ViewHolder {
        @BindView(R.id.img)
        ImageView mImg;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.des)
        TextView mDes;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
