/*
 * Shows a notice as it will look. The title and background image come from the intent extras, the
 * byline from the cached user name and today's date, and the HTML body is rendered in a WebView.
 * Nothing is sent from here, and the back button only closes the screen.
 */
package com.ixrivan.activity.notice;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.ixrivan.R;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.common.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Preview of a notice before it is sent. Extras: "title", "content" (HTML), "notice_bg" (image url).
 */
public class NoticePreviewActivity extends AppCompatActivity {
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.notice_bg)
    ImageView mNoticeBg;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.des_tv)
    TextView mDesTv;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_preview);
        initUI();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("预览");
        mTitle.setText(getIntent().getStringExtra("title"));
        // Built from the cached name, two spaces, then the date in yyyy-MM-dd form; with no cached
        // name the text begins with "null".
        mDesTv.setText(CacheUtils.getInstance().loadCache(StaticDataUtils.userName) + "  "
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        Glide.with(this).load(getIntent().getStringExtra("notice_bg")).into(mNoticeBg);
        // With a null base URL, relative links and image paths in the HTML have nothing to resolve
        // against; the body is read as UTF-8 HTML.
        mWebView.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "utf-8", null);
    }

    @OnClick({R.id.left_botton})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                // Only closes the screen; nothing from the preview is kept.
                finish();
                break;
        }
    }
}
