/*
 * Fetches the weekly food list and course list for the cached school and class, each on a new
 * thread that records its endpoint in requestType before calling HttpClient.getData with the
 * shared HttpHandler. onSuccess then switches on requestType: a food list reply goes to the
 * listener as an org.json JSONObject, and a course list reply as FoodCourseListModel. An
 * HttpErrorModel or a failure is passed through unparsed.
 */
package com.ixrivan.presenter;

import com.ixrivan.common.Api;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.HttpClient;
import com.ixrivan.common.ParseJsonUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.model.FoodCourseListModel;
import com.ixrivan.model.HttpErrorModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FoodClassPresenter {

    // Endpoint of the latest request; onSuccess parses by the handler's own requestType, the endpoint of each reply's request
    String requestType = "";

    public FoodClassPresenter(ILoadPVListener listener){
        this.mListener = listener;
    }

    public void closeHttp() {
        HttpHandler.onCancel();
    }

    /**
     * Both requests send the same three fields, schoolId and classId from the cache plus the
     * caller's weeks text; only the endpoint, and so the parser, differs.
     */
    public void getFoodList(final String weeks) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.FOODLIST;

                Map<String, String> postData = new HashMap<>();
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                // classId is read from the cache when the thread runs, not when getFoodList is
                // called.
                postData.put("classId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.classId) + "");
                postData.put("weeks", weeks);

                HttpClient.getData(Api.Link.FOODLIST, postData, true, HttpHandler);
            }
        }).start();

    }

    public void getCourseList(final String weeks) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.COURSELIST;

                Map<String, String> postData = new HashMap<>();
                postData.put("schoolId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                postData.put("classId",
                        CacheUtils.getInstance().loadCache(StaticDataUtils.classId) + "");
                postData.put("weeks", weeks);

                HttpClient.getData(Api.Link.COURSELIST, postData, true, HttpHandler);
            }
        }).start();
    }

    ILoadPVListener mListener;

    HttpClient.HttpHandler HttpHandler = new HttpClient.HttpHandler() {
        @Override
        public void onSuccess(Object json) {
            // A value that matches neither case, such as the initial empty string, produces no
            // listener call.
            switch (requestType) {
                case Api.Link.FOODLIST:
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel)json);
                        } else {
                            // This branch uses no model class: JSONObject throws JSONException
                            // unless the text is a JSON object, so a top-level array such as [1]
                            // ends in the catch below. toString is used instead of a cast, so
                            // non-String replies are accepted too.
                            JSONObject model = new JSONObject(json.toString());
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case Api.Link.COURSELIST:
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel)json);
                        } else {
                            // Unlike the food branch, this one casts json to String, so any other
                            // reply type is caught as an error.
                            FoodCourseListModel model = ParseJsonUtils.getBean((String)json,
                                    FoodCourseListModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }

        // Failures bypass the switch and are forwarded unchanged.
        @Override
        public void onFailure(HttpErrorModel error) {
            mListener.onLoadComplete(error);
        }
    };
}
