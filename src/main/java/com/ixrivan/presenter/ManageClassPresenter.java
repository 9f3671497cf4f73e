/*
 * Fetches a school's class list and the detail of one class, then passes the parsed result to an
 * ILoadPVListener. getList and getDetail each run on a new thread, store their endpoint in
 * requestType, and call HttpClient.getData with the shared HttpHandler. The handler's onSuccess
 * chooses ManageClassListModel or ManageClassDetailModel by requestType and forwards an
 * HttpErrorModel unchanged. Cast or parse exceptions become HttpErrorModel.createError().
 */
package com.ixrivan.presenter;

import com.ixrivan.common.Api;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.HttpClient;
import com.ixrivan.common.ParseJsonUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.ManageClassDetailModel;
import com.ixrivan.model.ManageClassListModel;

import java.util.HashMap;
import java.util.Map;

public class ManageClassPresenter{
    public ManageClassPresenter(ILoadPVListener listener){
        mListener = listener;
    }

    /**
     * The endpoint each request thread sends to. Replies are not parsed by this field: inside the
     * handler, requestType is the handler's own, the endpoint of the request that reply answers.
     */
    String requestType = "";
    ILoadPVListener mListener;

    HttpClient.HttpHandler HttpHandler = new HttpClient.HttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            // Only the two class endpoints are handled here; a reply that arrives while
            // requestType holds anything else produces no callback.
            switch (requestType) {
                case Api.Link.CLASSLIST:// 班级列表
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            ManageClassListModel model = ParseJsonUtils.getBean((String) object, ManageClassListModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case Api.Link.CLASSDETAIL:// 班级详情
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            ManageClassDetailModel model = ParseJsonUtils.getBean((String) object, ManageClassDetailModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };

    /**
     * Cancellation is delegated to the one handler that both requests of this class use.
     */
    public void closeHttp() {
        HttpHandler.onCancel();
    }

    /**
     * Takes no argument, because the list is scoped only by the cached school id.
     */
    public void getList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.CLASSLIST;
                // 请求数据
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                HttpClient.getData(Api.Link.CLASSLIST, params, true, HttpHandler);
            }
        }).start();
    }

    public void getDetail(final String classId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.CLASSDETAIL;
                // 请求数据
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                // classId comes from the caller and is stored unchanged, so a null argument
                // becomes a null map value; the school id always comes from CacheUtils as
                // concatenated text.
                params.put("classId", classId);
                HttpClient.getData(Api.Link.CLASSDETAIL, params, true, HttpHandler);
            }
        }).start();
    }
}
