package com.ixrivan.presenter;

import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.HttpClient;
import com.ixrivan.common.ParseJsonUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.common.Utils;
import com.ixrivan.model.AddLabelListModel;
import com.ixrivan.model.AddLabelModel;
import com.ixrivan.model.CircleCommentModel;
import com.ixrivan.model.CircleDetailModel;
import com.ixrivan.model.CircleListModel;
import com.ixrivan.model.CirclePraiseModel;
import com.ixrivan.model.CirclePriseListModel;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.HttpSuccessModel;
import com.ixrivan.model.LabelInfoModel;
import com.ixrivan.model.LabelListModel;
import com.ixrivan.model.UploadImgModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Issues circle (group) requests, each on its own new thread, and reports every reply to one
 * ILoadPVListener through one shared handler. The handler chooses the parser from its requestType,
 * the endpoint of the request each reply answers, so overlapping requests each get their own model.
 */
public class CirclePresenter {

    // Endpoint of the latest request; onSuccess parses by the handler's own requestType, the endpoint of each reply's request
    String requestType = "";

    /**
     * The listener is stored only here. Every outcome, parse failures included, reaches it through
     * onLoadComplete.
     */
    public CirclePresenter(ILoadPVListener listener){
        this.mListener = listener;
    }

    /**
     * Calls onCancel on the one handler that every request of this presenter shares, so it is not
     * tied to a single call.
     */
    public void closeHttp() {
        HttpHandler.onCancel();
    }

    /**
     * page is sent as decimal text, e.g. page 2 becomes "2". labelId goes into the map as given,
     * null included.
     */
    public void getGroupList(final int page, final String labelId){
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = "group/list";

                Map<String, String> postData = new HashMap<>();
                // If the cache holds no value, string concatenation turns null into the text
                // "null", so the server receives schoolId=null rather than no field. The same
                // applies wherever this pattern repeats.
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                postData.put("page", page + "");
                postData.put("labelId", labelId);

                HttpClient.getData("group/list",
                        postData, true, HttpHandler);
            }
        }).start();
    }

    public void getSysLabelList() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = "group/sysLabelList";

                Map<String, String> postData = new HashMap<>();
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");

                HttpClient.getData("group/sysLabelList",
                        postData, true, HttpHandler);
            }
        }).start();
    }

    public void getGroupLabelList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = "group/labelList";

                Map<String, String> postData = new HashMap<>();
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");

                HttpClient.getData("group/labelList",
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Sends only the item id. Unlike most calls here, no schoolId is added.
     */
    public void DeleteGroup(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = "group/delete";

                Map<String, String> postData = new HashMap<>();
                postData.put("id", id);

                HttpClient.getData("group/delete",
                        postData, true, HttpHandler);
            }
        }).start();
    }

    public void GroupDetail(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = "group/detail";

                Map<String, String> postData = new HashMap<>();
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                postData.put("id", id);

                HttpClient.getData("group/detail",
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * tag and id are forwarded unchanged. The reply is parsed as CirclePraiseModel, while the list
     * of praises comes from GroupPraiseList.
     */
    public void GroupPraise(final String tag, final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = "group/praise";

                Map<String, String> postData = new HashMap<>();
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                postData.put("tag", tag);
                postData.put("id", id);

                HttpClient.getData("group/praise",
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * page is a String here and is passed through as is, whereas getGroupList takes an int and
     * converts it.
     */
    public void GroupPraiseList(final String id, final String page) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = "group/praiseList";

                Map<String, String> postData = new HashMap<>();
                postData.put("id", id);
                postData.put("page", page);

                HttpClient.getData("group/praiseList",
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Posts a new circle entry. Every argument is forwarded as given except classIdsJson, which is
     * converted to text.
     */
    public void addGroup(final String resJson, final String content, final String labelId,
                         final List<String> classIdsJson, final String resType, final String scopeTxt) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = "group/add";

                Map<String, String> postData = new HashMap<>();
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                postData.put("resJson", resJson);
                postData.put("content", content);
                postData.put("labelId", labelId);
                // List.toString is used, not a JSON encoder. For the standard list classes, the
                // ids "3" and "7" become "[3, 7]", with no quotes. A null list throws
                // NullPointerException here on the worker thread, so no request is sent and the
                // listener is never called.
                postData.put("classIdsJson", classIdsJson.toString());
                postData.put("resType", resType);
                postData.put("scopeTxt", scopeTxt);

                HttpClient.getData("group/add",
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * pid, replyToIdentityId and replyToType are passed through as given. The reply is parsed as
     * CircleCommentModel.
     */
    public void addGroupComment(final String id, final String content, final String replyToIdentityId,
                                final String replyToType, final String pid) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = "group/comment";

                Map<String, String> postData = new HashMap<>();
                postData.put("id", id);
                postData.put("content", content);
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                postData.put("replyToIdentityId", replyToIdentityId);
                postData.put("replyToType", replyToType);
                postData.put("pid", pid);

                HttpClient.getData("group/comment",
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * The reply is parsed with the same CircleCommentModel as adding a comment.
     */
    public void DeleteGroupComment(final String id) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = "group/deleteComment";

                Map<String, String> postData = new HashMap<>();
                postData.put("id", id);

                HttpClient.getData("group/deleteComment",
                        postData, true, HttpHandler);
            }
        }).start();
    }

    public void labelInfo(final String labelId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = "group/labelInfo";

                Map<String, String> postData = new HashMap<>();
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                postData.put("labelId", labelId);

                HttpClient.getData("group/labelInfo",
                        postData, true, HttpHandler);
            }
        }).start();
    }

    public void addLabel(final String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = "group/labelAdd";

                Map<String, String> postData = new HashMap<>();
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                postData.put("name", name);

                HttpClient.getData("group/labelAdd",
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * idsJson must already be encoded by the caller, since it is posted unchanged.
     */
    public void removeLabel(final String idsJson) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = "group/labelDel";

                Map<String, String> postData = new HashMap<>();
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                postData.put("idsJson", idsJson);

                HttpClient.getData("group/labelDel",
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Goes through uploadImage rather than getData. resType is fixed to "circle" whatever the
     * caller uploads, and isMovie is only forwarded.
     */
    public void uploadImg(final String imagePath, final boolean isMovie) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = "common/upload";

                Map<String, String> postData = new HashMap<>();
                postData.put("resType", "circle");
                // No schoolId accompanies uploads; only resType and deviceNo are sent with the
                // file.
                postData.put("deviceNo", Utils.getImeiStr());

                HttpClient.uploadImage("common/upload",
                        imagePath, postData, HttpHandler, isMovie);
            }
        }).start();
    }

    ILoadPVListener mListener;

    /**
     * One handler instance serves every request, so the switch on requestType is the only link
     * between a reply and the request that produced it.
     */
    HttpClient.HttpHandler HttpHandler = new HttpClient.HttpHandler() {

        // json is either an HttpErrorModel, handed to the listener unchanged, or response text,
        // parsed into the model for the current requestType. Any other type fails the String cast
        // and is reported as HttpErrorModel.createError(), just like a parse error.
        @Override
        public void onSuccess(Object json) {
            // There is no default case. When requestType matches none of the labels, e.g. still ""
            // before any request, the reply is dropped and the listener gets no callback.
            switch (requestType) {
                case "group/list":
                    // The try also covers the listener call, so an exception thrown inside
                    // onLoadComplete leads to a second call with createError(). Every case below
                    // repeats this.
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel)json);
                        } else {
                            CircleListModel model = ParseJsonUtils.getBean((String)json,
                                    CircleListModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case "group/sysLabelList":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel)json);
                        } else {
                            LabelListModel model = ParseJsonUtils.getBean((String)json,
                                    LabelListModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case "group/detail":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel)json);
                        } else {
                            CircleDetailModel model = ParseJsonUtils.getBean((String)json,
                                    CircleDetailModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case "group/praise":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel)json);
                        } else {
                            CirclePraiseModel model = ParseJsonUtils.getBean((String)json,
                                    CirclePraiseModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                // Writes that return no data (add, delete, labelDel) all parse into
                // HttpSuccessModel.
                case "group/add":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel)json);
                        } else {
                            HttpSuccessModel model = ParseJsonUtils.getBean((String)json,
                                    HttpSuccessModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case "group/labelList":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel)json);
                        } else {
                            AddLabelListModel model = ParseJsonUtils.getBean((String)json,
                                    AddLabelListModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case "group/delete":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel)json);
                        } else {
                            HttpSuccessModel model = ParseJsonUtils.getBean((String)json,
                                    HttpSuccessModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case "group/comment":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel)json);
                        } else {
                            CircleCommentModel model = ParseJsonUtils.getBean((String)json,
                                    CircleCommentModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case "group/deleteComment":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel)json);
                        } else {
                            CircleCommentModel model = ParseJsonUtils.getBean((String)json,
                                    CircleCommentModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case "group/labelInfo":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel)json);
                        } else {
                            LabelInfoModel model = ParseJsonUtils.getBean((String)json,
                                    LabelInfoModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case "group/labelAdd":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel)json);
                        } else {
                            AddLabelModel model = ParseJsonUtils.getBean((String)json,
                                    AddLabelModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case "group/labelDel":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel)json);
                        } else {
                            HttpSuccessModel model = ParseJsonUtils.getBean((String)json,
                                    HttpSuccessModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case "common/upload":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            UploadImgModel model = ParseJsonUtils.getBean((String) json,
                                    UploadImgModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case "group/praiseList":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            CirclePriseListModel model = ParseJsonUtils.getBean((String) json,
                                    CirclePriseListModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }

        // Failures bypass requestType and are passed on outside any try, so they reach the
        // listener whichever request was pending.
        @Override
        public void onFailure(HttpErrorModel error) {
            mListener.onLoadComplete(error);
        }
    };
}
