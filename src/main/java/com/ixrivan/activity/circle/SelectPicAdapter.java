/*
 * Feeds the publish screen's picture GridView from a list of file paths and reports taps back
 * through OperCallBack. The adapter holds the list by reference and only reads it. The owner adds
 * or removes entries and then calls setList, which refreshes the grid.
 */
package com.ixrivan.activity.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrivan.R;

import java.io.File;
import java.util.List;

/**
 * Picture tiles of the publish screen. An empty path is the trailing "add" tile; every other path
 * is a local image with a delete badge.
 */
public class SelectPicAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> list;
    private OperCallBack callBack;

    public SelectPicAdapter(Context context, List<String> list, OperCallBack callBack) {
        this.mContext = context;
        this.list = list;
        this.callBack = callBack;
    }

    /**
     * Replaces the reference and redraws. Passing the same list after editing it in place also
     * refreshes, because the redraw comes from notifyDataSetChanged.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new tile is inflated on every call, so visibility and listeners are set afresh for
        // each position.
        View view = View.inflate(mContext, R.layout.select_pic_item, null);
        ImageView pic = view.findViewById(R.id.pic);
        TextView addTv = view.findViewById(R.id.add_tv);
        TextView deleteBtn = view.findViewById(R.id.delete_btn);
        // Entries must be non-null, since equals is called on each one.
        String path = list.get(position);
        if (path.equals("")) {
            pic.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);
            addTv.setVisibility(View.VISIBLE);
        } else {
            addTv.setVisibility(View.GONE);
            pic.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(new File(path)).into(pic);
            // The badge has its own listener and consumes its taps, so deleting does not also fire
            // the tile's onClick.
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.deletePic(position);
                }
            });
        }
        // Registered on add tiles and picture tiles alike; the owner tells them apart by position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClick(position);
            }
        });
        return view;
    }

    /**
     * Implemented by the owner; both methods receive the tile's index in the current list.
     */
    public interface OperCallBack {
        void onClick(int position);

        void deletePic(int position);
    }
}
