/*
 * Requests the address-book list or one of two detail records for the cached school, each on a
 * fresh thread, and reports the parsed model or an error to one ILoadPVListener. Each request
 * method writes its endpoint into requestType and then sends through the shared HttpHandler, whose
 * onSuccess switches on requestType to choose the model class. Client failures reach the listener
 * unchanged, and parse errors become HttpErrorModel.createError().
 */
package com.ixrivan.presenter;

import com.ixrivan.common.Api;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.HttpClient;
import com.ixrivan.common.ParseJsonUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.model.AddressBookListModel;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.ManagerDetailModel;
import com.ixrivan.model.TeacherDetailModel;

import java.util.HashMap;
import java.util.Map;

public class AddressBookPresenter {
    ILoadPVListener mListener;

    public AddressBookPresenter(ILoadPVListener iLoadPVListener) {
        mListener = iLoadPVListener;
    }

    /**
     * All three request kinds share one handler, so this call goes to the handler that every
     * pending request of this presenter uses.
     */
    public void closeHttp() {
        HttpHandler.onCancel();
    }

    /**
     * The school and class ids are read from CacheUtils when the thread runs, not at the moment
     * getList is called.
     */
    public void getList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.ADDRBOOKALLLIST;
                Map<String, String> pm = new HashMap<>();
                pm.put("schoolId", CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                pm.put("classId", CacheUtils.getInstance().loadCache(StaticDataUtils.classId) + "");
                HttpClient.getData(Api.Link.ADDRBOOKALLLIST, pm, true, HttpHandler);
            }
        }).start();
    }

    /**
     * teacherId is sent unchanged under the key id, not teacherId, along with the cached school
     * id. HashMap stores it even when it is null.
     */
    public void getManangerDetail(final String teacherId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestType = Api.Link.ADDRBOOKINFODIRECTOR;
                Map<String, String> pm = new HashMap<>();
                pm.put("schoolId", CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                pm.put("id", teacherId);
                HttpClient.getData(Api.Link.ADDRBOOKINFODIRECTOR, pm, true, HttpHandler);
            }
        }).start();
    }

    /**
     * Takes the same parameters as getManangerDetail but targets a different endpoint, so only
     * requestType decides whether the reply is read as a TeacherDetailModel or a
     * ManagerDetailModel.
     */
    public void getTeacherDetail(final String teacherId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Set before getData so that it already names this endpoint when the reply is
                // dispatched.
                requestType = Api.Link.ADDRBOOKTEACHERINFO;
                Map<String, String> pm = new HashMap<>();
                pm.put("schoolId", CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                pm.put("id", teacherId);
                HttpClient.getData(Api.Link.ADDRBOOKTEACHERINFO, pm, true, HttpHandler);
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
            mListener.onLoadComplete(info);
        }

        @Override
        public void onSuccess(Object o) {
            // Every case follows one pattern. An HttpErrorModel passed to onSuccess is forwarded
            // as is; otherwise the payload is cast to String and parsed into that case's model. A
            // failed cast or parse lands in the catch and is reported as
            // HttpErrorModel.createError(), so the listener still gets a result.
            switch (requestType) {
                case Api.Link.ADDRBOOKALLLIST:
                    try {
                        if (o instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) o);
                        } else {
                            AddressBookListModel addressBookListModel = ParseJsonUtils.getBean((String) o, AddressBookListModel.class);
                            mListener.onLoadComplete(addressBookListModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case Api.Link.ADDRBOOKINFODIRECTOR:
                    try {
                        if (o instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) o);
                        } else {
                            ManagerDetailModel model = ParseJsonUtils.getBean((String) o, ManagerDetailModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case Api.Link.ADDRBOOKTEACHERINFO:
                    try {
                        if (o instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) o);
                        } else {
                            TeacherDetailModel model = ParseJsonUtils.getBean((String) o, TeacherDetailModel.class);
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
