/*
 * Lists the classes the user manages and opens the detail screen for a tapped class. onCreate sets
 * the layout, then initUI binds the views, sets the title, and attaches a vertical RecyclerView
 * with a ManageClassListAdapter over datas and an item click handler; initApi then asks the
 * presenter for the list. The presenter answers through onLoadComplete, which either shows an
 * HttpErrorModel message as a toast or appends each class from a ManageClassListModel to the
 * adapter. A tap passes the class name and id to ManageClassDetailActivity as the "className" and
 * "classId" extras.
 */
package com.ixrivan.activity.manageclass;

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
import com.ixrivan.common.Utils;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.ManageClassListModel;
import com.ixrivan.presenter.ILoadPVListener;
import com.ixrivan.presenter.ManageClassPresenter;

import java.util.ArrayList;
import java.util.List;

public class ManageClassListActivity extends AppCompatActivity implements ILoadPVListener {

    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ManageClassListAdapter mAdapter;

    private Context mContext = this;

    /**
     * Starts empty and is given to the adapter in initUI; onLoadComplete later points this field
     * at the response list, while rows reach the adapter only through addData.
     */
    private List<ManageClassListModel.DataBean> datas = new ArrayList<>();

    private ManageClassPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_class_list);
        initUI();
        initApi();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        //设置状态栏字体颜色主题
        Utils.setAndroidNativeLightStatusBar(ManageClassListActivity.this, true);

        mCenterText.setText("管理的班级");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        // Each row is inflated from manage_class_list_item and filled by the adapter's convert.
        mAdapter = new ManageClassListAdapter(R.layout.manage_class_list_item, datas);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        listItemClick();
    }

    private void initApi() {
        mPresenter = new ManageClassPresenter(this);
        mPresenter.getList();
    }

    //列表item点击事件处理
    private void listItemClick() {
        // item的点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reading from the adapter's own data keeps the tapped position matched to the row
                // that is shown.
                ManageClassListModel.DataBean bean = (ManageClassListModel.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, ManageClassDetailActivity.class);
                intent.putExtra("className", bean.getName());
                // The id is turned into a string, 12 becoming "12", because the detail screen
                // reads it with getStringExtra, which gives null for an extra of another type.
                intent.putExtra("classId", bean.getId() + "");
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.left_botton})
    void click(View view) {
        switch (view.getId()){
            case R.id.left_botton: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onLoadComplete(Object result) {
        if (result instanceof HttpErrorModel) {
            // An error answer only shows its message; the list keeps whatever rows it already had.
            Toast.makeText(mContext, ((HttpErrorModel) result).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (result instanceof ManageClassListModel) {
            datas = ((ManageClassListModel) result).getData();
            // Rows are appended, so a second list result adds its classes after the first ones.
            for (int i = 0; i < datas.size(); i++) {
                mAdapter.addData(datas.get(i));
            }
            // Marks the adapter's load-more step as finished.
            mAdapter.loadMoreComplete();
        }
    }


}
