/*
 * Screen that fetches notice templates through NoticePresenter and lists them by category, with
 * each category row holding a grid of templates. Each onResume builds a new presenter, requests
 * the templates, then binds the views and sets the title. The answer comes back in onLoadComplete,
 * which installs a new adapter over the received categories and passes this Activity down, so a
 * template tap can set the result and finish here.
 */
package com.ixrivan.activity.notice;

import android.content.Context;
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

import com.jaeger.library.StatusBarUtil;
import com.ixrivan.R;
import com.ixrivan.common.Utils;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.NoticeTemplateModel;
import com.ixrivan.presenter.ILoadPVListener;
import com.ixrivan.presenter.NoticePresenter;

import java.util.ArrayList;
import java.util.List;

public class NoticeModelSelectActivity extends AppCompatActivity implements ILoadPVListener {
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private NoticeModelSelectAdapter mAdapter;

    private List<NoticeTemplateModel.DataBean> datas = new ArrayList<>();
    private NoticePresenter mPresenter;
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_model_select);
    }
    @Override
    protected void onResume() {
        // Both steps run on every resume, not just once, so returning to this screen requests the
        // list again and binds the views again.
        initApi();
        initUI();
        super.onResume();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"),0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("选择通知模板");
    }

    private void initApi() {
        mPresenter = new NoticePresenter(this);
        getNoticeList();
    }
    private void getNoticeList(){
        mPresenter.getNoticeTemplate();
    }

    @OnClick({R.id.left_botton})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object result) {
        // An error result is shown to the user, and the list keeps whatever it showed before.
        if(result instanceof HttpErrorModel){
            Toast.makeText(mContext, ((HttpErrorModel) result).getMsg(), Toast.LENGTH_SHORT).show();
        }else if (result instanceof NoticeTemplateModel){
            // The received list becomes the new adapter's data. mRecyclerView is used here, so
            // initUI must already have bound it when the answer arrives.
            datas = ((NoticeTemplateModel) result).getData();
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(manager);
            mAdapter = new NoticeModelSelectAdapter(R.layout.notice_model_item, datas);
            mAdapter.openLoadAnimation();
            mRecyclerView.setAdapter(mAdapter);
            // The outer adapter copies this Activity into each grid adapter when it binds a row.
            // That is how a template tap reaches setResult and finish on this screen.
            mAdapter.setmActivity(this);

        }
    }

    @Override
    protected void onDestroy() {
        // Only the presenter from the latest initApi call is closed, because each resume replaces
        // mPresenter.
        mPresenter.closeHttp();
        super.onDestroy();
    }
}
