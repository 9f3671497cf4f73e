/*
 * Gson target for code, msg and a list of entries that each carry only a title; any other keys in
 * the JSON are ignored.
 */
package com.ixrivan.model;

import java.util.List;

public class HelpListModel {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
