/*
 * Sends circle (group) post, comment, praise, label and upload requests and hands each parsed
 * reply to the listener given at construction. Every public request method starts a new thread
 * that first stores its endpoint in requestType, then builds a map of text form fields and passes
 * it, with the one shared HttpHandler, to HttpClient. When a reply arrives, onSuccess switches on
 * the presenter's requestType as it is at that moment to pick the model class to parse into. Error
 * models and failures go to the listener unparsed. Because requestType is a single field, it holds
 * the endpoint of whichever request thread set it last.
 */
package com.ixrivan.presenter;

import com.ixrivan.common.Api;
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
     * Stores the listener that every handler branch reports to; it is not checked, so a null
     * listener only shows up as a NullPointerException when the first reply or failure arrives.
     */
    public CirclePresenter(ILoadPVListener listener){
        this.mListener = listener;
    }

    /**
     * Calls onCancel on the one handler object that every request from this presenter was given;
     * what cancelling does is decided inside HttpClient.HttpHandler.
     */
    public void closeHttp() {
        HttpHandler.onCancel();
    }

    /**
     * Requests page page of circle posts for the cached school and the label labelId; the reply is
     * parsed as CircleListModel.
     */
    public void getGroupList(final int page, final String labelId){
        // A fresh thread per call lets the caller return at once; nothing here joins, tracks or
        // limits these threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Set before getData so the reply's switch in onSuccess finds this endpoint; a
                // request started on another thread in the meantime overwrites it.
                requestType = Api.Link.GROUPLIST;

                Map<String, String> postData = new HashMap<>();
                // Appending "" turns the cached school id into text; if the cache returns null,
                // the field is sent as the text null.
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                // The int page becomes its decimal text, so page 2 is sent as "2".
                postData.put("page", page + "");
                // labelId is stored as given; HashMap accepts a null value here.
                postData.put("labelId", labelId);

                // The shared HttpHandler passed here is the only route by which this request's
                // outcome reaches mListener.
                HttpClient.getData(Api.Link.GROUPLIST,
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Fetches the system label list for the cached school; the reply is parsed as LabelListModel.
     */
    public void getSysLabelList() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.GROUPSYSLABELLIST;

                Map<String, String> postData = new HashMap<>();
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");

                HttpClient.getData(Api.Link.GROUPSYSLABELLIST,
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Fetches the group label list for the cached school; the reply is parsed as
     * AddLabelListModel.
     */
    public void getGroupLabelList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.GROUPLABELLIST;

                Map<String, String> postData = new HashMap<>();
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");

                HttpClient.getData(Api.Link.GROUPLABELLIST,
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Deletes the post with this id; only the id is sent, with no school id, and the reply is
     * parsed as HttpSuccessModel.
     */
    public void DeleteGroup(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.GROUPDELETE;

                Map<String, String> postData = new HashMap<>();
                postData.put("id", id);

                HttpClient.getData(Api.Link.GROUPDELETE,
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Loads one post's detail by id within the cached school; the reply is parsed as
     * CircleDetailModel.
     */
    public void GroupDetail(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.GROUPDETAIL;

                Map<String, String> postData = new HashMap<>();
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                postData.put("id", id);

                HttpClient.getData(Api.Link.GROUPDETAIL,
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Sends a praise request for post id with the caller's tag text passed through unchanged; the
     * reply is parsed as CirclePraiseModel.
     */
    public void GroupPraise(final String tag, final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.GROUPPRAISE;

                Map<String, String> postData = new HashMap<>();
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                postData.put("tag", tag);
                postData.put("id", id);

                HttpClient.getData(Api.Link.GROUPPRAISE,
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Requests the praise list of post id; page arrives already as text, unlike the int page of
     * getGroupList, and no school id is sent. The reply is parsed as CirclePriseListModel.
     */
    public void GroupPraiseList(final String id, final String page) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.GROUPPRAISELIST;

                Map<String, String> postData = new HashMap<>();
                postData.put("id", id);
                postData.put("page", page);

                HttpClient.getData(Api.Link.GROUPPRAISELIST,
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Creates a post from the given resource text, content, label, class id list, resource type
     * and scope text; the reply is parsed as HttpSuccessModel.
     */
    public void addGroup(final String resJson, final String content, final String labelId,
                         final List<String> classIdsJson, final String resType, final String scopeTxt) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.GROUPADD;

                Map<String, String> postData = new HashMap<>();
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                postData.put("resJson", resJson);
                postData.put("content", content);
                postData.put("labelId", labelId);
                // The list is sent as its toString text, so an ArrayList holding "3" and "7"
                // becomes [3, 7]. A null list throws NullPointerException here on the worker
                // thread before getData runs, so the listener is never called.
                postData.put("classIdsJson", classIdsJson.toString());
                postData.put("resType", resType);
                postData.put("scopeTxt", scopeTxt);

                HttpClient.getData(Api.Link.GROUPADD,
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Posts a comment on post id, with replyToIdentityId, replyToType and pid passed through
     * unchanged; the reply is parsed as CircleCommentModel.
     */
    public void addGroupComment(final String id, final String content, final String replyToIdentityId,
                                final String replyToType, final String pid) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.GROUPCOMMENT;

                Map<String, String> postData = new HashMap<>();
                postData.put("id", id);
                postData.put("content", content);
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                postData.put("replyToIdentityId", replyToIdentityId);
                postData.put("replyToType", replyToType);
                postData.put("pid", pid);

                HttpClient.getData(Api.Link.GROUPCOMMENT,
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Deletes comment id; its reply is parsed into the same CircleCommentModel as adding a
     * comment.
     */
    public void DeleteGroupComment(final String id) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.GROUPDELETECOMMNEET;

                Map<String, String> postData = new HashMap<>();
                postData.put("id", id);

                HttpClient.getData(Api.Link.GROUPDELETECOMMNEET,
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Loads info for one label in the cached school; the reply is parsed as LabelInfoModel.
     */
    public void labelInfo(final String labelId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.GROUPLABELINFO;

                Map<String, String> postData = new HashMap<>();
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                postData.put("labelId", labelId);

                HttpClient.getData(Api.Link.GROUPLABELINFO,
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Adds a label called name to the cached school; the reply is parsed as AddLabelModel.
     */
    public void addLabel(final String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.GROUPLABELADD;

                Map<String, String> postData = new HashMap<>();
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                postData.put("name", name);

                HttpClient.getData(Api.Link.GROUPLABELADD,
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Removes labels whose ids the caller has already encoded into idsJson; the text is sent as is
     * and the reply is parsed as HttpSuccessModel.
     */
    public void removeLabel(final String idsJson) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.GROUPLABELDEL;

                Map<String, String> postData = new HashMap<>();
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                postData.put("idsJson", idsJson);

                HttpClient.getData(Api.Link.GROUPLABELDEL,
                        postData, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Uploads the file at imagePath through HttpClient.uploadImage rather than getData, passing
     * isMovie along; the reply is parsed as UploadImgModel.
     */
    public void uploadImg(final String imagePath, final boolean isMovie) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.UPLOADINDEX;

                Map<String, String> postData = new HashMap<>();
                // Fixed fields: resType is always circle, and deviceNo is read from
                // Utils.getImeiStr when the thread runs.
                postData.put("resType", "circle");
                postData.put("deviceNo", Utils.getImeiStr());

                HttpClient.uploadImage(Api.Link.UPLOADINDEX,
                        imagePath, postData, HttpHandler, isMovie);
            }
        }).start();
    }

    /**
     * Receives every parsed model, error model and failure that the handler below produces.
     */
    ILoadPVListener mListener;

    /**
     * One handler instance serves all requests of this presenter; as an anonymous inner class it
     * reads requestType and mListener from the enclosing presenter each time it runs, not as they
     * were when the request started.
     */
    HttpClient.HttpHandler HttpHandler = new HttpClient.HttpHandler() {

        @Override
        public void onSuccess(Object json) {
            // Case labels must be compile-time constant Strings and Java rejects duplicates, so
            // each of the fourteen endpoints maps to exactly one branch. A value that matches no
            // case, such as the initial empty string, falls through without calling the listener.
            switch (requestType) {
                case Api.Link.GROUPLIST:
                    try {
                        // Each branch follows one pattern: an HttpErrorModel delivered through
                        // onSuccess is forwarded as is; otherwise json is cast to String and
                        // parsed into the branch's model.
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel)json);
                        } else {
                            // A json that is neither an HttpErrorModel nor a String fails this
                            // cast with ClassCastException, which is caught below like a parse
                            // error.
                            CircleListModel model = ParseJsonUtils.getBean((String)json,
                                    CircleListModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        // Parse errors and exceptions thrown by the listener call itself both land
                        // here. If onLoadComplete(model) throws, the listener is then called a
                        // second time, now with the generic error model.
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    // Without break, the next case's parser would run on the same reply.
                    break;

                // Endpoint set by getSysLabelList.
                case Api.Link.GROUPSYSLABELLIST:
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

                // Endpoint set by GroupDetail.
                case Api.Link.GROUPDETAIL:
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

                // Endpoint set by GroupPraise.
                case Api.Link.GROUPPRAISE:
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

                // Endpoint set by addGroup; GROUPDELETE and GROUPLABELDEL parse into the same
                // HttpSuccessModel.
                case Api.Link.GROUPADD:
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

                // Endpoint set by getGroupLabelList, parsed as AddLabelListModel.
                case Api.Link.GROUPLABELLIST:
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

                // Endpoint set by DeleteGroup.
                case Api.Link.GROUPDELETE:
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

                // Endpoint set by addGroupComment.
                case Api.Link.GROUPCOMMENT:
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

                // Endpoint set by DeleteGroupComment; it reuses CircleCommentModel from the case
                // above.
                case Api.Link.GROUPDELETECOMMNEET:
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

                // Endpoint set by labelInfo.
                case Api.Link.GROUPLABELINFO:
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

                // Endpoint set by addLabel.
                case Api.Link.GROUPLABELADD:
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

                // Endpoint set by removeLabel.
                case Api.Link.GROUPLABELDEL:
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

                // Endpoint set by uploadImg.
                case Api.Link.UPLOADINDEX:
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

                // Endpoint set by GroupPraiseList.
                case Api.Link.GROUPPRAISELIST:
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

        // Failures skip the requestType switch, so a failure from any endpoint reaches the
        // listener as the HttpErrorModel that HttpClient supplied.
        @Override
        public void onFailure(HttpErrorModel error) {
            mListener.onLoadComplete(error);
        }
    };
}
