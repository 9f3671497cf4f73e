/*
 * Lets the user pick which classes a post is published to: the presenter fetches the class list,
 * and onLoadComplete fills a RecyclerView with every class pre-selected. Row taps and the
 * select-all control then toggle ids in classIdsList. The adapter holds the same list object as
 * the activity, so each change only needs setClassIdList to redraw. Confirming returns the chosen
 * ids and a summary label to the caller through setResult, and onDestroy closes the presenter's
 * HTTP work.
 */
package com.ixrivan.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.ixrivan.model.ClassListModel;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.presenter.CommonPresenter;
import com.ixrivan.presenter.ILoadPVListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseRangeActivity extends AppCompatActivity implements ILoadPVListener {
    @BindView(R.id.center_text)
    TextView mCenterText;
    /**
     * Created in initApi during onCreate; onDestroy calls closeHttp on it.
     */
    private   CommonPresenter mPresenter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.select_all_btn)
    ImageView mSelectAllBtn;
    private Context mContext = this;
     private  ChooseRangeAdapter mAdapter;
     /**
      * Rows shown by the adapter; replaced by the server's list in onLoadComplete.
      */
     private List<ClassListModel.DataBean> dataBeanList = new ArrayList<>();
      /**
       * Ids currently selected. The same list instance is handed to the adapter, so edits here are
       * what the rows render after a redraw. Row taps keep it free of duplicates, which lets an
       * equal size with AllclassIdsList stand for every class being selected.
       */
      private  List<String> classIdsList = new ArrayList<>();
    /**
     * Every class id from the loaded list, in list order; the reference set for select-all and for
     * the total in the confirm label.
     */
    private  List<String> AllclassIdsList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_range);
        initUI();
        initApi();
    }

    /**
     * Binding must follow setContentView so the annotated views exist when they are looked up.
     */
    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("发布范围");
    }


    private void initApi() {
        mPresenter = new CommonPresenter(this);
        mPresenter.getClassList();
    }

    @OnClick({R.id.left_botton, R.id.select_all, R.id.confirm_tv})
    void click(View view){
        Intent intent = new Intent();
               // One handler serves three views; the intent is only filled and used by the confirm
               // branch.
               switch (view.getId()){
                   case R.id.left_botton:
                       finish();
                       break;
                   case R.id.select_all:
                       // Before the class list has loaded, mAdapter is null; the exception that
                       // follows is caught and printed here instead of ending the activity.
                       try {
                            // Equal sizes mean everything is selected, so the control clears the
                            // selection; otherwise it selects all. Example: with 5 classes and 2
                            // chosen, 2 != 5, so all 5 ids are copied in and the checked icon is
                            // shown.
                            if(classIdsList.size() == AllclassIdsList.size()){
                                classIdsList.clear();
                                mSelectAllBtn.setBackgroundResource(R.drawable.lbwx_orange_cir);
                            }else {
                                classIdsList.clear();
                                classIdsList.addAll(AllclassIdsList);
                                mSelectAllBtn.setBackgroundResource(R.mipmap.lbwx_select_icon);
                            }
                            mAdapter.setClassIdList(classIdsList);
                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                       break;
                   case R.id.confirm_tv:
                       // An empty selection shows a toast and keeps the screen open without
                       // setting any result.
                       if(classIdsList.size() == 0){
                           Toast.makeText(mContext,"请选择班级",Toast.LENGTH_SHORT).show();
                           break;
                       }
                      // The label counts chosen over total; for example, 3 of 5 classes gives
                      // 部分班级(3/5).
                      String class_name  =  "部分班级" + "(" +classIdsList.size() + "/" + AllclassIdsList.size() + ")";
                      // The cast selects the Serializable putExtra overload; the list is an
                      // ArrayList.
                      intent.putExtra("classIdList",(Serializable) classIdsList);
                      intent.putExtra("class_name",class_name);
                      setResult(StaticDataUtils.BACKPUBLISH, intent);
                      finish();
                       break;
               }
    }

    @Override
    public void onLoadComplete(Object object) {
          // Errors are ignored, leaving the list empty and the screen without an adapter.
          if(object instanceof HttpErrorModel){
              return;
          }
          if(object instanceof ClassListModel){
                dataBeanList = ((ClassListModel) object).getData();
                // Collect every id, then select them all, so the screen opens with all classes
                // chosen and the select-all icon checked.
                for (int i = 0;i< dataBeanList.size();i++){
                    AllclassIdsList.add(dataBeanList.get(i).getId());
                }
                classIdsList.addAll(AllclassIdsList);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mAdapter = new ChooseRangeAdapter(R.layout.class_list_item,dataBeanList);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setClassIdList(classIdsList);
              mSelectAllBtn.setBackgroundResource(R.mipmap.lbwx_select_icon);
                // The item listener is attached on mAdapter, so this runs only after the adapter
                // has been created.
                listItemClick();
          }
    }


    private void listItemClick() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassListModel.DataBean dataBean =   (ClassListModel.DataBean) adapter.getData().get(position);
                // Toggle by id: a present id is removed and an absent one is added, so no id ever
                // appears twice.
                if(classIdsList.contains(dataBean.getId())){
                    classIdsList.remove(dataBean.getId());
                }else {
                    classIdsList.add(dataBean.getId());
                }
                // The select-all icon is re-derived from the new count, so it stays in step with
                // individual row taps.
                if(classIdsList.size() == AllclassIdsList.size()){
                    mSelectAllBtn.setBackgroundResource(R.mipmap.lbwx_select_icon);
                }else {
                    mSelectAllBtn.setBackgroundResource(R.drawable.lbwx_orange_cir);
                }
                mAdapter.setClassIdList(classIdsList);
            }
        });

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.closeHttp();
    }
}
