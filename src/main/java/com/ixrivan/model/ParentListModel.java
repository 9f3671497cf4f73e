/*
 * Holds a reply with code, message and a list of entries, each carrying a name and card_no; there
 * are only getters, no setters or constructor arguments.
 */
package com.ixrivan.model;

import java.util.List;

public class ParentListModel {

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

        private String name;
        private String card_no;

        public String getName() {
            return name;
        }

        public String getCard_no() {
            return card_no;
        }
    }
}
