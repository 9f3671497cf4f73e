/*
 * Sends the app's form and multipart requests over OkHttp and hands replies back to the thread
 * that built the caller's handler. The shared client is built lazily by getClient; each request
 * method calls it before using the client field. getIpList caches a server IP and domain, which
 * getData and uploadImage read on every call. Requests go to that IP with the domain as the Host
 * header, or to the main host when nothing is cached. Each request carries a sign from paramSign
 * and the cached access token, and is tagged with its endpoint path so HttpHandler can report
 * which endpoint a reply belongs to.
 */
package com.ixrivan.common;

import android.os.Handler;
import android.os.Message;

import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.IpListModel;

import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.tls.OkHostnameVerifier;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {
    /**
     * Shared by every request and built once on first use; read it only through getClient or after
     * calling it.
     */
    protected static OkHttpClient client;

    protected static OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //校验证书（系统信任的证书）；接口按ip请求、以域名为Host，证书对该ip或该域名有效即可
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Requests address a bare IP, so a certificate valid only for the domain would
                    // fail the first check; the second check accepts it against the cached domain.
                    // With no cached domain, the checked name is the text "null".
                    return OkHostnameVerifier.INSTANCE.verify(hostname, session)
                            || OkHostnameVerifier.INSTANCE.verify(CacheUtils.getInstance().loadCache(StaticDataUtils.domain) + "", session);
                }
            });
            builder.connectTimeout(10, TimeUnit.SECONDS);//连接超时时间
            builder.readTimeout(10, TimeUnit.SECONDS);//读取超时
            builder.writeTimeout(10, TimeUnit.SECONDS);//写入超时
            client = builder.build();
        }
        return client;
    }

    /**
     * Adds "code" to the caller's map before building the form and the sign, so both include it
     * and the caller's map is changed. When isSign is false the sign header is sent empty.
     */
    public static void getData(String requestUrl, Map<String, String> paramMap, Boolean isSign, HttpHandler handler) {
        paramMap.put("code", Contacts.loginCode);
        FormBody formParams = ParamsUtils.putMap1(paramMap);
        String sign = null;
        if (isSign) {
            sign = paramSign(paramMap);
        } else {
            sign = "";
        }

        // Concatenating with "" turns a missing cache entry into the text "null", which is why the
        // checks below compare against "null" as well as "".
        String ip = CacheUtils.getInstance().loadCache(StaticDataUtils.ip) + "";
        String domain = CacheUtils.getInstance().loadCache(StaticDataUtils.domain) + "";

        String accessToken = CacheUtils.getInstance().loadCache(StaticDataUtils.accessToken) + "";
        if (accessToken.equals("null")) {
            accessToken = "";
        }

        String url = "";
        if (ip.equals("") || ip == null || ip.equals("null")) {
            url = "https://api.service.example/staff/v1/";
        } else {
            url = "https://" + ip + "/staff/v1/";
        }

        //使用主域名请求接口时
        if (domain.equals("") || domain == null || domain.equals("null")) {
            domain = "api.service.example";
        }

        // The tag is the endpoint path; HttpHandler.onResponse reads it back and passes it on as
        // requestType.
        Request request = new Request.Builder()
                .url(url + requestUrl)
                .tag(requestUrl)
                .method("POST", formParams)
                .addHeader("Host", domain)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("X-LBS-AccessToken", accessToken)
                .addHeader("X-LBS-Sign", sign)
                .build();
        //在可能处理的很耗时的操作之前处理
        getClient();
        Call call = client.newCall(request);
        // Stored before enqueue so that onCancel can cancel the call even while it is still in
        // flight.
        handler.setCall(call);
        call.enqueue(handler);
    }

    /**
     * Asynchronous and fire-and-forget: the callback only updates the cache, so requests made
     * before it completes still use the main host.
     */
    public static void getIpList() throws Exception{
        // The server list address is a setting (system property ixrivan.ipListUrl); Api.Link.GETIPLIST is its default.
        String url = System.getProperty("ixrivan.ipListUrl", Api.Link.GETIPLIST) + "?code=" + Contacts.loginCode;
        Request request = new Request.Builder()
                .url(url)
                .build();
        //在可能处理的很耗时的操作之前处理
        getClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string().trim();
                    try {
                        // Only the first entry is used; an empty list or unparseable body throws
                        // here and leaves any earlier cached values in place.
                        IpListModel ipList = ParseJsonUtils.getBean(result,IpListModel.class);
                        //将IP存入缓存，后续接口使用
                        CacheUtils.getInstance().saveCache(StaticDataUtils.ip,ipList.getData().get(0).getIp());
                        CacheUtils.getInstance().saveCache(StaticDataUtils.domain,ipList.getData().get(0).getDomain());
                    } catch (Exception e) {
                        //列表为空或无法解析：不缓存，后续接口使用主域名
                        e.printStackTrace();
                    }
                }
                response.close();
            }
        });
    }

    /**
     * Always signs, unlike getData, and also adds "code" to the caller's map first. The multipart
     * body sends only file, resType, code and deviceNo from the map; if building the request
     * throws, the error is printed and the handler receives no callback.
     */
    public static void uploadImage(String requestUrl, String fileUrl, Map<String, String> paramMap, HttpHandler handler, boolean isVideo) {
        paramMap.put("code", Contacts.loginCode);
        String sign = paramSign(paramMap);

        String ip = CacheUtils.getInstance().loadCache(StaticDataUtils.ip) + "";
        String domain = CacheUtils.getInstance().loadCache(StaticDataUtils.domain) + "";

        String accessToken = CacheUtils.getInstance().loadCache(StaticDataUtils.accessToken) + "";
        if (accessToken.equals("null")) {
            accessToken = "";
        }

        String url = "";
        if (ip.equals("") || ip == null || ip.equals("null")) {
            url = "https://api.service.example/staff/v1/";
        } else {
            url = "https://" + ip + "/staff/v1/";
        }

        //使用主域名请求接口时
        if (domain.equals("") || domain == null || domain.equals("null")) {
            domain = "api.service.example";
        }

        try {
            File file = new File(fileUrl);
            // The media type follows isVideo only; the file's real format is not checked.
            RequestBody body = isVideo ? RequestBody.create(MediaType.parse("video/x-msvideo"), file) : RequestBody.create(MediaType.parse("image/jpg"), file);

            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", fileUrl, body)
                    .addFormDataPart("resType", paramMap.get("resType"))
                    .addFormDataPart("code", Contacts.loginCode)
                    .addFormDataPart("deviceNo", paramMap.get("deviceNo"))
                    .build();

            Request requests = new Request.Builder()
                    .url(url + requestUrl)
                    .tag(requestUrl)
                    .post(requestBody)
                    .addHeader("Host", domain)
                    .addHeader("X-LBS-AccessToken", accessToken)
                    .addHeader("X-LBS-Sign", sign)
                    .build();
            getClient();
            Call call = client.newCall(requests);
            handler.setCall(call);
            call.enqueue(handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "key=<key>&" followed by every parameter as "name=value&" in reverse key order,
     * appends the IMEI string, and hashes the whole text. For example, keys code, deviceNo and
     * resType are written as resType, deviceNo, code.
     */
    public static String paramSign(Map<String, String> paramMap) {
        StringBuilder sb = new StringBuilder();//建立StringBuilder对象
        sb.append("key=");
        sb.append("YOUR_SIGN_KEY");
        sb.append("&");

        //把map里的参数们按照键名倒序排列
        Map<String, String> newParam = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                //倒序比较
                return rhs.compareTo(lhs);
            }
        });
        // Copying into the TreeMap sorts the keys; equal keys cannot repeat because the source is
        // already a map.
        for (String key : paramMap.keySet()) {
            newParam.put(key, paramMap.get(key));
        }


        for (String key : newParam.keySet()) {
            sb.append(key);
            sb.append("=");
            sb.append(paramMap.get(key));
            sb.append("&");
        }

        //MD5加密
        String sign = MD5.MD5Sign(sb.toString()+Utils.getImeiStr());
        //截取第5到第25位字符
        sign = sign.substring(5, 15) + sign.substring(15, 25);
        // Returns characters 5 through 24 of the digest, 20 characters in all, so the digest text
        // must be at least 25 characters long.
        return sign;
    }


    /**
     * Bridges OkHttp's background callbacks to onSuccess and onFailure on the Looper thread that
     * created the instance. Message 0 means a network failure and message 1 carries a response
     * body.
     */
    public static abstract class HttpHandler implements Callback {
        private Call call;
        //当前回复所属请求的接口（getData的requestUrl），在onSuccess之前设置；子类据此选择解析的JavaBean
        protected String requestType = "";
        /**
         * Created with the default constructor, so it binds to the Looper of the constructing
         * thread; instances must therefore be created on a thread that has one, such as the main
         * thread.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        HttpErrorModel error = HttpErrorModel.createError();
                        onFailure(error);
                        break;
                    case 1:
                        requestType = msg.getData().getString("requestType");
                        String json = (String) msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // A "400" body is parsed into an HttpErrorModel and still delivered
                            // through onSuccess, so subclasses must check the type of the object
                            // they receive.
                            if (jsonObject.has("code") && jsonObject.getString("code").equals("400")) {
                                HttpErrorModel httpErrorModel = ParseJsonUtils.getBean(json.trim(), HttpErrorModel.class);
                                onSuccess(httpErrorModel);
                            } else if (jsonObject.has("code") && jsonObject.getString("code").equals("401")) {
                                // A "401" while isTokenLogin is "true" clears that flag and
                                // reports the error once; any later "401" logs the user out and
                                // calls neither onSuccess nor onFailure.
                                if(CacheUtils.getInstance().loadCache(StaticDataUtils.isTokenLogin) != null && CacheUtils.getInstance().loadCache(StaticDataUtils.isTokenLogin).equals("true")){
                                    CacheUtils.getInstance().saveCache(StaticDataUtils.isTokenLogin,"false");
                                    HttpErrorModel httpErrorModel = ParseJsonUtils.getBean(json.trim(), HttpErrorModel.class);
                                    onSuccess(httpErrorModel);
                                }else{
                                    LebaoweixiaoApplication.getInstance().outLogin();
                                }
                            } else {
                                onSuccess(json.trim());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailure(HttpErrorModel.createError());
                        }
                        break;
                }

            }
        };

        public abstract void onSuccess(Object success);

        public abstract void onFailure(HttpErrorModel error);

        public void setCall(Call call) {
            this.call = call;
        }

        public void onCancel() {
            if (this.call != null) {
                call.cancel();
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            handler.sendEmptyMessage(0);
            call.cancel();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Reads the whole body whatever the HTTP status, so non-2xx replies also go through
            // the code checks in handleMessage.
            String json = response.body().string();

            Message message = new Message();
            message.what = 1;
            message.obj = json;
            message.getData().putString("requestType", (String) call.request().tag());
            handler.sendMessage(message);
        }

    }
}
