/*
 * Loads the message overview and a paged message list, and marks a message as read, reporting each
 * outcome to an ILoadPVListener. Every public method starts a thread that sets requestType, adds
 * the cached school id to its parameters, and calls HttpClient.getData with the one shared
 * HttpHandler. On success the handler parses the reply text into MessageIndexModel,
 * MessageListModel or HttpSuccessModel according to requestType. Failures, HttpErrorModel replies
 * and exceptions all reach the listener as HttpErrorModel objects.
 */
package com.ixrivan.presenter;

import com.ixrivan.common.Api;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.HttpClient;
import com.ixrivan.common.ParseJsonUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.HttpSuccessModel;
import com.ixrivan.model.MessageIndexModel;
import com.ixrivan.model.MessageListModel;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenter{
    public MessagePresenter(ILoadPVListener listener){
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
            // Same dispatch rule as the other presenters: only the three message endpoints produce
            // a callback, and any other requestType value yields none.
            switch (requestType) {
                case Api.Link.MESSAGEINDEX:// 消息首页
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            MessageIndexModel model = ParseJsonUtils.getBean((String) object, MessageIndexModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case Api.Link.MESSAGELIST:// 消息列表
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            MessageListModel model = ParseJsonUtils.getBean((String) object, MessageListModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case Api.Link.MESSAGESETREAD:// 设置为已阅读
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            // Marking a message as read yields no message data, only an
                            // HttpSuccessModel parsed from the reply, so the listener gets an
                            // HttpSuccessModel or an HttpErrorModel for this request.
                            HttpSuccessModel model = ParseJsonUtils.getBean((String) object, HttpSuccessModel.class);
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
     * Cancellation is delegated to the handler shared by all three requests.
     */
    public void closeHttp() {
        HttpHandler.onCancel();
    }

    /**
     * 消息首页
     * */
    public void getMessageIndex() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.MESSAGEINDEX;
                // 请求数据
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                HttpClient.getData(Api.Link.MESSAGEINDEX, params, true, HttpHandler);
            }
        }).start();
    }

    /**
     * 消息列表
     * */
    public void getMessageList(final String module, final int page) {
        // Each call, for example for the next page, starts another thread, so two quick page
        // requests can have their replies arrive in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.MESSAGELIST;
                // 请求数据
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                // module is put in unchanged, so a null module becomes a null map value rather
                // than the text null that concatenation would produce.
                params.put("module", module);
                // The int becomes its decimal text, so page 3 is sent as "3". The value is not
                // range-checked, so 0 or a negative page is sent as is.
                params.put("page", "" + page);
                params.put("appCateg", "app");

                HttpClient.getData(Api.Link.MESSAGELIST, params, true, HttpHandler);
            }
        }).start();
    }

    /**
     * 设置为已读
     * */
    public void setRead(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.MESSAGESETREAD;
                // 请求数据
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                // The message id is taken from the caller unchanged, like module above; the school
                // id is added too, as in every request of this class.
                params.put("id", id);

                HttpClient.getData(Api.Link.MESSAGESETREAD, params, true, HttpHandler);
            }
        }).start();
    }
}
