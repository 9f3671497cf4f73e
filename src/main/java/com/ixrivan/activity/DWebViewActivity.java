/*
 * Shows a web page in a WebView with the title passed in, and exposes a JsApi object to the page's
 * scripts. The page reports back through the OperCallBack methods: payment success or failure, a
 * finished notice edit, or a file to download. Each callback posts its work to the UI thread.
 * Payment results show a toast and close the screen, an edit sets a result code for the caller and
 * closes, and a download starts while the page stays open.
 */
package com.ixrivan.activity;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import com.ixrivan.common.DownloadUtils;
import com.ixrivan.common.JsApi;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.common.Utils;

/**
 * H5 page with the JsApi bridge (token, user, school, student and class from the cache; notice
 * editor back, payment result, download). Extras: "url", "title".
 */
public class DWebViewActivity extends AppCompatActivity implements JsApi.OperCallBack {
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * Holds the activity for the Runnables below, where `this` would refer to the Runnable.
     */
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
        // JavaScript must be on for the page to call the bridge, and DOM storage lets the page
        // keep local data.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The bridge is added before loadUrl because objects added with addJavascriptInterface
        // become visible to the page only on the next load.
        addBridge(mWebView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Scripts reach the object as window.JsApi. The activity fills both constructor slots. The
     * method is protected, so a subclass can change what is exposed.
     */
    protected void addBridge(WebView webView) {
        webView.addJavascriptInterface(new JsApi(this, this), "JsApi");
    }

    @OnClick({R.id.left_botton})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;
        }
    }

    //支付成功
    @Override
    public void successBack() {
        // Methods called from page scripts run on a WebView background thread, so the toast and
        // finish are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    //支付失败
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

    //通知内容编辑完成
    @Override
    public void editBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The opener receives this result code in onActivityResult before the screen
                // closes.
                setResult(StaticDataUtils.BACKPUBLISH);
                finish();
            }
        });
    }

    //下载
    @Override
    public void downMovie(final String downUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The file goes to the public Movies directory and is named after the URL's last
                // path segment, so ".../a/clip.mp4" is saved as "clip.mp4". The screen stays open.
                new DownloadUtils(mContext, downUrl,
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                        Uri.parse(downUrl).getLastPathSegment());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy() runs, while the view still exists.
        mWebView.destroy();
        super.onDestroy();
    }
}
