/*
 * Fills a grid with the templates of one category and turns a tap into the screen's result.
 * getView inflates a cell for each position, binds it through ViewHolder, and shows either the
 * image layout or the text-only layout depending on the cover. The tap handler uses the Activity
 * passed to setmActivity to return the template id and close that Activity.
 */
package com.ixrivan.activity.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrivan.R;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.model.NoticeTemplateModel;

import java.util.List;

public class NoticeModelAdapter extends BaseAdapter {
    private List<NoticeTemplateModel.DataBean.ListBean> list;
    private Context mContext;
    private Activity mActivity;

    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public NoticeModelAdapter(Context mContext, List<NoticeTemplateModel.DataBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count follows the list handed to the constructor, which is stored by reference and
        // read at call time.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The passed-in view is replaced by a new inflation on every call, so each cell gets its
        // own holder and click listener.
        view = View.inflate(mContext, R.layout.notice_model_select_item,null);
        ViewHolder holder = new ViewHolder(view);
        NoticeTemplateModel.DataBean.ListBean model = list.get(position);
        // An empty cover string picks the text-only layout (view_2 with title_2) and hides the
        // image. Any other value is loaded by Glide as the image source, and the title goes in
        // title_1.
        if(model.getCover().equals("")){
            holder.mView1.setVisibility(View.GONE);
            holder.mView2.setVisibility(View.VISIBLE);
            holder.mLabelImg.setVisibility(View.GONE);
            holder.mTitle2.setText(model.getTitle());
        }else{
            holder.mView1.setVisibility(View.VISIBLE);
            holder.mView2.setVisibility(View.GONE);
            holder.mLabelImg.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(model.getCover())
                    .into(holder.mLabelImg);
            holder.mTitle1.setText(model.getTitle());
        }

        view.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The id is returned as a string under the key "id". For example, id 7 becomes
                // "7". finish then delivers result code StaticDataUtils.BACKPUBLISH and this
                // intent to the screen that started the Activity.
                intent.putExtra("id",""+model.getId());
                mActivity.setResult(StaticDataUtils.BACKPUBLISH,intent);
                mActivity.finish();
            }
        });
        return view;
    }
    class ViewHolder{
        @BindView(R.id.view_1)
        LinearLayout mView1;
        @BindView(R.id.view_2)
        RelativeLayout mView2;
        @BindView(R.id.label_img)
        ImageView mLabelImg;
        @BindView(R.id.title_1)
        TextView mTitle1;
        @BindView(R.id.title_2)
        TextView mTitle2;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
