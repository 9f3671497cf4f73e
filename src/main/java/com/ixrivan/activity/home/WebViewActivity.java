package com.ixrivan.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixrivan.R;
import com.ixrivan.common.JavaScriptinterface;
import com.ixrivan.common.Utils;

/**
 * Plain H5 page (banner adverts). Extras: "title", "url". Bridge: JavaScriptinterface.
 */
public class WebViewActivity extends AppCompatActivity implements JavaScriptinterface.OperCallBack {
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.webview)
    WebView mWebView;

    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dweb_view);
        initUI();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText(getIntent().getStringExtra("title"));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(new JavaScriptinterface(this, this), "JavaScriptinterface");
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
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
    public void successBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public void failBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public void editBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
