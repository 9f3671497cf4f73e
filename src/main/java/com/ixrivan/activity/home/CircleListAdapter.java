/*
 * Binds one class-circle post into each row of a RecyclerView list. Each row shows a horizontal
 * row of likers with a summary line, the label-plus-text body with two clickable spans, and a
 * nested comment list. Below these it shows either a sync card or media chosen by the type of the
 * first resource. Each bind sets visibility for every optional block in both branches, because
 * recycled rows would otherwise keep the previous post's state. Taps on likers, the body and
 * images start activities or the image preview through mActivity, so setmActivity must be called
 * before those taps, while the buttons registered with addOnClickListener go to the adapter's
 * child-click listener.
 */
package com.ixrivan.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.activity.ImageLookActivity;
import com.ixrivan.activity.circle.CircleDetailActivity;
import com.ixrivan.activity.circle.CircleLabelListActivity;
import com.ixrivan.activity.circle.CircleListCommentAdapter;
import com.ixrivan.activity.circle.CirclePraiseInDetailAdapter;
import com.ixrivan.activity.circle.CirclePraiseListActivity;
import com.ixrivan.activity.circle.NineGirdAdapter;
import com.ixrivan.common.Contacts;
import com.ixrivan.model.CircleDetailModel;
import com.ixrivan.model.CircleListModel;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.w4lle.library.NineGridlayout;

import java.util.ArrayList;
import java.util.List;

public class CircleListAdapter extends BaseQuickAdapter<CircleListModel.DataBean,BaseViewHolder> {
    /**
     * Host activity used to start the liker list, the post detail and the image preview; it stays
     * null until setmActivity is called.
     */
    public Activity mActivity;

    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public CircleListAdapter(int layoutResId, List<CircleListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CircleListModel.DataBean item) {
        // Any exception while binding, such as a missing praise or comment block, is only printed,
        // and the row keeps whatever was set up to that point.
        try {
            RecyclerView praiseRecylerView = helper.getView(R.id.praise_recycler_view);
            String likePerson = "";
            if (item.getPraise().getList().size() > 0) {
                praiseRecylerView.setVisibility(View.VISIBLE);
                LinearLayoutManager praiseLayoutManager = new LinearLayoutManager(mContext);
                praiseLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                praiseRecylerView.setLayoutManager(praiseLayoutManager);
                CirclePraiseInDetailAdapter circlePraiseInDetailAdapter = new CirclePraiseInDetailAdapter(R.layout.circle_praise_in_detail_item, item.getPraise().getList());
                praiseRecylerView.setAdapter(circlePraiseInDetailAdapter);
                helper.setVisible(R.id.like_person_tv, true);
                // At most three liker names go into the summary, while the total shown comes from
                // getSum rather than from the list size.
                int size = item.getPraise().getList().size() > 3 ? 3 : item.getPraise().getList().size();
                String name = "";
                for (int i = 0; i < size; i++) {
                    name += item.getPraise().getList().get(i).getName() + "，";
                }
                // Drops the trailing full-width comma; for likers A, B, C, D with sum 4 the text
                // becomes "A，B，C  等4人都说赞".
                likePerson = name.substring(0, name.length() - 1) + "  " + "等" + item.getPraise().getSum() + "人都说赞";
                // Tapping any liker avatar opens the full liker list for this post, keyed by the
                // post id.
                circlePraiseInDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mActivity, CirclePraiseListActivity.class);
                        intent.putExtra("id", item.getId());
                        mActivity.startActivity(intent);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the space of the liker row in the layout.
                praiseRecylerView.setVisibility(View.INVISIBLE);
                helper.setVisible(R.id.like_person_tv, false);
            }


            // A null label counts as empty, so the body is the label followed directly by the
            // content; label "#x#" with content "abc" gives "#x#abc".
            String content = item.getLabel_name() == null ? "" : item.getLabel_name();
            content += item.getContent();
            if (content.length() == 0) {
                helper.setVisible(R.id.content, false);
            } else {
                helper.setVisible(R.id.content, true);
                SpannableString spannableString = new SpannableString(content);
                Clickable clickable = new Clickable(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent1 = new Intent(mContext, CircleLabelListActivity.class);
                        intent1.putExtra("label_id", item.getLabel_id());
                        mContext.startActivity(intent1);
                    }
                });
                // The label span covers [0, label length), is coloured by Clickable and opens that
                // label's post list; with no label the range is [0, 0) and covers nothing.
                spannableString.setSpan(clickable, 0, item.getLabel_name() == null ? 0 : item.getLabel_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Clickables clickable1 = new Clickables(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, CircleDetailActivity.class);
                        intent.putExtra("group_id", item.getId());
                        intent.putExtra("is_comment", "false");
                        mContext.startActivity(intent);
                    }
                });
                // The remaining text, [label length, end), opens the post detail with is_comment
                // set to the string "false"; in the "#x#abc" example this is [3, 6).
                spannableString.setSpan(clickable1, item.getLabel_name() == null ? 0 : item.getLabel_name().length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView textView = helper.getView(R.id.content);
                textView.setText(spannableString);
                //设置点击事件分发
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // The share button is hidden only when Contacts.appName equals "ltwx".
            if (Contacts.appName.equals("ltwx")) {
                helper.getView(R.id.share_lv).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.share_lv).setVisibility(View.VISIBLE);
            }

            // These child views get no handler here; their clicks are reported to the adapter's
            // item-child click listener.
            helper.setText(R.id.user_name, item.getUser().getName())
                    .setText(R.id.publish_time, item.getGmt_create() + "  发布于[" + item.getScope_txt() + "]")
                    .setText(R.id.like_person_tv, likePerson)
                    .addOnClickListener(R.id.more_btn)
                    .addOnClickListener(R.id.like_lv)
                    .addOnClickListener(R.id.share_lv)
                    .addOnClickListener(R.id.comment_lv);

            if (item.getPraise().getFlag()) {
                helper.setBackgroundRes(R.id.praise_iv, R.mipmap.lbwx_like_on);
            } else {
                helper.setBackgroundRes(R.id.praise_iv, R.mipmap.lbwx_like_un_btn);
            }

            // The comment block appears only when the list has entries; the header shows getSum,
            // and the more-comments button shows only when that sum is over 3, so a sum of 5 shows
            // it even with three listed comments.
            if (item.getComment().getList().size() > 0) {
                helper.setText(R.id.comment_num, item.getComment().getSum() + "条评论");
                helper.setVisible(R.id.comment_ln, true);
                helper.setVisible(R.id.more_comment_btn, item.getComment().getSum() > 3);
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                CircleListCommentAdapter circleListCommentAdapter = new CircleListCommentAdapter(R.layout.circle_list_comment_item, item.getComment().getList());
                recyclerView.setAdapter(circleListCommentAdapter);
            } else {
                helper.setVisible(R.id.comment_ln, false);
            }

            // The avatar is cropped to a circle by Glide before display.
            Glide.with(mContext).load(item.getUser().getHead_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.user_img));
            // The more button is visible only when getIs_self is true.
            helper.setVisible(R.id.more_btn, item.getIs_self());

            RelativeLayout resView = helper.getView(R.id.res_view);
            ImageView picOne = helper.getView(R.id.pic_one);
            NineGridlayout nineGridlayout = helper.getView(R.id.nine_grid_lv);
            RelativeLayout vedioView = helper.getView(R.id.vedio_view);
            LinearLayout syncView =  helper.getView(R.id.sync_view);
            //防止RecyclerView回收的影响
            if(item.getIs_sync()!=0){
                resView.setVisibility(View.VISIBLE);
                syncView.setVisibility(View.VISIBLE);
                picOne.setVisibility(View.GONE);
                nineGridlayout.setVisibility(View.GONE);
                vedioView.setVisibility(View.GONE);
                helper.setVisible(R.id.pic_num,false);

                helper.setText(R.id.sync_tv,item.getSync_info().getTitle());
                Glide.with(mContext).load(item.getSync_info().getPic()).into((ImageView) helper.getView(R.id.sync_img));
            }else {
                final List<CircleDetailModel.DataBean.ResBean> resList = item.getRes();
                syncView.setVisibility(View.GONE);
                // An empty resource list hides the whole media area; otherwise only the first
                // resource's type picks the layout, and a type other than 0 or 1 makes resView
                // visible without resetting its child views.
                if(resList.size() != 0) {
                    resView.setVisibility(View.VISIBLE);
                    //按首个资源的类型显示
                    switch (resList.get(0).getType()) {
                        //图片
                        case 0:
                            vedioView.setVisibility(View.GONE);
                            //单张图片
                            if (resList.size() == 1) {
                                picOne.setVisibility(View.VISIBLE);
                                nineGridlayout.setVisibility(View.GONE);
                                Glide.with(mContext).load(resList.get(0).getRes()).into(picOne);
                                // Tapping the single image opens the preview at index 0.
                                picOne.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showPicView(resList, 0);
                                    }
                                });
                                helper.setVisible(R.id.pic_num,false);
                            } else {
                                //9宫格适配
                                nineGridlayout.setVisibility(View.VISIBLE);
                                picOne.setVisibility(View.GONE);
                                NineGirdAdapter nineGirdAdapter;
                                List<CircleDetailModel.DataBean.ResBean> resBeanList = new ArrayList<>();
                                // Only the first nine images go to the grid and the badge shows
                                // the overflow, so 12 images give 9 cells and "+3".
                                if (resList.size() > 9) {
                                    for (int i = 0; i < 9; i++) {
                                        resBeanList.add(resList.get(i));
                                    }
                                    nineGirdAdapter = new NineGirdAdapter(mContext, resBeanList);
                                    helper.setVisible(R.id.pic_num,true);
                                    helper.setText(R.id.pic_num,"+" + (resList.size() - 9));
                                } else {
                                    nineGirdAdapter = new NineGirdAdapter(mContext, resList);
                                    helper.setVisible(R.id.pic_num,false);
                                }
                                nineGridlayout.setAdapter(nineGirdAdapter);
                                // The grid index i matches resList because the grid holds
                                // resList's first items in order, and the preview still receives
                                // every image.
                                nineGridlayout.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
                                    @Override
                                    public void onItemClick(View view, int i) {
                                        showPicView(resList, i);
                                    }
                                });
                            }
                            break;
                        //视频
                        case 1:
                            vedioView.setVisibility(View.VISIBLE);
                            nineGridlayout.setVisibility(View.GONE);
                            picOne.setVisibility(View.GONE);
                            ImageView imageView = helper.getView(R.id.video_view);
                            // The query string is appended to the stored video address and the
                            // result is loaded as an image into the thumbnail view.
                            String videoUrl = resList.get(0).getRes() + "?x-oss-process=video/snapshot,t_500,f_png,w_0,h_0,m_fast";
                            Glide.with(mContext).load(videoUrl).into(imageView);
                            // The video tap goes to the adapter's child-click listener rather than
                            // being handled here.
                            helper.addOnClickListener(R.id.vedio_view);
                            helper.setVisible(R.id.pic_num,false);
                            break;
                    }
                }else {
                    resView.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns every resource into a preview entry with an empty Rect as its bounds, then opens
     * ImageLookActivity at position with a numeric indicator; mActivity must already be set.
     */
    private void showPicView(List<CircleDetailModel.DataBean.ResBean> resList, int position) {
        ArrayList<ThumbViewInfo> infos = new ArrayList<>();
        infos.clear();
        for (int i = 0; i < resList.size(); i++) {
            Rect bounds = new Rect();
            ThumbViewInfo info = new ThumbViewInfo(resList.get(i).getRes());
            info.setBounds(bounds);
            infos.add(info);
        }
        GPreviewBuilder.from(mActivity)
                .to(ImageLookActivity.class)
                .setData(infos)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    /**
     * Span for the label that forwards the tap to its listener and draws the text in colorAccent,
     * without the underline a default ClickableSpan adds.
     */
    private class Clickable extends ClickableSpan {

        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onClick(View view) {
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.colorAccent));
        }

    }

    /**
     * Span for the body whose empty updateDrawState keeps the normal paint, so the body looks like
     * plain text yet stays tappable.
     */
    private class Clickables extends ClickableSpan {

        private final View.OnClickListener mListeners;

        public Clickables(View.OnClickListener mListeners) {
            this.mListeners = mListeners;
        }

        @Override
        public void onClick(View view) {
            mListeners.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }

    }
}
