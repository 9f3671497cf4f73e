/*
 * Gson target for code, msg and a list of entries that each carry only a name, kept in the JSON's
 * order.
 */
package com.ixrivan.model;

import java.util.List;

public class LanouIndexModel {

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

        public String getName() {
            return name;
        }
    }
}
