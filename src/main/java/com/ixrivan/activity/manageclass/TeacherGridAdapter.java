/*
 * Feeds the class's teachers to a grid, one cell per staff member. getCount gives the list size,
 * and getView inflates user_grid_item, binds a ViewHolder to its image and name, loads the head
 * picture as a circle with Glide and writes the name. It shares the cell layout with the student
 * grid but fills only those two views, so any des text in the layout stays as inflated.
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

public class TeacherGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Staff list from the detail model, held by reference; an empty list gives an empty grid.
     */
    private List<ManageClassDetailModel.DataBean.StaffListBean> list;

    public TeacherGridAdapter(Context context,
                              List<ManageClassDetailModel.DataBean.StaffListBean> list) {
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
        // Binds only img and name; the description view is left alone for teachers.
        ViewHolder viewHolder = new ViewHolder(view);

        ManageClassDetailModel.DataBean.StaffListBean bean = list.get(position);
        Glide.with(mContext).load(bean.getHead_pic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.mImg);
        // Only the name is written; no count is shown for a teacher.
        viewHolder.mName.setText(bean.getName());

        return view;
    }

    /**
     * Holds the image and name views of one cell, bound by ButterKnife from the inflated view.
     */
    class ViewHolder {
        @BindView(R.id.img)
        ImageView mImg;
        @BindView(R.id.name)
        TextView mName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
