/*
 * Bridges a page shown in a WebView to native code: once this object is registered with the
 * WebView, each annotated method except saveLog forwards a JavaScript call to the matching
 * OperCallBack method passed to the constructor.
 */
package com.ixrivan.common;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class JavaScriptinterface {


	Context context;

	private OperCallBack operCallBack;

	public JavaScriptinterface(Context c, OperCallBack operCallBack) {
		context = c;
		this.operCallBack = operCallBack;
	}

	@JavascriptInterface
	public void saveLog(String str) {

	}

	@JavascriptInterface
	public void successBack() {
		operCallBack.successBack();
	}

	@JavascriptInterface
	public void failBack() {
		operCallBack.failBack();
	}

	@JavascriptInterface
	public void editBack() {
		operCallBack.editBack();
	}

	public interface OperCallBack {
		void successBack();

		void failBack();

		void editBack();
	}

}
