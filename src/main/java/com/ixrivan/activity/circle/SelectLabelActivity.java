/*
 * Shows the circle labels in a vertical list, with the currently chosen one marked, and lets the
 * user pick, add or delete labels. Every network call goes through CirclePresenter, and its
 * answers arrive in onLoadComplete. That method tells the answers apart by result type. After a
 * successful add or delete it asks for the list again, so the rows are rebuilt from the server's
 * data. Picking a row ends the activity with that label as its result.
 */
package com.ixrivan.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.ixrivan.model.AddLabelListModel;
import com.ixrivan.model.AddLabelModel;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.HttpSuccessModel;
import com.ixrivan.presenter.CirclePresenter;
import com.ixrivan.presenter.ILoadPVListener;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the label of a circle post. Lists the school's labels, adds and removes labels, and
 * returns the chosen one ("label_id", "label_name") with result code BACKPUBLISH.
 */
public class SelectLabelActivity extends AppCompatActivity implements ILoadPVListener {
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.label_et)
    EditText mLabelEt;

    private Context mContext = this;
    private CirclePresenter mPresenter;
    private SelectLabelAdapter mAdapter;
    /**
     * Starts empty so the adapter can be built before the first list response; onLoadComplete
     * replaces it with the server's list.
     */
    private List<AddLabelListModel.DataBean> datas = new ArrayList<>();
    /**
     * Id of the label already chosen on the calling screen. It becomes null when the intent
     * carries no labelId extra; then equals never matches and no row is marked.
     */
    private String labelId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_label);
        initUI();
        initApi();
    }

    private void initUI() {
        // Binding must come first, since every @BindView field used below is null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("选择标签");
        labelId = getIntent().getStringExtra("labelId");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new SelectLabelAdapter(R.layout.select_label_item, datas);
        // Set before the adapter is attached, so rows bound later mark the one whose id equals
        // this value.
        mAdapter.setSelectId(labelId);
        mRecyclerView.setAdapter(mAdapter);
        listItemClick();
    }

    /**
     * Called after initUI, so mAdapter is set by the time onLoadComplete uses it.
     */
    private void initApi() {
        mPresenter = new CirclePresenter(this);
        mPresenter.getGroupLabelList();
    }

    private void listItemClick() {
        // Tapping a row picks that label and returns it to the publish screen.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddLabelListModel.DataBean dataBean = (AddLabelListModel.DataBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("label_id", dataBean.getId());
                intent.putExtra("label_name", dataBean.getName());
                // The caller reads label_id and label_name under result code BACKPUBLISH. Leaving
                // through the back button calls finish without setResult, so the caller then gets
                // the default canceled result.
                setResult(StaticDataUtils.BACKPUBLISH, intent);
                finish();
            }
        });
        // The delete button removes that label; the server takes a JSON array of label ids.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddLabelListModel.DataBean dataBean = (AddLabelListModel.DataBean) adapter.getData().get(position);
                JSONArray ids = new JSONArray();
                ids.put(dataBean.getId());
                mPresenter.removeLabel(ids.toString());
            }
        });
    }

    @OnClick({R.id.left_botton, R.id.add_btn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;
            case R.id.add_btn:
                // Sends the field's text as typed, even when it is empty; the field is cleared
                // only after the server confirms with an AddLabelModel.
                mPresenter.addLabel(mLabelEt.getText().toString());
                break;
        }
    }

    /**
     * Each presenter response is matched by class; a type not listed here is ignored.
     */
    @Override
    public void onLoadComplete(Object result) {
        if (result instanceof HttpErrorModel) {
            Toast.makeText(mContext, ((HttpErrorModel) result).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (result instanceof AddLabelListModel) {
            // Stores the server's list in datas and hands it to the adapter, which redraws every
            // row.
            datas = ((AddLabelListModel) result).getData();
            mAdapter.replaceData(datas);
        } else if (result instanceof AddLabelModel) {
            Toast.makeText(mContext, ((AddLabelModel) result).getMsg(), Toast.LENGTH_SHORT).show();
            mLabelEt.setText("");
            // Refetches instead of inserting locally, so the new label and its id come from the
            // server's list.
            mPresenter.getGroupLabelList();
        } else if (result instanceof HttpSuccessModel) {
            // A label was removed: reload the list.
            Toast.makeText(mContext, ((HttpSuccessModel) result).getMsg(), Toast.LENGTH_SHORT).show();
            mPresenter.getGroupLabelList();
        }
    }

    @Override
    protected void onDestroy() {
        // mPresenter is assigned in onCreate through initApi, so it is set by the time the
        // activity is destroyed.
        mPresenter.closeHttp();
        super.onDestroy();
    }
}
