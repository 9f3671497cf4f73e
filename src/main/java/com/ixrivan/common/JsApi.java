/*
 * Exposes cached app data and page events to a page shown in a WebView. Each getter reads values
 * from CacheUtils when it is called and returns them as a JSON object string, so the cache must
 * already be initialized, as LebaoweixiaoApplication.onCreate does. The void methods forward page
 * events to the OperCallBack given to the constructor. Every method ignores its Object argument
 * except lionDownload, which passes its text on as a download URL.
 */
package com.ixrivan.common;

import android.content.Context;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class JsApi {

    Context context;

    private OperCallBack operCallBack;

    public JsApi(Context c, OperCallBack operCallBack) {
        context = c;
        this.operCallBack = operCallBack;
    }

    /**
     * Returns {"token", "deviceNo"}; the device number comes from Utils.getImeiStr on each call
     * rather than from the cache.
     */
    @JavascriptInterface
    public String getToken(Object obj) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Concatenating with "" turns the cached value into a String, and a null value becomes
            // the text "null", so the page sees "null" for a missing entry.
            String token = "" + CacheUtils.getInstance().loadCache(StaticDataUtils.accessToken);
            jsonObject.put("token", token);
            jsonObject.put("deviceNo", Utils.getImeiStr());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put throws, the exception is only printed and the object built so far is still
        // returned, so the page can receive a partial or empty object.
        return jsonObject.toString();
    }

    /**
     * Returns the cached account, head_pic, mobile and name under those JSON keys, with the same
     * null handling as getToken.
     */
    @JavascriptInterface
    public String getUser(Object obj) {
        JSONObject jsonObject = new JSONObject();
        try {
            String account = "" + CacheUtils.getInstance().loadCache(StaticDataUtils.userAccount);
            String headPic = "" + CacheUtils.getInstance().loadCache(StaticDataUtils.userHeadPic);
            String mobile = "" + CacheUtils.getInstance().loadCache(StaticDataUtils.userMobile);
            String name = "" + CacheUtils.getInstance().loadCache(StaticDataUtils.userName);
            jsonObject.put("account", account);
            jsonObject.put("head_pic", headPic);
            jsonObject.put("mobile", mobile);
            jsonObject.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Returns the cached school fields under the keys id, name, logo and oem_id.
     */
    @JavascriptInterface
    public String getSchool(Object obj) {
        JSONObject jsonObject = new JSONObject();
        try {
            String id = "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId);
            String name = "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolName);
            String logo = "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolLogo);
            String oemId = "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolOemId);
            jsonObject.put("id", id);
            jsonObject.put("name", name);
            jsonObject.put("logo", logo);
            jsonObject.put("oem_id", oemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * The page's payment success and failure calls map onto OperCallBack.successBack and failBack.
     */
    @JavascriptInterface
    public void paySuccessBack(Object obj) {
        operCallBack.successBack();
    }

    @JavascriptInterface
    public void payFaileBack(Object obj) {
        operCallBack.failBack();
    }

    /**
     * Reads the current-student keys at call time, so the result follows whatever student is
     * cached at that moment.
     */
    @JavascriptInterface
    public String getStudent(Object obj) {
        JSONObject jsonObject = new JSONObject();
        try {
            String id = "" + CacheUtils.getInstance().loadCache(StaticDataUtils.currentStudentId);
            String name = "" + CacheUtils.getInstance().loadCache(StaticDataUtils.currentStudentName);
            String birthday = "" + CacheUtils.getInstance().loadCache(StaticDataUtils.currentStudentBirthday);
            String headPic = "" + CacheUtils.getInstance().loadCache(StaticDataUtils.currentStudentHeadPic);
            jsonObject.put("id", id);
            jsonObject.put("name", name);
            jsonObject.put("birthday", birthday);
            jsonObject.put("head_pic", headPic);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Returns only the cached class id and name.
     */
    @JavascriptInterface
    public String getStuClass(Object obj) {
        JSONObject jsonObject = new JSONObject();
        try {
            String id = "" + CacheUtils.getInstance().loadCache(StaticDataUtils.classId);
            String name = "" + CacheUtils.getInstance().loadCache(StaticDataUtils.className);
            jsonObject.put("id", id);
            jsonObject.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Forwards a notice-edit event from the page to OperCallBack.editBack.
     */
    @JavascriptInterface
    public void editNoticeBack(Object obj) {
        operCallBack.editBack();
    }


    /**
     * obj must be non-null, because its toString() text is what downMovie receives as the URL.
     */
    @JavascriptInterface
    public void lionDownload(Object obj) {
        operCallBack.downMovie(obj.toString());
    }


    /**
     * Implemented by the host of the WebView. Calls reach it on the WebView's JavaScript bridge
     * thread rather than the main thread, so implementations that update views must switch to the
     * UI thread.
     */
    public interface OperCallBack {
        void successBack();

        void failBack();

        void editBack();

        void downMovie(String url);
    }

}
