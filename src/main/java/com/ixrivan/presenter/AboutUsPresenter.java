/*
 * Fetches the about-us data for the cached school on a background thread and hands the parsed
 * AboutUsModel, or an error, to an ILoadPVListener. getAboutUs records its endpoint in requestType
 * before sending. The single handler then switches on that value to choose which model to parse.
 */
package com.ixrivan.presenter;

import com.ixrivan.common.Api;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.HttpClient;
import com.ixrivan.common.ParseJsonUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.model.AboutUsModel;
import com.ixrivan.model.HttpErrorModel;

import java.util.HashMap;
import java.util.Map;

public class AboutUsPresenter {
    ILoadPVListener mListener;

    public AboutUsPresenter(ILoadPVListener iLoadPVListener) {
        mListener = iLoadPVListener;
    }

    /**
     * Cancels through the same handler instance that every request of this presenter is sent with.
     */
    public void closeHttp() {
        HttpHandler.onCancel();
    }

    public void getAboutUs() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.ABOUTINDEX;
                Map<String, String> pm = new HashMap<>();
                // String concatenation turns whatever loadCache returns into text, so a null
                // result would be sent as the word null.
                pm.put("schoolId", CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                HttpClient.getData(Api.Link.ABOUTINDEX, pm, true, HttpHandler);
            }
        }).start();
    }

    String requestType = "";
    HttpClient.HttpHandler HttpHandler = new HttpClient.HttpHandler() {
        @Override
        public void onFailure(HttpErrorModel info) {
            mListener.onLoadComplete(info);
        }

        @Override
        public void onSuccess(Object o) {
            // Only the ABOUTINDEX endpoint has a case here; any other value, including the initial
            // empty string, leaves the listener uncalled.
            switch (requestType) {
                case Api.Link.ABOUTINDEX:
                    try {
                        if (o instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) o);
                        } else {
                            AboutUsModel aboutUsModel = ParseJsonUtils.getBean((String) o, AboutUsModel.class);
                            mListener.onLoadComplete(aboutUsModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };
}
