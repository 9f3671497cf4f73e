/*
 * Shows one class: its name as the title, then its teachers and its students in two grids, each
 * with a head count. onCreate sets the layout first, then initUI binds the views and sets the
 * title from the "className" extra, then initApi reads "classId" and asks ManageClassPresenter for
 * the detail with this activity as listener. The presenter answers through onLoadComplete, which
 * reads the staff and student lists from the model and hands each to its own grid adapter. A
 * result of any other type leaves the screen as it was.
 */
package com.ixrivan.activity.manageclass;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixrivan.R;
import com.ixrivan.common.Utils;
import com.ixrivan.model.ManageClassDetailModel;
import com.ixrivan.presenter.ILoadPVListener;
import com.ixrivan.presenter.ManageClassPresenter;
import com.ixrivan.widget.MyGridView;

public class ManageClassDetailActivity extends AppCompatActivity implements ILoadPVListener {

    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.tea_num)
    TextView mTeaNum;
    @BindView(R.id.stu_num)
    TextView mStuNum;
    @BindView(R.id.tea_grid_view)
    MyGridView mTeaGridView;
    @BindView(R.id.stu_grid_view)
    MyGridView mStuGridView;

    /**
     * Context for the grid adapters, which inflate rows and load images with it.
     */
    private Context mContext = this;

    private ManageClassPresenter mPresenter;

    /**
     * Replaced in initApi by the "classId" extra; getStringExtra returns null when that extra is
     * absent, and that null is what reaches getDetail.
     */
    private String classId = "";

    private TeacherGridAdapter teacherGridAdapter;
    private StudentGridAdapter studentGridAdapter;

    /**
     * 页面初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, because ButterKnife.bind looks the annotated views
        // up in it and mCenterText is used right after.
        setContentView(R.layout.activity_manage_class_detail);
        initUI();
        initApi();
    }

    private void initUI() {
        ButterKnife.bind(this);
        // White status bar with alpha 0, so no dark overlay is blended over the white.
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        //设置状态栏字体颜色主题
        Utils.setAndroidNativeLightStatusBar(ManageClassDetailActivity.this, true);

        mCenterText.setText(getIntent().getStringExtra("className"));
    }

    private void initApi() {
        classId = getIntent().getStringExtra("classId");
        mPresenter = new ManageClassPresenter(this);
        // The answer is not returned here; it arrives later through onLoadComplete.
        mPresenter.getDetail(classId);
    }

    @OnClick({R.id.left_botton})
    void click(View view) {
        // Only the back button is bound to this handler, and it closes the screen.
        switch (view.getId()){
            case R.id.left_botton: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onLoadComplete(Object result) {
        // The counts are the list sizes, so a detail with 3 staff and 25 students shows "任课老师(3)"
        // and "班级学生(25)".
        if (result instanceof ManageClassDetailModel) {
            mTeaNum.setText("任课老师(" + ((ManageClassDetailModel) result).getData().getStaffList().size() + ")");
            mStuNum.setText("班级学生(" + ((ManageClassDetailModel) result).getData().getStudentList().size() + ")");
            // Each call builds new adapters over the model's own lists, so a second result
            // replaces the grids rather than adding to them.
            teacherGridAdapter = new TeacherGridAdapter(mContext,
                    ((ManageClassDetailModel) result).getData().getStaffList());
            mTeaGridView.setAdapter(teacherGridAdapter);
            studentGridAdapter = new StudentGridAdapter(mContext,
                    ((ManageClassDetailModel) result).getData().getStudentList());
            mStuGridView.setAdapter(studentGridAdapter);
        }
    }


}
