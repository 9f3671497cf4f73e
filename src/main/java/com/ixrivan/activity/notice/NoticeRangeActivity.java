/*
 * Shows the class groups a notice can be sent to and returns the chosen members to
 * NoticePublishActivity. Each resume creates a presenter and requests the range list. The answer
 * arrives in onLoadComplete, which builds a fresh adapter and registers the group tap handler.
 * Only one group is open at a time: tapping a group selects all its members and copies them into
 * modelAllDatas. Submit reads that list to build the audience JSON and the 家长(selected/total)
 * label, and returns them with the BACKPUBLISH result code.
 */
package com.ixrivan.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.ixrivan.R;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.common.Utils;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.NoticeRangeModel;
import com.ixrivan.presenter.ILoadPVListener;
import com.ixrivan.presenter.NoticePresenter;

import java.util.ArrayList;
import java.util.List;

public class NoticeRangeActivity extends AppCompatActivity implements ILoadPVListener{

    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private Context mContext;
    private NoticePresenter mPresenter;
    private NoticeRangeAdapter mAdapter;
    /**
     * The group list from the latest range answer, handed to the adapter.
     */
    private List<NoticeRangeModel.DataBean> datas = new ArrayList<NoticeRangeModel.DataBean>();
    /**
     * Members of the group tapped last. These are the same objects as in that group's list, so the
     * select flags set on them are what submit reads.
     */
    private List<NoticeRangeModel.DataBean.ListBean> modelAllDatas = new ArrayList<NoticeRangeModel.DataBean.ListBean>();
    /**
     * -1 before any tap, -2 after the open group was closed by tapping it again, and otherwise the
     * index of the open group.
     */
    private int lastPosition = -1;
    /**
     * Index of the group whose select icon was marked last, or -1 before any tap. Unlike
     * lastPosition, it keeps the index when a group is closed.
     */
    private int lastSelectPosition = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_range);
        mContext = this;

    }

    /**
     * The presenter and bindings are set up on every resume rather than once, so returning to this
     * screen fetches the group list again and rebuilds it.
     */
    @Override
    protected void onResume() {
        initApi();
        initUI();
        super.onResume();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("发布范围");
    }

    private void initApi() {
        mPresenter = new NoticePresenter(this);
        mPresenter.getRangeList();
    }

    @OnClick({R.id.left_botton, R.id.submit_btn})
    void click(View view) {
        switch (view.getId()){
            case R.id.left_botton://返回
                finish();
                break;
            case R.id.submit_btn:
                // Submit considers only the members of the last tapped group; select flags left on
                // other groups are ignored.
                List<NoticeRangeModel.DataBean.ListBean> slist = new ArrayList<NoticeRangeModel.DataBean.ListBean>();
                for(int i = 0 ;i < modelAllDatas.size(); i++){
                    if(modelAllDatas.get(i).isSelect()){
                        slist.add(modelAllDatas.get(i));
                    }
                }
                if(slist.size() == 0){
                    Toast.makeText(mContext, "请选择发布范围",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Builds the JSON by string concatenation. For example, ids 5 and 9 with identity
                // type X give [{"id":5,"identity_type":"X"},{"id":9,"identity_type":"X"},] before
                // the trailing comma is cut. The id is written unquoted and identity_type quoted.
                // The empty check above guarantees at least one entry, so the substring never
                // removes the opening bracket.
                String  listJson = "[";
                for(int i = 0 ; i < slist.size() ; i++){
                    listJson = listJson + "{\"id\":"+slist.get(i).getId()+",\"identity_type\":\""+slist.get(i).getIdentity_type()+"\"},";
                }
                listJson = listJson.substring(0, listJson.length()-1) + "]";
                // With 2 of 3 members selected, the label reads 家长(2/3). It is returned both
                // inside rangData and as a separate extra for the publish screen's scope text.
                String scopeTxt = "家长" + "(" + slist.size() + "/" + modelAllDatas.size() + ")";
                String rangData = "{\"categ\":\"class\",\"list\":"+listJson+",\"scopeTxt\":\""+scopeTxt+"\"}";
                Intent intent = new Intent();
                intent.putExtra("rangData",rangData);
                intent.putExtra("scopeTxt",scopeTxt);
                // BACKPUBLISH is the result code NoticePublishActivity checks before it reads
                // rangData.
                setResult(StaticDataUtils.BACKPUBLISH,intent);
                finish();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object obj) {
        // An error answer leaves the current list as it is.
        if(obj instanceof HttpErrorModel){

        }else if(obj instanceof NoticeRangeModel){
            NoticeRangeModel successModel = (NoticeRangeModel)obj;
            datas = successModel.getData();
            // Each range answer replaces the layout manager and the adapter, and the tap handler
            // is then registered on the new adapter.
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(manager);
            mAdapter = new NoticeRangeAdapter(R.layout.notice_range_item, datas);
            mAdapter.openLoadAnimation();
            mRecyclerView.setAdapter(mAdapter);
            listItemClick();
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.closeHttp();
        super.onDestroy();
    }

    private void listItemClick(){//点击分组
        try {
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped row is looked up in the adapter's data, which is datas, by its
                    // adapter position.
                    NoticeRangeModel.DataBean selectPidData = (NoticeRangeModel.DataBean)adapter.getData().get(position);

                    switch (view.getId()){

                        case R.id.tap_lv://点击分组
                            // Every tap on a group, including a repeat tap, replaces modelAllDatas
                            // with that group's members and flags them all selected. A group
                            // closed by a second tap therefore keeps its members chosen.
                            modelAllDatas.clear();//当前分组的全部数据
                            modelAllDatas.addAll(selectPidData.getList());
                            for(int n = 0; n < selectPidData.getList().size(); n++){
                                selectPidData.getList().get(n).setSelect(true);
                            }

                            // Example: tapping group 0 opens it (lastPosition 0). Tapping group 2
                            // clears group 0's flags, closes it and opens group 2. Tapping group 2
                            // again closes it and sets lastPosition to -2. A further tap reopens
                            // it through the else branch, which skips the clearing step because
                            // lastPosition is -2.
                            if(lastPosition == position){//再次点击同一分组，收起
                                adapter.getViewByPosition(mRecyclerView, position, R.id.recycler_view).setVisibility(View.GONE);
                                lastPosition = -2;
                                lastSelectPosition = position;
                            }else {//点击其他分组
                                // The previously open group has its members unselected. If its row
                                // still has a view on screen, its sub-list is hidden and its count
                                // reset to (0/n).
                                if(lastPosition != -1 && lastPosition != -2){
                                    NoticeRangeModel.DataBean m = (NoticeRangeModel.DataBean)adapter.getData().get(lastPosition);
                                    for(int i = 0 ; i < m.getList().size(); i ++){
                                        try{
                                            m.getList().get(i).setSelect(false);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                    }
                                    //选择框显隐
                                    // A group scrolled off screen has no view to collapse.
                                    if(adapter.getViewByPosition(mRecyclerView, lastPosition, R.id.recycler_view) != null){
                                        adapter.getViewByPosition(mRecyclerView, lastPosition, R.id.recycler_view).setVisibility(View.GONE);
                                        TextView desTv1 = (TextView) adapter.getViewByPosition(mRecyclerView, lastPosition, R.id.des_tv);
                                        desTv1.setText("(0/"+m.getList().size()+")");
                                    }
                                }
                                //取消上次的选中状态
                                if(lastSelectPosition != -1 && mAdapter.getViewByPosition(mRecyclerView, lastSelectPosition, R.id.select_btn) != null){
                                    mAdapter.getViewByPosition(mRecyclerView, lastSelectPosition, R.id.select_btn).setBackgroundResource(R.drawable.lbwx_orange_cir);
                                }

                                lastPosition = position;
                                lastSelectPosition = position;
                                for(int i = 0; i < selectPidData.getList().size() ; i++){
                                    selectPidData.getList().get(i).setSelect(true);
                                }
                                //选择框显隐
                                adapter.getViewByPosition(mRecyclerView, position, R.id.recycler_view).setVisibility(View.VISIBLE);
                                View selectIcon = adapter.getViewByPosition(mRecyclerView, position, R.id.select_btn);
                                selectIcon.setBackgroundResource(R.mipmap.lbwx_select_icon);
                                TextView desTv = (TextView) adapter.getViewByPosition(mRecyclerView, position, R.id.des_tv);
                                desTv.setText("(" + selectPidData.getList().size() + "/" + selectPidData.getList().size() + ")");
                                mRecyclerView.scrollToPosition(0);
                            }

                            // After every tap, the adapter receives the current member list and
                            // the tapped group.
                            mAdapter.setModelAllDatas(modelAllDatas);
                            mAdapter.setSelectPidData(selectPidData);//当前选中分组的数据
                            break;
                    }
                }
            });
        }catch (Exception e){
            // Exceptions from registering the handler are only printed, not rethrown.
            e.printStackTrace();
        }
    }
}
