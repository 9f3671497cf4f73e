/*
 * Runs two shared requests, the class list of the cached school and a version check, plus an IP
 * list refresh, each on its own new thread. The class list and version requests record their
 * endpoint in requestType and pass the one shared HttpHandler to HttpClient.getData. onSuccess
 * switches on requestType to parse the reply into ClassListModel or VersionModel, while error
 * models and failures reach the listener unchanged. getIpList sets no requestType and gives
 * HttpClient no handler, so its result never reaches the listener through this class.
 */
package com.ixrivan.presenter;

import com.ixrivan.common.Api;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.HttpClient;
import com.ixrivan.common.LebaoweixiaoApplication;
import com.ixrivan.common.ParseJsonUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.common.Utils;
import com.ixrivan.model.ClassListModel;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.VersionModel;

import java.util.HashMap;
import java.util.Map;

public class CommonPresenter {

    // Endpoint of the latest request; onSuccess parses by the handler's own requestType, the endpoint of each reply's request
    String requestType = "";

    /**
     * Stores the listener that both handler branches and onFailure report to.
     */
    public CommonPresenter(ILoadPVListener listener){
        this.mListener = listener;
    }

    /**
     * Calls onCancel on the single handler shared by getClassList and checkVersion.
     */
    public void closeHttp() {
        HttpHandler.onCancel();
    }

    /**
     * Any exception from HttpClient.getIpList is printed and dropped inside the thread, so the
     * caller gets no sign of success or failure.
     */
    public void getIpList(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpClient.getIpList();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void getClassList() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Set before getData so that the reply's switch picks the ClassListModel branch.
                requestType = Api.Link.COMMONCLASSLIST;

                Map<String, String> postData = new HashMap<>();
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");

                HttpClient.getData(Api.Link.COMMONCLASSLIST,
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Sends the cached OEM id and school id, the platform name android and the running app's
     * version name; the reply is parsed as VersionModel.
     */
    public void checkVersion() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.CHECKVERSION;

                Map<String, String> postData = new HashMap<>();
                postData.put("oem_id",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolOemId) + "");
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                postData.put("categ", "android");
                // Appending "" turns the version name into text; a null would be sent as the text
                // null.
                postData.put("version",
                        Utils.getVersionName(LebaoweixiaoApplication.applicationContext) + "");

                HttpClient.getData(Api.Link.CHECKVERSION, postData, true, HttpHandler);
            }
        }).start();
    }

    ILoadPVListener mListener;

    HttpClient.HttpHandler HttpHandler = new HttpClient.HttpHandler() {
        @Override
        public void onSuccess(Object json) {
            // requestType is read when the reply arrives, so if getClassList and checkVersion
            // overlap, both replies are parsed by whichever endpoint was set last.
            switch (requestType) {
                case Api.Link.COMMONCLASSLIST:
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel)json);
                        } else {
                            ClassListModel model = ParseJsonUtils.getBean((String)json,
                                    ClassListModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case Api.Link.CHECKVERSION:
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel)json);
                        } else {
                            VersionModel model = ParseJsonUtils.getBean((String)json,
                                    VersionModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }

        // Failures bypass the switch and are forwarded unchanged.
        @Override
        public void onFailure(HttpErrorModel error) {
            mListener.onLoadComplete(error);
        }
    };
}
