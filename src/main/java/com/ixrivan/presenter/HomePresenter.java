/*
 * Loads the data for a home screen from several server endpoints and hands each result to one
 * ILoadPVListener. Each public get method starts its own thread, records its endpoint in
 * requestType, builds a parameter map led by the cached school id, and passes it to
 * HttpClient.getData together with the single shared HttpHandler. That handler forwards failures
 * unchanged. On success it switches on requestType to parse the reply text into the model class
 * that matches the endpoint. Cast and parse errors become HttpErrorModel.createError(), so the
 * listener receives either a model object or an HttpErrorModel and must tell them apart by type.
 */
package com.ixrivan.presenter;

import com.ixrivan.common.Api;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.HttpClient;
import com.ixrivan.common.ParseJsonUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.model.AdvertListModel;
import com.ixrivan.model.HomeAttenceModel;
import com.ixrivan.model.HomeAttenceStaffModel;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.IndexModel;
import com.ixrivan.model.IntegralIndexModel;
import com.ixrivan.model.KidsCountModel;
import com.ixrivan.model.LanouIndexModel;
import com.ixrivan.model.SchoolConfigModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HomePresenter{
    /**
     * The listener must be non-null, because every result path in the handler calls it directly.
     */
    public HomePresenter(ILoadPVListener listener){
        mListener = listener;
    }

    /**
     * The endpoint each request thread sends to. Replies are not parsed by this field: inside the
     * handler, requestType is the handler's own, the endpoint of the request that reply answers.
     */
    String requestType = "";
    ILoadPVListener mListener;

    /**
     * One handler instance is passed to every request this class starts. Since onSuccess receives
     * only the reply object, its parsing branch is chosen from requestType.
     */
    HttpClient.HttpHandler HttpHandler = new HttpClient.HttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            // Failures skip the switch and reach the listener for any endpoint, with no parsing.
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            // Cases match the Api.Link constants set by the get methods. A value that matches no
            // case, such as the initial empty string, falls through the switch, and the listener
            // is not called for that reply.
            switch (requestType) {
                case Api.Link.INDEX:// 功能模块
                    try {
                        // A success callback can still carry an HttpErrorModel; it is passed on as
                        // an error rather than cast to String, which would throw.
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            // Any other object is cast to String and parsed as JSON into
                            // IndexModel. A non-String object raises ClassCastException and lands
                            // in the catch below just like a parse error.
                            IndexModel model = ParseJsonUtils.getBean((String) object, IndexModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        // Every exception, whether from the cast or the parse, is logged and
                        // turned into a generic error, so the listener still gets one callback for
                        // this reply.
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // The remaining cases repeat the same error check, cast, parse and fallback,
                // differing only in the model class that each endpoint's JSON is read into.
                case Api.Link.LANOUINDEX:// 功能模块
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            LanouIndexModel model = ParseJsonUtils.getBean((String) object, LanouIndexModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case Api.Link.COUNT:// 统计
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            KidsCountModel model = ParseJsonUtils.getBean((String) object, KidsCountModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Student attendance reply, requested with the current date by getStudentAttence.
                case Api.Link.ATTENCESTUDENT:// 学生考勤
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HomeAttenceModel model = ParseJsonUtils.getBean((String) object, HomeAttenceModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case Api.Link.GETADVERT:// 广告
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            AdvertListModel model = ParseJsonUtils.getBean((String) object, AdvertListModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case Api.Link.SCHOOLCONFIG:// 学校配置
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            SchoolConfigModel model = ParseJsonUtils.getBean((String) object, SchoolConfigModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case Api.Link.INTEGRALINDEX:// 积分首页
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            IntegralIndexModel model = ParseJsonUtils.getBean((String) object, IntegralIndexModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Staff attendance reply for the current month, requested by getStaffAttence with
                // a yyyy-MM value.
                case Api.Link.ATTENCESTAFF:// 员工本月考勤
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HomeAttenceStaffModel model = ParseJsonUtils.getBean((String) object, HomeAttenceStaffModel.class);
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
     * Calls onCancel on the shared handler, the same object handed to every getData call in this
     * class; what cancelling does is decided inside HttpClient.HttpHandler.
     */
    public void closeHttp() {
        HttpHandler.onCancel();
    }

    /**
     * 功能模块
     * */
    public void getIndexModel() {
        // The request runs on a new thread, so the method returns at once and the result reaches
        // mListener later through HttpHandler. Calling several get methods in a row starts several
        // threads, whose replies can arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Set before getData is called, so the value is in place before a reply to this
                // request can reach onSuccess.
                requestType = Api.Link.INDEX;
                // 请求数据
                Map<String, String> params = new HashMap<>();
                // The empty-string prefix turns whatever loadCache returns into text by string
                // concatenation; a null result would be sent as the text null.
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                // Fixed client category value; getLanouIndexModel and
                // MessagePresenter.getMessageList send the same pair.
                params.put("appCateg", "app");
                // The endpoint constant serves both as the request target and, through
                // requestType, as the key for parsing the reply.
                HttpClient.getData(Api.Link.INDEX, params, true, HttpHandler);
            }
        }).start();
    }

    /**
     * 功能模块
     * */
    public void getLanouIndexModel() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.LANOUINDEX;
                // 请求数据
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                params.put("appCateg", "app");
                HttpClient.getData(Api.Link.LANOUINDEX, params, true, HttpHandler);
            }
        }).start();
    }

    /**
     * 统计
     * */
    public void getSchoolConut() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.COUNT;
                // 请求数据
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                HttpClient.getData(Api.Link.COUNT, params, true, HttpHandler);
            }
        }).start();
    }

    /**
     * 员工本月考勤
     * */
    public void getStaffAttence() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.ATTENCESTAFF;
                // 请求数据
                Map<String, String> params = new HashMap<>();
                // A fresh formatter is built on each run instead of a shared one, because
                // SimpleDateFormat keeps mutable state and does not support use from several
                // threads at once. The pattern gives the four-digit year and two-digit month
                // joined by a dash, in the device's default time zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                // new Date() is read when the thread runs, so the month sent is the current one at
                // request time, not when the presenter was built.
                params.put("doYm", format.format(new Date()));
                HttpClient.getData(Api.Link.ATTENCESTAFF, params, true, HttpHandler);
            }
        }).start();
    }

    // 学生今日考勤
    public void getStudentAttence() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.ATTENCESTUDENT;
                // 请求数据
                Map<String, String> params = new HashMap<>();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                // Works like the staff request but adds the day through the yyyy-MM-dd pattern, so
                // each call asks for attendance on the current date only.
                params.put("doDate", format.format(new Date()));
                HttpClient.getData(Api.Link.ATTENCESTUDENT, params, true, HttpHandler);
            }
        }).start();
    }

    // 广告
    public void getAdvert() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.GETADVERT;
                // 请求数据
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                HttpClient.getData(Api.Link.GETADVERT, params, true, HttpHandler);
            }
        }).start();
    }

    // 学校配置
    public void getSchoolConfig() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.SCHOOLCONFIG;
                // 请求数据
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                HttpClient.getData(Api.Link.SCHOOLCONFIG, params, true, HttpHandler);
            }
        }).start();
    }
    // 积分
    public void getIntegral() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.INTEGRALINDEX;
                // 请求数据
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId));
                // Only this request adds the cached class id alongside the school id, converted to
                // text the same way.
                params.put("classId", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.classId));

                HttpClient.getData(Api.Link.INTEGRALINDEX, params, true, HttpHandler);
            }
        }).start();
    }
}
