/*
 * Runs the camera-viewing and paid-live requests for one school and hands every reply to a single
 * ILoadPVListener. Each public request method starts its own thread, writes an endpoint name into
 * requestType, builds a parameter map that always carries the cached schoolId, and calls
 * HttpClient.getData with the one shared HttpHandler. That handler switches on requestType to
 * choose the model class for a JSON reply, so the endpoint written before a send decides how a
 * reply is parsed. Transport failures, error objects and parse errors all reach the listener as
 * HttpErrorModel values, through the same onLoadComplete that receives successful models.
 */
package com.ixrivan.presenter;

import com.ixrivan.common.Api;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.HttpClient;
import com.ixrivan.common.ParseJsonUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.model.CheckLogModel;
import com.ixrivan.model.CheckOnlineModel;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.HttpSuccessModel;
import com.ixrivan.model.LiveLogModel;
import com.ixrivan.model.LiveStateModel;
import com.ixrivan.model.MealListModel;
import com.ixrivan.model.OnlineListModel;
import com.ixrivan.model.PayH5Model;
import com.ixrivan.model.SourceConfModel;
import com.ixrivan.model.YsTokenModel;
import com.ixrivan.model.onlineSourceModel;
import com.ixrivan.model.shargeStateModel;

import java.util.HashMap;
import java.util.Map;

/**
 * A presenter must be built with a listener before any request method is called, because every
 * reply path, success or failure, calls straight into mListener without a null check.
 */
public class OnlinePresenter {

    /**
     * Receiver of every outcome from this presenter; it is set once in the constructor and never
     * replaced, so all twelve request kinds report to the same object.
     */
    ILoadPVListener mListener;
    public OnlinePresenter(ILoadPVListener mListener){
        this.mListener = mListener;
    }

    /**
     * Delegates to onCancel on the shared handler; since that one handler object is passed to
     * every getData call in this class, this is the only cancel hook the presenter offers.
     */
    public void closeHttp() {
        HttpHandler.onCancel();
    }

    /**
     * The endpoint each request thread sends to. Replies are not parsed by this field: inside the
     * handler, requestType is the handler's own, the endpoint of the request that reply answers.
     */
    String requestType = "";
    /**
     * A single anonymous handler instance is given to all request methods, so onFailure and
     * onSuccess receive replies for all twelve endpoints and must tell them apart through
     * requestType alone.
     */
    HttpClient.HttpHandler HttpHandler = new HttpClient.HttpHandler() {
        @Override
        public void onFailure(HttpErrorModel httpErrorModel) {
            // Failures are forwarded as received, without consulting requestType; unlike the
            // GETSOURCECONF branch in onSuccess, the error code is not rewritten on this path.
            mListener.onLoadComplete(httpErrorModel);
        }

        // A successful call may still deliver an HttpErrorModel instead of a JSON String, so every
        // case checks the type first and only then casts to String and parses. The switch has no
        // default branch, so a requestType that matches none of the twelve cases produces no
        // listener call at all.
        @Override
        public void onSuccess(Object o) {
            //不同的请求类型使用不同的JavaBean解析返回数据
            switch (requestType){
                case Api.Link.CAMERALIST:
                    // Every exception inside the try, whether a failed cast, a parse error or one
                    // thrown by the listener itself, ends in a call with
                    // HttpErrorModel.createError(); a listener that throws can therefore be called
                    // twice for one reply.
                    try {
                        if (o instanceof HttpErrorModel)
                            mListener.onLoadComplete((HttpErrorModel) o);
                        else {
                            // Example: a JSON body String is turned into an OnlineListModel by
                            // ParseJsonUtils.getBean; if o were neither an HttpErrorModel nor a
                            // String, the cast throws ClassCastException and the catch reports
                            // createError instead.
                            OnlineListModel onlineListModel = ParseJsonUtils.getBean((String)o,
                                    OnlineListModel.class);
                            mListener.onLoadComplete(onlineListModel);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Same three outcomes as the camera list: an error object is forwarded, a String
                // becomes a CheckOnlineModel, and any exception becomes createError.
                case Api.Link.CAMERACHECKONLINE:
                    try {
                        if (o instanceof HttpErrorModel)
                            mListener.onLoadComplete((HttpErrorModel) o);
                        else {
                            CheckOnlineModel checkOnlineModel = ParseJsonUtils.getBean((String)o,
                                    CheckOnlineModel.class);
                            mListener.onLoadComplete(checkOnlineModel);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // The live source reply is parsed into onlineSourceModel; the local variable
                // shadows the class name, which is legal here because the class is only needed in
                // the getBean call.
                case Api.Link.CAMERASOURCE:
                    try {
                        if (o instanceof HttpErrorModel)
                            mListener.onLoadComplete((HttpErrorModel) o);
                        else {
                            onlineSourceModel onlineSourceModel = ParseJsonUtils.getBean((String)o,
                                    onlineSourceModel.class);
                            mListener.onLoadComplete(onlineSourceModel);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // The charge-state reply parses into shargeStateModel, again with a local variable
                // named like its class.
                case Api.Link.CAMERASHARGESTATE:
                    try {
                        if (o instanceof HttpErrorModel)
                            mListener.onLoadComplete((HttpErrorModel) o);
                        else {
                            shargeStateModel shargeStateModel = ParseJsonUtils.getBean((String)o,
                                    shargeStateModel.class);
                            mListener.onLoadComplete(shargeStateModel);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Replies for CHARGELIVESTATE, sent by getLiveState, are parsed into
                // LiveStateModel.
                case Api.Link.CHARGELIVESTATE:
                    try {
                        if (o instanceof HttpErrorModel)
                            mListener.onLoadComplete((HttpErrorModel) o);
                        else {
                            LiveStateModel liveStateModel = ParseJsonUtils.getBean((String)o,
                                    LiveStateModel.class);
                            mListener.onLoadComplete(liveStateModel);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Meal list replies, from getLiveMealList, become a MealListModel.
                case Api.Link.CHARGELIVEMEALLIST:
                    try {
                        if (o instanceof HttpErrorModel)
                            mListener.onLoadComplete((HttpErrorModel) o);
                        else {
                            MealListModel mealListModel = ParseJsonUtils.getBean((String)o,
                                    MealListModel.class);
                            mListener.onLoadComplete(mealListModel);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // The pay endpoint's reply is parsed into PayH5Model and handed to the listener
                // unchanged.
                case Api.Link.PAYH5:
                    try {
                        if (o instanceof HttpErrorModel)
                            mListener.onLoadComplete((HttpErrorModel) o);
                        else {
                            PayH5Model payH5Model = ParseJsonUtils.getBean((String)o,
                                    PayH5Model.class);
                            mListener.onLoadComplete(payH5Model);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // The token reply from getYsToken is parsed into YsTokenModel.
                case Api.Link.GETYSTOKEN:
                    try {
                        if (o instanceof HttpErrorModel)
                            mListener.onLoadComplete((HttpErrorModel) o);
                        else {
                            YsTokenModel ysTokenModel = ParseJsonUtils.getBean((String)o,
                                    YsTokenModel.class);
                            mListener.onLoadComplete(ysTokenModel);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // The only branch that alters an error before forwarding it: the HttpErrorModel's
                // code is overwritten with "410", so a listener can tell a failed source-config
                // reply from other failures by code alone, and whatever code arrived, such as
                // "500", is lost.
                case Api.Link.GETSOURCECONF:
                    try {
                        if (o instanceof HttpErrorModel) {
                            ((HttpErrorModel) o).setCode("410");
                            mListener.onLoadComplete((HttpErrorModel) o);
                        }
                        else {
                            SourceConfModel sourceConfModel = ParseJsonUtils.getBean((String)o,
                                    SourceConfModel.class);
                            mListener.onLoadComplete(sourceConfModel);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Start-log replies become a LiveLogModel; any value the listener later passes to
                // playEnd as logId has to come from outside this class.
                case Api.Link.LIVESTARTLOG:
                    try {
                        if (o instanceof HttpErrorModel)
                            mListener.onLoadComplete((HttpErrorModel) o);
                        else {
                            LiveLogModel liveLogModel = ParseJsonUtils.getBean((String)o,
                                    LiveLogModel.class);
                            mListener.onLoadComplete(liveLogModel);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // The end-log reply has no model of its own; it is parsed as the generic
                // HttpSuccessModel.
                case Api.Link.LIVEENDLOG:
                    try {
                        if (o instanceof HttpErrorModel)
                            mListener.onLoadComplete((HttpErrorModel) o);
                        else {
                            HttpSuccessModel httpSuccessModel = ParseJsonUtils.getBean((String)o,
                                    HttpSuccessModel.class);
                            mListener.onLoadComplete(httpSuccessModel);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // The last case handles CHECKLOG, sent by checkLogin, and parses into
                // CheckLogModel.
                case Api.Link.CHECKLOG:
                    try {
                        if (o instanceof HttpErrorModel)
                            mListener.onLoadComplete((HttpErrorModel) o);
                        else {
                            CheckLogModel checkLogModel = ParseJsonUtils.getBean((String)o,
                                    CheckLogModel.class);
                            mListener.onLoadComplete(checkLogModel);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };

    //获取学校可用的摄像头列表
    public void getCameraList(int page) {
        // A fresh thread is created per call and neither pooled nor joined, so the method returns
        // at once and the result comes back only through mListener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // requestType is written before getData is called, so by the time the handler's
                // switch runs for this request the field already names this endpoint.
                requestType = Api.Link.CAMERALIST;
                Map<String,String> params = new HashMap<>();
                // Concatenating "" turns the cached value into a String; if loadCache returns
                // null, the server receives the four letters "null" as schoolId.
                params.put("schoolId",CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId)+"");
                // page is sent as decimal text, for example 3 becomes "3"; no range check is made,
                // so 0 or a negative value is sent as it is.
                params.put("page",page+"");
                HttpClient.getData(Api.Link.CAMERALIST,params,true, HttpHandler);
            }
        }).start();
    }

    //查询是否可以播放该摄像头内容
    public void checkOnline(final String id){
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.CAMERACHECKONLINE;
                Map<String,String> params = new HashMap<>();
                params.put("schoolId",CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId)+"");
                // The camera id travels under the key "id" here and in getCameraSource, whereas
                // getSourceConf uses "cameraId".
                params.put("id",id);
                HttpClient.getData(Api.Link.CAMERACHECKONLINE,params,true, HttpHandler);
            }
        }).start();
    }

    //获取摄像头的直播源链接
    public void getCameraSource(final String id){
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.CAMERASOURCE;
                Map<String,String> params = new HashMap<>();
                params.put("schoolId",CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId)+"");
                params.put("id",id);
                HttpClient.getData(Api.Link.CAMERASOURCE,params,true, HttpHandler);
            }
        }).start();
    }

    /**
     * Fetches the source configuration for one camera; this is the request whose error replies
     * reach the listener with code "410".
     */
    public void getSourceConf(final String id){
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.GETSOURCECONF;
                Map<String,String> params = new HashMap<>();
                params.put("schoolId",CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId)+"");
                // Same camera id as checkOnline takes, but under the key "cameraId".
                params.put("cameraId",id);
                HttpClient.getData(Api.Link.GETSOURCECONF,params,true, HttpHandler);
            }
        }).start();
    }

    //查询收费状态
    public void shargeState(){
        // Sends nothing but schoolId; its reply is parsed as shargeStateModel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.CAMERASHARGESTATE;
                Map<String,String> params = new HashMap<>();
                params.put("schoolId",CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId)+"");
                HttpClient.getData(Api.Link.CAMERASHARGESTATE,params,true, HttpHandler);
            }
        }).start();
    }

    //获取计费信息
    public void getLiveState(){
        // Like shargeState, only schoolId is sent, here to CHARGELIVESTATE.
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.CHARGELIVESTATE;
                Map<String,String> params = new HashMap<>();
                params.put("schoolId",CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId)+"");
                HttpClient.getData(Api.Link.CHARGELIVESTATE,params,true, HttpHandler);
            }
        }).start();
    }

    //获取直播使用的token
    public void getYsToken(){
        // Only schoolId is sent; the returned token arrives as a YsTokenModel in mListener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.GETYSTOKEN;
                Map<String,String> params = new HashMap<>();
                params.put("schoolId",CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId)+"");
                HttpClient.getData(Api.Link.GETYSTOKEN,params,true, HttpHandler);
            }
        }).start();
    }

    //记录播放日志，包含播放时长
    public void playStart(final String cameraId,final String timelong){
        // cameraId and timelong are forwarded as the caller's Strings, unparsed and unchecked,
        // together with a fixed categ.
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.LIVESTARTLOG;
                Map<String,String> params = new HashMap<>();
                params.put("schoolId",CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId)+"");
                params.put("cameraId",cameraId);
                // categ is the constant "2" on every call; no parameter of playStart can change
                // it.
                params.put("categ","2");
                params.put("timelong",timelong);
                HttpClient.getData(Api.Link.LIVESTARTLOG,params,true, HttpHandler);
            }
        }).start();
    }

    //播放结束
    public void playEnd(final String logId){
        // logId is passed through unchanged and is the only value sent besides schoolId.
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.LIVEENDLOG;
                Map<String,String> params = new HashMap<>();
                params.put("schoolId",CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId)+"");
                params.put("logId",logId);
                HttpClient.getData(Api.Link.LIVEENDLOG,params,true, HttpHandler);
            }
        }).start();
    }

    //获取套餐列表
    public void getLiveMealList(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.CHARGELIVEMEALLIST;
                Map<String,String> params = new HashMap<>();
                params.put("schoolId",CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId)+"");
                HttpClient.getData(Api.Link.CHARGELIVEMEALLIST,params,true, HttpHandler);
            }
        }).start();
    }

    //检查播放记录
    public void checkLogin(final String rages,final String cameraId){
        // Sends to CHECKLOG with rages and cameraId as given; the reply becomes a CheckLogModel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.CHECKLOG;
                Map<String,String> params = new HashMap<>();
                params.put("schoolId",CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId)+"");
                params.put("rages",rages);
                params.put("cameraId",cameraId);
                HttpClient.getData(Api.Link.CHECKLOG,params,true, HttpHandler);
            }
        }).start();
    }

    //生成H5支付订单
    public void pay(final String id,final String payMode){
        // Sends the chosen id and payMode to PAYH5; the reply parses into PayH5Model.
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.PAYH5;
                Map<String,String> params = new HashMap<>();
                params.put("schoolId",CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId)+"");
                params.put("id",id);
                // mode is fixed to "Android", while payMode comes from the caller.
                params.put("mode","Android");
                params.put("payMode",payMode);
                HttpClient.getData(Api.Link.PAYH5,params,true, HttpHandler);
            }
        }).start();
    }

}
