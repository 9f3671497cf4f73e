/*
 * Sends notice-related HTTP requests for one school and hands each parsed reply to a single
 * listener. Each public request method returns at once after starting a new thread. That thread
 * stores its endpoint in requestType, fills a HashMap of form values (most methods add the cached
 * schoolId) and calls HttpClient.getData with the endpoint, the map, true and the one shared
 * HttpHandler. The handler's onFailure passes the error straight to the listener. Its onSuccess
 * switches on requestType to choose a model class, forwards an HttpErrorModel reply unchanged and
 * parses any other reply as a JSON String. Cast or parse failures are reported as
 * HttpErrorModel.createError() instead of being thrown.
 */
package com.ixrivan.presenter;

import com.ixrivan.common.Api;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.HttpClient;
import com.ixrivan.common.ParseJsonUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.HttpSuccessModel;
import com.ixrivan.model.HttpSuccessNoticeModel;
import com.ixrivan.model.NoticeChartsModel;
import com.ixrivan.model.NoticeCommentModel;
import com.ixrivan.model.NoticeDeleteModel;
import com.ixrivan.model.NoticeModelConfirmModel;
import com.ixrivan.model.NoticePraiseModel;
import com.ixrivan.model.NoticePriseListModel;
import com.ixrivan.model.NoticePublishModel;
import com.ixrivan.model.NoticeRangeModel;
import com.ixrivan.model.NoticeReadModel;
import com.ixrivan.model.NoticeTemplateModel;
import com.ixrivan.model.ParkNoticeDetailModel;
import com.ixrivan.model.ParkNoticeListModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps only three fields: the listener, the requestType label and the shared handler; every
 * callback, success or failure, goes to the listener given at construction.
 */
public class NoticePresenter {

    /**
     * Target of every onLoadComplete call from both handler callbacks; this class assigns it only
     * in the constructor.
     */
    ILoadPVListener mListener;

    /**
     * The listener must not be null: no method checks it, so a null listener makes the first
     * callback throw NullPointerException.
     */
    public NoticePresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Calls onCancel on the same handler instance that every request method hands to getData; the
     * call names no endpoint or request, so it is not tied to any one of them.
     */
    public void closeHttp() {
        HttpHandler.onCancel();
    }

    /**
     * 公告列表
     *
     * @param type
     * @param page
     */
    public void getNoticeList(final String type, final int page) {
        // A new thread per call lets the method return at once; the result never comes back as a
        // return value, only later through the listener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sets the label that onSuccess switches on; it equals the endpoint passed to
                // getData below, which is how the reply gets parsed as ParkNoticeListModel.
                requestType = Api.Link.GETNOTICELIST;
                Map<String, String> params = new HashMap<>();
                // The cached value is turned into text by string concatenation, so it is sent in
                // its String form, and a null cache result would be sent as the text null.
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                params.put("type", type);
                // keyword is always sent as an empty string; this method takes no search text from
                // its caller.
                params.put("keyword", "");
                // The int page is turned into text, so page 3 is sent as "3"; nothing checks the
                // range, so 0 or a negative page is sent as given.
                params.put("page", "" + page);
                // Every request method passes this same handler instance and true as the third
                // argument, so all replies of this presenter meet in one onSuccess.
                HttpClient.getData(Api.Link.GETNOTICELIST, params, true, HttpHandler);
            }
        }).start();
    }

    //获取家长端公告详情

    /**
     * 获取家长端公告详情
     *
     * @param id
     */
    public void getNoticeDetail(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.GETNOTICEDETAIL;
                Map<String, String> params = new HashMap<>();
                // Only the notice id is sent, with no schoolId, unlike the list request; the
                // GETNOTICEDETAIL case parses the reply into ParkNoticeDetailModel.
                params.put("id", id);
                HttpClient.getData(Api.Link.GETNOTICEDETAIL, params, true, HttpHandler);
            }
        }).start();
    }

    /**
     * 家长确认公告
     *
     * @param id
     */
    public void NoticeConfirm(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends the id alone; this is the one request whose reply is parsed as the generic
                // HttpSuccessModel rather than a notice-specific model.
                requestType = Api.Link.NOTICCECONFIRM;
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                HttpClient.getData(Api.Link.NOTICCECONFIRM, params, true, HttpHandler);
            }
        }).start();
    }
    //删除公告

    /**
     * 删除公告
     *
     * @param id
     */
    public void NoticeDelete(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends only the id, with no schoolId; the reply becomes a NoticeDeleteModel, or
                // an HttpErrorModel if the request, the cast or the parse fails.
                requestType = Api.Link.NOTICEDELETE;
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                HttpClient.getData(Api.Link.NOTICEDELETE, params, true, HttpHandler);
            }
        }).start();
    }

    //喜欢公告,取消喜欢公告

    /**
     * 喜欢公告,取消喜欢公告
     *
     * @param id
     * @param tag
     */
    public void NoticePraise(final String id, final String tag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.NOTICEPRAISE;
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                // tag is put into the map unchanged and unchecked; this method does not read it,
                // so whatever the caller passes, including null, goes to getData.
                params.put("tag", tag);
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                HttpClient.getData(Api.Link.NOTICEPRAISE, params, true, HttpHandler);
            }
        }).start();
    }

    /**
     * 公告点赞列表
     *
     * @param id
     * @param page
     */
    public void NoticePraiseList(final String id, final String page) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.NOTICEPRAISELIST;
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                // page already arrives as a String here, unlike getNoticeList which takes an int,
                // so the caller formats the number itself.
                params.put("page", page);
                HttpClient.getData(Api.Link.NOTICEPRAISELIST, params, true, HttpHandler);
            }
        }).start();
    }

    /**
     * 发表公告评论
     *
     * @param id
     * @param content
     * @param replyToIdentityId
     * @param replyToType
     * @param pid
     */
    public void addNoticeComment(final String id, final String content, final String replyToIdentityId, final String replyToType, final String pid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Five caller values plus the cached schoolId go into one map; the reply is parsed
                // as NoticeCommentModel, the same class used for a comment delete.
                requestType = Api.Link.NOITCECOMMENT;
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("content", content);
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                // HashMap stores null values, so a null replyToIdentityId, replyToType or pid
                // stays in the map as a null entry instead of being left out, and getData decides
                // what is sent for it.
                params.put("replyToIdentityId", replyToIdentityId);
                params.put("replyToType", replyToType);
                params.put("pid", pid);
                HttpClient.getData(Api.Link.NOITCECOMMENT, params, true, HttpHandler);
            }
        }).start();
    }

    /**
     * 删除评论
     *
     * @param id
     */
    public void DeleteNoticeComment(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.NOTICEDETECOMMENT;
                Map<String, String> params = new HashMap<>();
                // schoolId is put before id, but HashMap iteration does not follow insertion
                // order, so the order of these put calls does not set the order of the values.
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                params.put("id", id);
                HttpClient.getData(Api.Link.NOTICEDETECOMMENT, params, true, HttpHandler);
            }
        }).start();

    }

    /**
     * Takes no arguments; the cached schoolId is the only value sent, and the reply becomes a
     * NoticeTemplateModel.
     */
    public void getNoticeTemplate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.NOTICETEMPLATELIST;
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                HttpClient.getData(Api.Link.NOTICETEMPLATELIST, params, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Sends the notice fields to NOTICEADD; readJson must already be a JSON string, since this
     * method neither builds nor checks it, and the reply is parsed as NoticePublishModel.
     */
    public void add(final String title, final String content, final String readJson, final String titleBg, final String ifConfirm) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.NOTICEADD;
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                params.put("title", title);
                params.put("content", content);
                params.put("readJson", readJson);
                params.put("titleBg", titleBg);
                params.put("ifConfirm", ifConfirm);
                HttpClient.getData(Api.Link.NOTICEADD, params, true, HttpHandler);
            }
        }).start();
    }
//读取学校的角色
    public void getRangeList() {
        // Like getNoticeTemplate, sends only schoolId; the NOTICERECEIVE reply is parsed into
        // NoticeRangeModel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.NOTICERECEIVE;
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                HttpClient.getData(Api.Link.NOTICERECEIVE, params, true, HttpHandler);
            }
        }).start();
    }

    //获取模板详情
    public void confirmModel(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends the template id alone; the reply is parsed as HttpSuccessNoticeModel, not
                // as the NoticeModelConfirmModel that modelCache's reply uses.
                requestType = Api.Link.NOTICETEMPLATECONFIRM;
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                HttpClient.getData(Api.Link.NOTICETEMPLATECONFIRM, params, true, HttpHandler);
            }
        }).start();
    }

    /**
     * 公告暂存内容
     *
     * @param state
     */
    public void modelCache(final String state) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.NOTICECACHECONTENT;
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                // state is passed through unchanged beside the schoolId; the NOTICECACHECONTENT
                // reply becomes a NoticeModelConfirmModel.
                params.put("state", state);
                HttpClient.getData(Api.Link.NOTICECACHECONTENT, params, true, HttpHandler);
            }
        }).start();

    }

    /**
     * 获取统计列表
     *
     * @param id
     */
    public void getNoticeCharts(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends schoolId and the notice id; the NOTICECHARTS reply is parsed into
                // NoticeChartsModel.
                requestType = Api.Link.NOTICECHARTS;
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                params.put("id", id);
                HttpClient.getData(Api.Link.NOTICECHARTS, params, true, HttpHandler);
            }
        }).start();

    }

    /**
     * 家长端/管理端公告统计
     *
     * @param state
     */
    public void getConfirmList(final String id, final String state) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Builds the same three values as getReadList (schoolId, state and id) and differs
                // only in the endpoint; both replies become NoticeReadModel, so the listener
                // cannot tell them apart by type alone.
                requestType = Api.Link.NOTICECONFIRMLIST;
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                params.put("state", state);
                params.put("id", id);
                HttpClient.getData(Api.Link.NOTICECONFIRMLIST, params, true, HttpHandler);
            }
        }).start();

    }

    /**
     * Counterpart of getConfirmList for NOTICEREADLIST; id and state are sent unchecked, exactly
     * as the caller gives them.
     */
    public void getReadList(final String id, final String state) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.NOTICEREADLIST;
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                params.put("state", state);
                params.put("id", id);
                HttpClient.getData(Api.Link.NOTICEREADLIST, params, true, HttpHandler);
            }
        }).start();

    }

    /**
     * The endpoint each request thread sends to. Replies are not parsed by this field: inside the
     * handler, requestType is the handler's own, the endpoint of the request that reply answers.
     */
    String requestType = "";
    /**
     * One handler instance is shared by every request this presenter sends. Responses are told
     * apart by the handler's requestType, the endpoint of the request that produced each one.
     */
    HttpClient.HttpHandler HttpHandler = new HttpClient.HttpHandler() {
        // No switch on requestType here: the error model goes to the listener unchanged, so a
        // failure reaches the listener the same way whichever endpoint it came from.
        @Override
        public void onFailure(HttpErrorModel error) {
            mListener.onLoadComplete(error);
        }

        // obj is either an HttpErrorModel or, as every cast below assumes, a JSON String; the
        // model class built depends only on the requestType label, never on what obj contains.
        @Override
        public void onSuccess(Object obj) {
            // Each response is routed by the endpoint its request was sent to, so every endpoint
            // given to getData must match one of these labels exactly.
            // With no default branch, an unmatched value means the listener is never called back.
            switch (requestType) {
                // Each case repeats three steps: forward an HttpErrorModel reply as is, else cast
                // the reply to String and parse it into that case's model, and on any exception
                // report HttpErrorModel.createError() instead.
                case Api.Link.GETNOTICELIST:
                    try {
                        // An HttpErrorModel can arrive through onSuccess as well as onFailure;
                        // this check has to come before the String cast, which would throw
                        // ClassCastException on it.
                        if (obj instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) obj);
                            // Returning ends onSuccess at once, the same effect as break here,
                            // since nothing follows the switch.
                            return;
                        }

                        // If obj is neither an HttpErrorModel nor a String, for example an
                        // Integer, this cast throws ClassCastException, which the catch turns into
                        // a createError callback.
                        ParkNoticeListModel data = ParseJsonUtils.getBean((String) obj, ParkNoticeListModel.class);
                        mListener.onLoadComplete(data);
                    } catch (Exception e) {
                        // The try also covers the listener call above: if onLoadComplete(data)
                        // throws, the listener is called a second time, now with
                        // HttpErrorModel.createError().
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    // Without this break, control would fall into the GETNOTICEDETAIL case and
                    // parse the same reply a second time as a detail model.
                    break;
                // Reply to getNoticeDetail; the String case labels must be compile-time constants,
                // and two Api.Link labels with equal values would not compile.
                case Api.Link.GETNOTICEDETAIL:
                    try {
                        if (obj instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) obj);
                            return;
                        }

                        ParkNoticeDetailModel data = ParseJsonUtils.getBean((String) obj, ParkNoticeDetailModel.class);
                        mListener.onLoadComplete(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Reply to NoticeConfirm, the only case that builds HttpSuccessModel.
                case Api.Link.NOTICCECONFIRM:
                    try {
                        if (obj instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) obj);
                            return;
                        }

                        HttpSuccessModel data = ParseJsonUtils.getBean((String) obj, HttpSuccessModel.class);
                        mListener.onLoadComplete(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Replies to both liking and unliking come through this one case, because
                // NoticePraise sends either to the same endpoint with only tag differing.
                case Api.Link.NOTICEPRAISE:
                    try {
                        if (obj instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) obj);
                            return;
                        }

                        NoticePraiseModel data = ParseJsonUtils.getBean((String) obj, NoticePraiseModel.class);
                        mListener.onLoadComplete(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Reply to addNoticeComment, parsed into NoticeCommentModel.
                case Api.Link.NOITCECOMMENT:
                    try {
                        if (obj instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) obj);
                            return;
                        }

                        NoticeCommentModel data = ParseJsonUtils.getBean((String) obj, NoticeCommentModel.class);
                        mListener.onLoadComplete(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Parses into the same NoticeCommentModel as the NOITCECOMMENT case, so the
                // listener receives one type after adding or after deleting a comment.
                case Api.Link.NOTICEDETECOMMENT:
                    try {
                        if (obj instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) obj);
                            return;
                        }

                        NoticeCommentModel data = ParseJsonUtils.getBean((String) obj, NoticeCommentModel.class);
                        mListener.onLoadComplete(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Reply to getNoticeTemplate, parsed into NoticeTemplateModel.
                case Api.Link.NOTICETEMPLATELIST:
                    try {
                        if (obj instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) obj);
                            return;
                        }

                        NoticeTemplateModel data = ParseJsonUtils.getBean((String) obj, NoticeTemplateModel.class);
                        mListener.onLoadComplete(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Reply to getRangeList, parsed into NoticeRangeModel.
                case Api.Link.NOTICERECEIVE:
                    try {
                        if (obj instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) obj);
                            return;
                        }

                        NoticeRangeModel data = ParseJsonUtils.getBean((String) obj, NoticeRangeModel.class);
                        mListener.onLoadComplete(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Reply to confirmModel, which sends a template id.
                case Api.Link.NOTICETEMPLATECONFIRM:
                    try {
                        if (obj instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) obj);
                            return;
                        }

                        HttpSuccessNoticeModel data = ParseJsonUtils.getBean((String) obj, HttpSuccessNoticeModel.class);
                        mListener.onLoadComplete(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Reply to modelCache; the state sent with the request is not passed on, so the
                // listener only sees what the parsed model holds.
                case Api.Link.NOTICECACHECONTENT:
                    try {
                        if (obj instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) obj);
                            return;
                        }

                        NoticeModelConfirmModel data = ParseJsonUtils.getBean((String) obj, NoticeModelConfirmModel.class);
                        mListener.onLoadComplete(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Reply to add; the fields that were sent are not echoed back, only the parsed
                // NoticePublishModel.
                case Api.Link.NOTICEADD:
                    try {
                        if (obj instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) obj);
                            return;
                        }

                        NoticePublishModel data = ParseJsonUtils.getBean((String) obj, NoticePublishModel.class);
                        mListener.onLoadComplete(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Reply to getNoticeCharts, parsed into NoticeChartsModel.
                case Api.Link.NOTICECHARTS:
                    try {
                        if (obj instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) obj);
                            return;
                        }

                        NoticeChartsModel data = ParseJsonUtils.getBean((String) obj, NoticeChartsModel.class);
                        mListener.onLoadComplete(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Reply to getConfirmList; the same NoticeReadModel class is built in the
                // NOTICEREADLIST case below.
                case Api.Link.NOTICECONFIRMLIST:
                    try {
                        if (obj instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) obj);
                            return;
                        }

                        NoticeReadModel data = ParseJsonUtils.getBean((String) obj, NoticeReadModel.class);
                        mListener.onLoadComplete(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Reply to getReadList, parsed exactly as the NOTICECONFIRMLIST case above.
                case Api.Link.NOTICEREADLIST:
                    try {
                        if (obj instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) obj);
                            return;
                        }

                        NoticeReadModel data = ParseJsonUtils.getBean((String) obj, NoticeReadModel.class);
                        mListener.onLoadComplete(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Reply to NoticeDelete, parsed into NoticeDeleteModel.
                case Api.Link.NOTICEDELETE:
                    try {
                        if (obj instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) obj);
                            return;
                        }

                        NoticeDeleteModel data = ParseJsonUtils.getBean((String) obj, NoticeDeleteModel.class);
                        mListener.onLoadComplete(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Reply to NoticePraiseList, parsed into NoticePriseListModel; the page sent with
                // that request is not passed on here, so the caller has to keep track of which
                // page it asked for.
                case Api.Link.NOTICEPRAISELIST:
                    try {
                        if (obj instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) obj);
                            return;
                        }

                        NoticePriseListModel data = ParseJsonUtils.getBean((String) obj, NoticePriseListModel.class);
                        mListener.onLoadComplete(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    // Last case in the switch; a new endpoint needs both a request method that
                    // sets its label and a matching case here.
                    break;
            }
        }
    };
}
