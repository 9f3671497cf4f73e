/*
 * Response with code, msg and a list of meal entries, each an id and a name as Strings; getData
 * hands back the stored list itself, so edits to it change this model.
 */
package com.ixrivan.model;

import java.util.List;

public class MealListModel {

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

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
