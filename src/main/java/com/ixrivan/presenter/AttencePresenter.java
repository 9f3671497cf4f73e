/*
 * Sends four kinds of request for the cached school: card data for a student, the parents of a
 * student, a bind of a card number to an identity, and a paged ranking over a date range. Each
 * public method starts its own thread, stores its endpoint in requestType, builds a parameter map
 * and sends it through the one shared HttpHandler. The handler forwards client failures directly.
 * On success it switches on requestType to parse the reply into the matching model, turning any
 * parse error into HttpErrorModel.createError().
 */
package com.ixrivan.presenter;

import com.ixrivan.common.Api;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.HttpClient;
import com.ixrivan.common.ParseJsonUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.model.CardStudentModel;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.HttpSuccessModel;
import com.ixrivan.model.ParentListModel;
import com.ixrivan.model.RankListModel;

import java.util.HashMap;
import java.util.Map;

public class AttencePresenter {
    ILoadPVListener mListener;

    public AttencePresenter(ILoadPVListener iLoadPVListener) {
        mListener = iLoadPVListener;
    }

    /**
     * Goes to the handler that all four request methods share.
     */
    public void closeHttp() {
        HttpHandler.onCancel();
    }

    /**
     * The school id is read from CacheUtils inside the new thread, so the value cached when the
     * thread runs is the one sent.
     */
    public void getCardStudent(final String studentId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.CARDSTUDENT;
                Map<String, String> pm = new HashMap<>();
                pm.put("schoolId", CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                pm.put("studentId", studentId);
                HttpClient.getData(Api.Link.CARDSTUDENT, pm, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Uses the same parameters as getCardStudent. Only the endpoint differs, and with it the model
     * the handler parses: ParentListModel instead of CardStudentModel.
     */
    public void getGetParent(final String studentId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.GETPARENTSBYID;
                Map<String, String> pm = new HashMap<>();
                pm.put("schoolId", CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                pm.put("studentId", studentId);
                HttpClient.getData(Api.Link.GETPARENTSBYID, pm, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Sends the identity and card number with the cached school id to card/bind. The reply is
     * parsed as an HttpSuccessModel.
     */
    public void bind(final String identityId, final String identityType, final String cardNo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.CARDBING;
                Map<String, String> pm = new HashMap<>();
                pm.put("schoolId", CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                // identityId, identityType and cardNo go into the map exactly as given; nothing
                // here checks them before sending.
                pm.put("identityId", identityId);
                pm.put("identityType", identityType);
                pm.put("cardNo", cardNo);
                HttpClient.getData(Api.Link.CARDBING, pm, true, HttpHandler);
            }
        }).start();
    }

    /**
     * The dates and categ pass through as the strings given; page is the only argument that needs
     * converting.
     */
    public void getRankList(final String start_date, final String end_date, final String categ, final int page) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Written before getData so that it already names this endpoint when the reply is
                // dispatched. Each request call overwrites the previous value.
                requestType = Api.Link.INTEGRALRANK;
                Map<String, String> pm = new HashMap<>();
                pm.put("schoolId", CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                pm.put("start_date", start_date);
                pm.put("end_date", end_date);
                pm.put("categ", categ);
                // Prepending an empty string converts the int to its decimal text, for example
                // page 3 becomes "3" and -1 becomes "-1".
                pm.put("page", "" + page);
                HttpClient.getData(Api.Link.INTEGRALRANK, pm, true, HttpHandler);
            }
        }).start();
    }

    /**
     * The endpoint each request thread sends to. Replies are not parsed by this field: inside the
     * handler, requestType is the handler's own, the endpoint of the request that reply answers.
     */
    String requestType = "";
    HttpClient.HttpHandler HttpHandler = new HttpClient.HttpHandler() {
        @Override
        public void onFailure(HttpErrorModel info) {
            // Client failures are passed on unchanged, without looking at requestType.
            mListener.onLoadComplete(info);
        }

        @Override
        public void onSuccess(Object o) {
            // Dispatch relies on requestType holding the endpoint of the request being answered.
            // An endpoint with no case, or the initial empty string, produces no listener call.
            switch (requestType) {
                case Api.Link.CARDSTUDENT:
                    try {
                        if (o instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) o);
                        } else {
                            CardStudentModel model = ParseJsonUtils.getBean((String) o, CardStudentModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case Api.Link.GETPARENTSBYID:
                    try {
                        if (o instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) o);
                        } else {
                            ParentListModel model = ParseJsonUtils.getBean((String) o, ParentListModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // The bind reply is parsed as HttpSuccessModel, while the other three cases each
                // use a card, parent-list or ranking model.
                case Api.Link.CARDBING:
                    try {
                        if (o instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) o);
                        } else {
                            HttpSuccessModel model = ParseJsonUtils.getBean((String) o, HttpSuccessModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        // A ClassCastException from the String cast, or any exception thrown by
                        // getBean, ends up here, so the listener still receives a result.
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case Api.Link.INTEGRALRANK:
                    try {
                        if (o instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) o);
                        } else {
                            RankListModel model = ParseJsonUtils.getBean((String) o, RankListModel.class);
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
}
