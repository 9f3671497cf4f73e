/*
 * Fills a ViewPager with pages of module tiles. setListData swaps the list and redraws, getCount
 * rounds the list up to whole pages, and instantiateItem builds one page from its slice of the
 * list, wiring each filled tile to openModule. Pages are inflated afresh whenever the pager asks
 * and dropped in destroyItem, so no views are reused.
 */
package com.ixrivan.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ixrivan.R;
import com.ixrivan.activity.DWebViewActivity;
import com.ixrivan.activity.camera.OnlineActivity;
import com.ixrivan.activity.manageclass.ManageClassListActivity;
import com.ixrivan.model.IndexModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Home module grid: 8 tiles (2 rows of 4) a page. A tile opens the module's own screen where the
 * app has one, otherwise its H5 page in DWebViewActivity.
 */
public class ModelPagerAdapter extends PagerAdapter {
    private static final int PAGE_SIZE = 8;
    private static final int ROW_SIZE = 4;

    private Activity mActivity;
    /**
     * Starts empty so getCount returns 0 before the first setListData.
     */
    private List<IndexModel.DataBean.ListBean> listData = new ArrayList<>();

    public ModelPagerAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setListData(List<IndexModel.DataBean.ListBean> listData) {
        // The list reference is kept, not copied; notifyDataSetChanged makes the pager count the
        // pages again.
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Ceiling division: 13 items give (13 + 7) / 8 = 2 pages, 16 give 23 / 8 = 2, and an empty
        // list gives 0.
        return (listData.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view as its key, so identity is the whole match
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View page = inflater.inflate(R.layout.model_page, container, false);
        LinearLayout row1 = page.findViewById(R.id.model_row_1);
        LinearLayout row2 = page.findViewById(R.id.model_row_2);
        for (int i = 0; i < PAGE_SIZE; i++) {
            // Slots 0 to 3 fill the first row and slots 4 to 7 the second.
            LinearLayout row = i < ROW_SIZE ? row1 : row2;
            View tile = inflater.inflate(R.layout.model_item, row, false);
            // With 13 items, page 1 slot 3 is index 11 and shows that item, while slots 5 to 7
            // give indexes 13 to 15, past the end, and stay hidden.
            int index = position * PAGE_SIZE + i;
            if (index < listData.size()) {
                final IndexModel.DataBean.ListBean item = listData.get(index);
                ((TextView) tile.findViewById(R.id.model_name)).setText(item.getName());
                Glide.with(mActivity).load(item.getIcon()).into((ImageView) tile.findViewById(R.id.model_icon));
                tile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openModule(item);
                    }
                });
            } else {
                // keeps the column widths of a short last row
                tile.setVisibility(View.INVISIBLE);
            }
            row.addView(tile);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void openModule(IndexModel.DataBean.ListBean item) {
        Intent intent;
        // Module keys must match exactly; any other key opens the web view, titled with the module
        // name and loading its app_h5_url.
        switch (item.getModule()) {
            case "online"://视频看园
                intent = new Intent(mActivity, OnlineActivity.class);
                break;
            case "classManage"://班级管理
                intent = new Intent(mActivity, ManageClassListActivity.class);
                break;
            default:
                intent = new Intent(mActivity, DWebViewActivity.class);
                intent.putExtra("title", item.getName());
                intent.putExtra("url", item.getApp_h5_url());
                break;
        }
        mActivity.startActivity(intent);
    }
}
