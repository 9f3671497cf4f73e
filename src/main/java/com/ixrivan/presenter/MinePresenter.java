/*
 * Runs the profile-screen requests and reports each result to the ILoadPVListener passed to the
 * constructor. The requests are the kids list, one kid's details, switching and editing a kid, the
 * kindred list, the help list, password and head-picture changes, and image upload. Each public
 * request method starts a new thread that stores its endpoint in requestType, builds a parameter
 * map and hands it, with the shared HttpHandler, to HttpClient. The handler's onSuccess switches
 * on requestType to pick the model class the reply is parsed into. Each matched reply, parsed
 * model or HttpErrorModel, goes to the listener's onLoadComplete.
 */
package com.ixrivan.presenter;

import com.ixrivan.common.Api;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.HttpClient;
import com.ixrivan.common.ParseJsonUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.common.Utils;
import com.ixrivan.model.HelpListModel;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.HttpSuccessModel;
import com.ixrivan.model.KidInfoModel;
import com.ixrivan.model.KidsListModel;
import com.ixrivan.model.KindredModel;
import com.ixrivan.model.UploadImgModel;

import java.util.HashMap;
import java.util.Map;

public class MinePresenter {
    /**
     * Set once in the constructor; every callback of HttpHandler calls it directly, for successes
     * and errors alike.
     */
    ILoadPVListener mListener;

    public MinePresenter(ILoadPVListener listener) {
        mListener = listener;
    }

    /**
     * Forwards to onCancel on the one handler instance that every request method here passes to
     * HttpClient; what that cancels is up to HttpClient.HttpHandler.
     */
    public void closeHttp(){
        HttpHandler.onCancel();
    }

    /**
     * The endpoint each request thread sends to. Replies are not parsed by this field: inside the
     * handler, requestType is the handler's own, the endpoint of the request that reply answers.
     */
    String requestType = "";

    /**
     * One instance serves every request this presenter sends; its callbacks turn raw replies into
     * models for mListener.
     */
    HttpClient.HttpHandler HttpHandler = new HttpClient.HttpHandler() {
        @Override
        public void onFailure(HttpErrorModel model) {
            // Errors reported by HttpClient go to the listener unchanged, without consulting
            // requestType, so this path gives the listener no sign of which request failed.
            mListener.onLoadComplete(model);
        }

        @Override
        public void onSuccess(Object response) {
            // Chooses the model class by endpoint: kids list to KidsListModel, kid info to
            // KidInfoModel, kindred list to KindredModel, help list to HelpListModel, upload to
            // UploadImgModel, and the edit, password, head-picture and switch endpoints to
            // HttpSuccessModel. A requestType that matches no case leads to no listener call at
            // all.
            switch (requestType) {
                case Api.Link.STUDENTLIST:
                    try {
                        // A reply may already be an HttpErrorModel, which is forwarded as is;
                        // anything else is cast to String, so a non-String reply throws
                        // ClassCastException and ends up in the catch below.
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            KidsListModel bean = ParseJsonUtils.getBean((String) response, KidsListModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception from the cast, the parse or the listener call becomes a
                        // generic HttpErrorModel.createError(); since onLoadComplete sits inside
                        // the try, an exception thrown by the listener itself leads to a second
                        // call, this time with the error model.
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case Api.Link.STUDENTINFO:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            KidInfoModel bean = ParseJsonUtils.getBean((String) response, KidInfoModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case Api.Link.STUDENTEDIT:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            // The kid edit reply is parsed into the generic HttpSuccessModel, the
                            // same type used for the password, head-picture and kid-switch
                            // replies, so the listener cannot tell these four apart by type.
                            HttpSuccessModel bean = ParseJsonUtils.getBean((String) response, HttpSuccessModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case Api.Link.COMMONKINDREDLIST:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            KindredModel bean = ParseJsonUtils.getBean((String) response, KindredModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case Api.Link.HELPLIST:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            HelpListModel bean = ParseJsonUtils.getBean((String) response, HelpListModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case Api.Link.USEREDITPWD:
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
                case Api.Link.USEREDITHEADPIC:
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
                case Api.Link.STUDENTCHANGE:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            // A kid switch reply is handled like the other edit endpoints: an
                            // HttpSuccessModel or an error model.
                            HttpSuccessModel bean = ParseJsonUtils.getBean((String) response, HttpSuccessModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case Api.Link.UPLOADINDEX:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            // Upload replies are the only ones parsed into UploadImgModel.
                            UploadImgModel bean = ParseJsonUtils.getBean((String) response, UploadImgModel.class);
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

    //我的宝宝列表
    public void getMyKidsList() {
        // Each call starts its own thread so the request runs off the caller's thread. Nothing
        // joins or limits these threads, so repeated calls run side by side.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Written before the request is sent, so the endpoint is recorded before
                // HttpClient can call the handler; the field is shared, and each later request
                // method overwrites it.
                requestType = Api.Link.STUDENTLIST;
                Map<String, String> params = new HashMap<>();
                // The + "" turns the cached schoolId into text; if loadCache returns a null
                // reference, the parameter becomes the string "null" instead of failing here.
                params.put("schoolId", CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                HttpClient.getData(Api.Link.STUDENTLIST, params, true, HttpHandler);
            }
        }).start();

    }

    //我的宝宝信息
    public void getKidInfo(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.STUDENTINFO;
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                // The id is put as given; HashMap accepts a null value, so a null id reaches
                // HttpClient as a null entry rather than throwing here.
                params.put("id", id);
                HttpClient.getData(Api.Link.STUDENTINFO, params, true, HttpHandler);
            }
        }).start();

    }

    //切换宝宝
    public void changeKid(final String studentId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.STUDENTCHANGE;
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                // The kid to switch to is sent as studentId, together with the cached schoolId.
                params.put("studentId", studentId);
                HttpClient.getData(Api.Link.STUDENTCHANGE, params, true, HttpHandler);
            }
        }).start();

    }

    //修改宝宝信息
    public void Eidt(final String id, final String headPic, final int sex, final String birthday, final String kindred) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.STUDENTEDIT;
                // Unlike most requests here, no schoolId is sent; the kid is identified by id
                // alone.
                Map<String, String> params = new HashMap<>();
                params.put("headPic", headPic);
                // sex goes out as its decimal text, for example 1 becomes "1".
                params.put("sex", sex + "");
                params.put("birthday", birthday);
                params.put("kindred", kindred);
                params.put("id", id);
                HttpClient.getData(Api.Link.STUDENTEDIT, params, true, HttpHandler);
            }
        }).start();

    }

    //关系列表
    public void getKindredList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.COMMONKINDREDLIST;
                Map<String, String> params = new HashMap<>();
                // The kindred list is requested per school, using the cached schoolId like the
                // kids and help lists.
                params.put("schoolId", CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                HttpClient.getData(Api.Link.COMMONKINDREDLIST, params, true, HttpHandler);
            }
        }).start();

    }

    //帮助中心
    public void getHelpList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.HELPLIST;
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                HttpClient.getData(Api.Link.HELPLIST, params, true, HttpHandler);
            }
        }).start();

    }

    //修改密码
    public void changePwd(final String oldPwd, final String newPwd) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.USEREDITPWD;
                // Only oldPwd and newPwd are sent; there is no schoolId for a password change.
                Map<String, String> params = new HashMap<>();
                params.put("oldPwd", oldPwd);
                params.put("newPwd", newPwd);
                HttpClient.getData(Api.Link.USEREDITPWD, params, true, HttpHandler);
            }
        }).start();

    }

    //修改个人头像
    public void changeHeadPic(final String pic) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.USEREDITHEADPIC;
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                // The picture value is passed through exactly as the caller supplies it, alongside
                // the cached schoolId.
                params.put("pic", pic);
                HttpClient.getData(Api.Link.USEREDITHEADPIC, params, true, HttpHandler);
            }
        }).start();

    }

    //上传图片
    public void uploadImg(final String imagePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The same shared field is set here, so an upload reply is parsed as
                // UploadImgModel.
                requestType = Api.Link.UPLOADINDEX;
                Map<String, String> map = new HashMap<>();
                // resType is fixed to "user" and deviceNo comes from Utils.getImeiStr(); these are
                // sent as form fields beside the file.
                map.put("resType", "user");
                map.put("deviceNo", Utils.getImeiStr());
                // Uses HttpClient.uploadImage instead of getData, passing the file path separately
                // from the form fields; the argument order differs from getData, with the handler
                // before the boolean.
                HttpClient.uploadImage(Api.Link.UPLOADINDEX, imagePath, map, HttpHandler, false);
            }
        }).start();
    }

}
