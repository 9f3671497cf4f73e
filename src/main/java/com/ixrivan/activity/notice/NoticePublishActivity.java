/*
 * Lets a staff user write a class notice and send it through NoticePresenter. The title is typed
 * on this screen. The body, banner image and audience come from other screens and from presenter
 * answers. NoticeRangeActivity returns the audience JSON. Picking a template, or coming back from
 * the web editor, makes the activity ask the presenter for cached notice data, which is then
 * written into the title field, the WebView and the banner. Every presenter answer arrives in
 * onLoadComplete, where the state field decides whether a confirm request goes out first or the
 * form is filled. Submitting checks title, body and audience before calling add.
 */
package com.ixrivan.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.ixrivan.R;
import com.ixrivan.activity.DWebViewActivity;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.common.Utils;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.HttpSuccessNoticeModel;
import com.ixrivan.model.NoticeModelConfirmModel;
import com.ixrivan.model.NoticePublishModel;
import com.ixrivan.model.NoticeTemplateModel;
import com.ixrivan.presenter.ILoadPVListener;
import com.ixrivan.presenter.NoticePresenter;

import java.util.ArrayList;
import java.util.List;

public class NoticePublishActivity extends AppCompatActivity implements ILoadPVListener{

    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.title_et)
    EditText mTitleEt;
    @BindView(R.id.content_et)
    WebView mContentEt;
    @BindView(R.id.scope_txt)
    TextView mScopeTxt;
    @BindView(R.id.is_confirm)
    Switch mIsConfirm;
    @BindView(R.id.notice_bg)
    ImageView mNoticeBg;
    @BindView(R.id.to_see_btn)
    TextView mToSeeBtn;
    private Context mContext;
    private NoticePresenter mPresenter;
    /**
     * title is read again from mTitleEt before preview and before submit. content and titleBg
     * change only when a cached notice answer fills the form, never from typing on this screen.
     */
    private String title = "";
    private String content= "";
    private List<String> class_ids = new ArrayList<String>();
    private String class_name;
    /**
     * Holds the audience JSON that NoticeRangeActivity returns; while it is still an empty string,
     * submission is refused.
     */
    private String readJson = ""; //发布范围
    private String titleBg = "";
    /**
     * Set only at submit: "1" when the switch is on, "0" otherwise, and passed to add.
     */
    private String isCnfrim = "0";
    /**
     * "1" means the next NoticeModelConfirmModel answer should trigger confirmModel for modelId;
     * "0" means that answer should fill the form.
     */
    private String state = "1"; //是否是模版
    /**
     * Read only in onLoadComplete, and only while state is "1".
     */
    private String modelId = "";//模版id
    private NoticeTemplateModel.DataBean.ListBean modelData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_publish);
        mContext = this;
        initUI();
        initApi();
    }

    private void initUI() {
        ButterKnife.bind(this);
        mCenterText.setText("发布通知");
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
    }

    private void initApi() {
        mPresenter = new NoticePresenter(this);
    }

    /**
     * content_et and is_confirm are listed here but match no action in the switch; the switch's
     * position is read only when the notice is sent.
     */
    @OnClick({R.id.to_choose_range, R.id.content_lv, R.id.content_et, R.id.select_model_btn, R.id.left_botton, R.id.submit_btn, R.id.to_see_btn, R.id.is_confirm})
    void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.content_lv://编辑通知内容
                intent = new Intent(mContext, DWebViewActivity.class);
                intent.putExtra("title","编辑通知内容");
                // The editor page receives the cached access token and the staff identity as query
                // parameters, and its result comes back under TOEDITCONTENT.
                intent.putExtra("url", "https://api.notice-host.example/h5/v1/notice?token=" + CacheUtils.getInstance().loadCache(StaticDataUtils.accessToken) + "&identityType=staff");
                startActivityForResult(intent, StaticDataUtils.TOEDITCONTENT);
                break;
            case R.id.left_botton://返回
                finish();
                break;
            case R.id.select_model_btn://选取模版
                startActivityForResult(new Intent(mContext, NoticeModelSelectActivity.class), StaticDataUtils.TOCHOOSEMODEL);
                break;
            case R.id.to_choose_range://选取班级
                startActivityForResult(new Intent(mContext, NoticeRangeActivity.class), StaticDataUtils.TOCHOOSERANGE);
                break;
            case R.id.is_confirm:

                break;
            // Preview uses the title as it is typed now, but the body and banner last loaded from
            // a presenter answer, so both are empty until such an answer has arrived.
            case R.id.to_see_btn:
                intent = new Intent(mContext, NoticePreviewActivity.class);
                title = mTitleEt.getText().toString().trim();
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                intent.putExtra("notice_bg", titleBg);
                startActivity(intent);
                break;
            case R.id.submit_btn://发送
                if(mIsConfirm.isChecked()){
                    isCnfrim = "1";
                }else{
                    isCnfrim = "0";
                }
                title = mTitleEt.getText().toString().trim();
                // Checks run in the order title, body, audience. The first empty one shows a toast
                // and returns, so add is called only when all three are present.
                if(title.equals("")){
                    Toast.makeText(mContext, "请输入标题",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(content.equals("")){
                    Toast.makeText(mContext, "请输入内容",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(readJson.equals("")){
                    Toast.makeText(mContext, "请选择发布范围",Toast.LENGTH_SHORT).show();
                    return;
                }

                mPresenter.add(title, content,readJson, titleBg, isCnfrim);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch requires the BACKPUBLISH result code; any other result code leaves the form
        // unchanged.
        if(resultCode == StaticDataUtils.BACKPUBLISH && requestCode == StaticDataUtils.TOCHOOSERANGE){
            readJson = data.getStringExtra("rangData");
            mScopeTxt.setText(data.getStringExtra("scopeTxt"));
        }else if(resultCode == StaticDataUtils.BACKPUBLISH && requestCode == StaticDataUtils.TOCHOOSEMODEL){
            // Choosing a template sets state to "1" before the cached-data request. The first
            // NoticeModelConfirmModel answer therefore sends confirmModel with the chosen id, and
            // only the answer after that fills the form.
            state = "1";
            mPresenter.modelCache(state);
            modelId = data.getStringExtra("id");
        }else if(resultCode == StaticDataUtils.BACKPUBLISH && requestCode == StaticDataUtils.TOEDITCONTENT){
            // After editing in the web page, state "0" makes the cached-data answer fill the form
            // directly, with no confirm step.
            state = "0";
            mPresenter.modelCache(state);
        }
    }

    @Override
    public void onLoadComplete(Object obj) {
        // An error (a failed publish among them) ends any pending template load and is shown to
        // the user; nothing is re-requested.
        if(obj instanceof HttpErrorModel){
            // Resetting state means a later NoticeModelConfirmModel answer fills the form instead
            // of starting another confirm.
            state = "0";
            Toast.makeText(mContext, ((HttpErrorModel) obj).getMsg(), Toast.LENGTH_SHORT).show();
        }else if(obj instanceof NoticeModelConfirmModel){
            // This is a two-step flow. With state "1" the answer only flips state to "0" and calls
            // confirmModel, so the next answer of this type is the one written into the form.
            if(state.equals("1")){
                state = "0";
                mPresenter.confirmModel(modelId);
            }else {
                NoticeModelConfirmModel successModel = (NoticeModelConfirmModel) obj;
                mTitleEt.setText(successModel.getData().getTitle());
                content = successModel.getData().getContent();
                // Single-column layout and JavaScript are enabled so the script injected after
                // each page load can run. That script caps every img at the view's width with auto
                // height, so wide images in the body fit the screen.
                WebSettings webSettings = mContentEt.getSettings();
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setJavaScriptEnabled(true);
                mContentEt.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        mContentEt.loadUrl("javascript:(function(){" +
                                "var objs = document.getElementsByTagName('img'); " +
                                "for(var i=0;i<objs.length;i++)  " +
                                "{"
                                + "var img = objs[i];       " +
                                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                                "}" +
                                "})()");
                    }
                });
                // The HTML body string is rendered directly as UTF-8, with no base URL and no
                // history URL.
                mContentEt.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                titleBg = successModel.getData().getTitle_bg();
                // The banner URL is also kept in titleBg, so preview and publish use the same
                // image that is shown here.
                Glide.with(mContext).load(titleBg).into(mNoticeBg);
                // The preview button appears only once a notice body has been loaded into the
                // form.
                mToSeeBtn.setVisibility(View.VISIBLE);
            }

        }else if(obj instanceof HttpSuccessNoticeModel){
            // Requests cached data again with the current state; if the answer is a
            // NoticeModelConfirmModel, it is handled by the branch above.
            mPresenter.modelCache(state);
        }else if(obj instanceof NoticePublishModel){
            // A publish answer shows the server's message and closes the screen.
            Toast.makeText(mContext, ((NoticePublishModel) obj).getMsg(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Presenter connections are closed first, while the activity and its views still exist.
        mPresenter.closeHttp();
        super.onDestroy();
    }
}
