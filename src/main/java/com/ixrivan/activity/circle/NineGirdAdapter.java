/*
 * Supplies the cells of a post's picture grid to the NineGridAdapter base. The list holds ResBean
 * items and getUrl reads each item's res field. getView turns a position into an ImageView loaded
 * from that URL.
 */
package com.ixrivan.activity.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrivan.model.CircleDetailModel;
import com.w4lle.library.NineGridAdapter;

import java.util.List;

/**
 * Image cells of a post's picture grid, loaded with Glide from each resource's URL.
 */
public class NineGirdAdapter extends NineGridAdapter {

    public NineGirdAdapter(Context context, List<CircleDetailModel.DataBean.ResBean> list) {
        super(context, list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getUrl(int position) {
        // The cast relies on the list holding ResBean entries, as the constructor accepts.
        return ((CircleDetailModel.DataBean.ResBean) list.get(position)).getRes();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view) {
        ImageView imageView;
        // A recycled ImageView keeps the scale type and grey background set when it was first
        // created; only its image is reloaded, and Glide replaces any earlier load on that view.
        if (view instanceof ImageView) {
            imageView = (ImageView) view;
        } else {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(0xFFE6E6E6);
        }
        Glide.with(context).load(getUrl(i)).into(imageView);
        return imageView;
    }
}
