/*
 * Runs the account requests, namely password login, SMS code sending, SMS login, token login,
 * password reset and device binding, and hands each reply to one ILoadPVListener. Every public
 * method starts a new thread, stores an endpoint name in requestType, fills a parameter map that
 * always includes deviceNo from Utils.getImeiStr(), and calls HttpClient.getData with the single
 * shared HttpHandler. The handler's switch on requestType chooses UserModel, SmsCodeModel or
 * HttpSuccessModel for a JSON reply, and errors and parse failures reach the listener as
 * HttpErrorModel values.
 */
package com.ixrivan.presenter;

import com.ixrivan.common.Api;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.HttpClient;
import com.ixrivan.common.LebaoweixiaoApplication;
import com.ixrivan.common.MD5;
import com.ixrivan.common.ParseJsonUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.common.SystemUtils;
import com.ixrivan.common.Utils;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.HttpSuccessModel;
import com.ixrivan.model.SmsCodeModel;
import com.ixrivan.model.UserModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Like the camera presenter, it needs a listener before any request is made, since every reply
 * path calls mListener directly.
 */
public class UserPresenter {

    /**
     * Set once in the constructor; every login, code, reset and binding outcome goes to this one
     * listener.
     */
    ILoadPVListener mListener;
    public UserPresenter(ILoadPVListener mListener){
        this.mListener = mListener;
    }

    /**
     * Delegates to onCancel on the shared handler, the one object that every request in this class
     * is sent with.
     */
    public void closeHttp() {
        HttpHandler.onCancel();
    }

    /**
     * The endpoint each request thread sends to. Replies are not parsed by this field: inside the
     * handler, requestType is the handler's own, the endpoint of the request that reply answers.
     */
    String requestType = "";
    /**
     * One handler serves all six request methods, so the replies of different requests are told
     * apart only by the value in requestType.
     */
    HttpClient.HttpHandler HttpHandler = new HttpClient.HttpHandler() {
        @Override
        public void onFailure(HttpErrorModel httpErrorModel) {
            // Failures are passed on untouched, whatever requestType holds.
            mListener.onLoadComplete(httpErrorModel);
        }

        @Override
        public void onSuccess(Object o) {
            //不同的请求类型使用不同的JavaBean解析返回数据
            switch (requestType){
                // The two labels fall through to one branch, so a reply tagged with either login
                // endpoint is parsed the same way into a UserModel.
                case Api.Link.AUTHAPPSMSLOGIN:
                case Api.Link.APPLOGIN:
                    // As in every branch, any exception, including one from the listener, leads to
                    // a further onLoadComplete with HttpErrorModel.createError().
                    try {
                        if (o instanceof HttpErrorModel)
                            mListener.onLoadComplete((HttpErrorModel) o);
                        else {
                            UserModel userModel = ParseJsonUtils.getBean((String)o,
                                    UserModel.class);
                            mListener.onLoadComplete(userModel);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Token login also yields a UserModel; the branch is separate, but its steps match
                // the login case above.
                case Api.Link.TOKENLOGIN:
                    try {
                        if (o instanceof HttpErrorModel)
                            mListener.onLoadComplete((HttpErrorModel) o);
                        else {
                            UserModel userModel = ParseJsonUtils.getBean((String)o,
                                    UserModel.class);
                            mListener.onLoadComplete(userModel);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // The code-sending reply is the only one parsed into SmsCodeModel.
                case Api.Link.SMSSENDCODE:
                    try {
                        if (o instanceof HttpErrorModel)
                            mListener.onLoadComplete((HttpErrorModel) o);
                        else {
                            SmsCodeModel smsCodeModel = ParseJsonUtils.getBean((String)o,
                                    SmsCodeModel.class);
                            mListener.onLoadComplete(smsCodeModel);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Password reset returns only a generic HttpSuccessModel, as device binding does
                // below.
                case Api.Link.AUTHFORGOT:
                    try {
                        if (o instanceof HttpErrorModel)
                            mListener.onLoadComplete((HttpErrorModel) o);
                        else {
                            HttpSuccessModel httpSuccessModel = ParseJsonUtils.getBean((String)o,
                                    HttpSuccessModel.class);
                            mListener.onLoadComplete(httpSuccessModel);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case Api.Link.DEIVCEBAND:
                    try {
                        if (o instanceof HttpErrorModel)
                            mListener.onLoadComplete((HttpErrorModel) o);
                        else {
                            HttpSuccessModel httpSuccessModel = ParseJsonUtils.getBean((String)o,
                                    HttpSuccessModel.class);
                            mListener.onLoadComplete(httpSuccessModel);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };

    //账号密码登录
    public void appLogin(final String account,final String password) {
        // Runs on a new thread, so callers get no return value; the UserModel or error arrives
        // later through mListener.
        new Thread() {
            @Override
            public void run() {
                requestType = Api.Link.APPLOGIN;
                Map<String, String> params = new HashMap<>();
                params.put("account", account);
                // The value sent is the result of MD5.MD5Pwd(account, password), not the typed
                // password.
                params.put("password", MD5.MD5Pwd(account,password));
                params.put("deviceNo", Utils.getImeiStr());
                params.put("brand", SystemUtils.getDeviceBrand());
                params.put("model", SystemUtils.getSystemModel());
                params.put("system_version", SystemUtils.getSystemVersion());
                // type "1" and platform "app" are fixed and repeated in codeLogin and tokenLogin;
                // deivceBand sends the same type.
                params.put("type", "1");
                params.put("platform", "app");
                params.put("version",Utils.getVersionName(LebaoweixiaoApplication.applicationContext));
                // The network type is read when the thread runs, not when appLogin is called.
                params.put("network_type",LebaoweixiaoApplication.getInstance().GetNetworkType());
                HttpClient.getData(Api.Link.APPLOGIN, params,true, HttpHandler);
            }
        }.start();
    }

    //获取验证码
    public void sendCode(final String tel) {
        // Sends only the phone number and deviceNo; the reply parses into SmsCodeModel.
        new Thread() {
            @Override
            public void run() {
                requestType = Api.Link.SMSSENDCODE;
                Map<String, String> params = new HashMap<>();
                params.put("tel", tel);
                params.put("deviceNo", Utils.getImeiStr());
                HttpClient.getData(Api.Link.SMSSENDCODE, params,true, HttpHandler);
            }
        }.start();
    }

    //手机动态验证码登录
    public void codeLogin(final String mobile,final String smsCode) {
        new Thread() {
            @Override
            public void run() {
                // The smsLogin reply shares the auth-app/login case and its UserModel parsing.
                requestType = Api.Link.APPLOGIN;
                Map<String, String> params = new HashMap<>();
                // mobile and smsCode take the place of account and password; the device fields
                // that follow match appLogin one for one.
                params.put("mobile", mobile);
                params.put("smsCode", smsCode);
                params.put("deviceNo", Utils.getImeiStr());
                params.put("brand", SystemUtils.getDeviceBrand());
                params.put("model", SystemUtils.getSystemModel());
                params.put("system_version", SystemUtils.getSystemVersion());
                params.put("type", "1");
                params.put("platform", "app");
                params.put("version",Utils.getVersionName(LebaoweixiaoApplication.applicationContext));
                params.put("network_type",LebaoweixiaoApplication.getInstance().GetNetworkType());

                // The endpoint sent to differs from the requestType set above, so changing either
                // constant on its own alters which case parses the reply.
                HttpClient.getData(Api.Link.AUTHAPPSMSLOGIN, params,true, HttpHandler);
            }
        }.start();
    }

    //使用token登录
    public void tokenLogin() {
        // Uses a Runnable rather than a Thread subclass, with the same effect: one new thread per
        // call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.TOKENLOGIN;
                // When no accessToken is cached, it is sent as the text "null".
                Map<String, String> params = new HashMap<>();
                params.put("accessToken",CacheUtils.getInstance().loadCache(StaticDataUtils.accessToken)+"");
                params.put("deviceNo", Utils.getImeiStr());
                params.put("version",Utils.getVersionName(LebaoweixiaoApplication.applicationContext));
                params.put("type","1");
                params.put("brand",SystemUtils.getDeviceBrand());
                params.put("model",SystemUtils.getSystemModel());
                params.put("platform","app");
                params.put("system_version",SystemUtils.getSystemVersion());
                params.put("network_type",LebaoweixiaoApplication.getInstance().GetNetworkType());
                //记录本次登录是tokenLogin
                CacheUtils.getInstance().saveCache(StaticDataUtils.isTokenLogin,"true");
                // The isTokenLogin flag is written before the request goes out, so it reads "true"
                // even when this login later fails.
                HttpClient.getData(Api.Link.TOKENLOGIN, params,true, HttpHandler);
            }
        }).start();
    }

    //忘记密码
    public void forgot(final String mobile,final String code,final String newPwd) {
        // mobile, code and newPwd are put into the map as passed in; no MD5.MD5Pwd step is applied
        // in this method, unlike appLogin.
        new Thread() {
            @Override
            public void run() {
                requestType = Api.Link.AUTHFORGOT;
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("smsCode", code);
                params.put("newPwd", newPwd);
                params.put("deviceNo", Utils.getImeiStr());
                HttpClient.getData(Api.Link.AUTHFORGOT, params,true, HttpHandler);
            }
        }.start();
    }
    //设备绑定
    public void deivceBand(final String smsCode) {
        // Binding sends only smsCode, deviceNo, model and a fixed type "1"; the reply parses as
        // HttpSuccessModel.
        new Thread() {
            @Override
            public void run() {
                requestType = Api.Link.DEIVCEBAND;
                Map<String, String> params = new HashMap<>();
                params.put("smsCode", smsCode);
                params.put("deviceNo", Utils.getImeiStr());
                params.put("model", SystemUtils.getSystemModel());
                params.put("type", "1");

                HttpClient.getData(Api.Link.DEIVCEBAND, params,true, HttpHandler);
            }
        }.start();
    }
}
