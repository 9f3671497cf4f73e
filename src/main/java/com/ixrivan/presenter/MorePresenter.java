/*
 * Fetches the module list for the cached schoolId, with appCateg fixed to "app", and sends a
 * caller-built list string to the custom-sort endpoint. Both results go to the ILoadPVListener
 * given to the constructor. getList and update each start a thread that records its endpoint in
 * requestType and calls HttpClient.getData with the shared HttpHandler. That handler parses
 * module-list replies into ModuleListModel and sort replies into HttpSuccessModel.
 */
package com.ixrivan.presenter;

import com.ixrivan.common.Api;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.HttpClient;
import com.ixrivan.common.ParseJsonUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.HttpSuccessModel;
import com.ixrivan.model.ModuleListModel;

import java.util.HashMap;
import java.util.Map;

public class MorePresenter {
    ILoadPVListener mListener;

    public MorePresenter(ILoadPVListener listener) {
        mListener = listener;
    }

    public void closeHttp(){
        // Goes through the single handler instance used by both request methods.
        HttpHandler.onCancel();
    }

    /**
     * The endpoint each request thread sends to. Replies are not parsed by this field: inside the
     * handler, requestType is the handler's own, the endpoint of the request that reply answers.
     */
    String requestType = "";

    HttpClient.HttpHandler HttpHandler = new HttpClient.HttpHandler() {
        @Override
        public void onFailure(HttpErrorModel model) {
            // Failures are forwarded unchanged, with no branching on requestType.
            mListener.onLoadComplete(model);
        }

        @Override
        public void onSuccess(Object response) {
            // Only these two endpoints produce a listener call; any other requestType value leaves
            // the reply unreported.
            switch (requestType) {
                case Api.Link.MODULELIST:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            ModuleListModel bean = ParseJsonUtils.getBean((String) response, ModuleListModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Cast, parse or listener exceptions become a generic createError() model;
                        // an exception from onLoadComplete itself causes a second call with that
                        // model.
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case Api.Link.MODULECUSTOMSORT:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            HttpSuccessModel bean = ParseJsonUtils.getBean((String) response, HttpSuccessModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }

        }
    };

    //列表
    public void getList() {
        // Each call runs the request on a new thread; nothing waits for or limits these threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.MODULELIST;
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                // appCateg is fixed to "app", sent alongside the cached schoolId.
                params.put("appCateg", "app");
                HttpClient.getData(Api.Link.MODULELIST, params, true, HttpHandler);
            }
        }).start();

    }

    //更新
    public void update(final String list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Overwrites the shared requestType before sending, as getList does.
                requestType = Api.Link.MODULECUSTOMSORT;
                Map<String, String> params = new HashMap<>();
                // The list is sent verbatim as one string parameter and no schoolId is added; its
                // format is whatever the caller builds.
                params.put("list",list);
                HttpClient.getData(Api.Link.MODULECUSTOMSORT, params, true, HttpHandler);
            }
        }).start();

    }
}
