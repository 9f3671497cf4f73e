/*
 * Gson target for a response whose data is a list of groups, each holding its own list of named
 * entries. Both list levels stay null when their keys are absent, so each level needs a null check
 * before it is iterated.
 */
package com.ixrivan.model;

import java.util.List;

public class AddressBookListModel {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
