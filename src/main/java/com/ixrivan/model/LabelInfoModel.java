/*
 * Gson target whose data holds a label name and an integer num; an absent num reads 0.
 */
package com.ixrivan.model;

public class LabelInfoModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private int num;

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }
    }
}
