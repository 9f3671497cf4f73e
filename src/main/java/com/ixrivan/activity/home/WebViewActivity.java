package com.ixrivan.activity.home;

import android.webkit.WebView;

import com.ixrivan.activity.DWebViewActivity;
import com.ixrivan.common.JavaScriptinterface;

/**
 * Plain H5 page (banner adverts): DWebViewActivity's screen with the JavaScriptinterface bridge.
 * Extras: "title", "url".
 */
public class WebViewActivity extends DWebViewActivity implements JavaScriptinterface.OperCallBack {

    @Override
    protected void addBridge(WebView webView) {
        webView.addJavascriptInterface(new JavaScriptinterface(this, this), "JavaScriptinterface");
    }
}
