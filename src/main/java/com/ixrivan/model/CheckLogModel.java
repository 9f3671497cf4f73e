/*
 * Gson target whose data object carries a single isPay value, kept as a string rather than a
 * boolean.
 */
package com.ixrivan.model;

public class CheckLogModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String isPay;

        public String getIsPay() {
            return isPay;
        }
    }
}
