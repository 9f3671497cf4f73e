/*
 * Gson target whose data holds an integer is_state and a picUrl string; an absent is_state reads
 * as 0, not null.
 */
package com.ixrivan.model;

public class CheckOnlineModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int is_state;
        private String picUrl;

        public int getIs_state() {
            return is_state;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
