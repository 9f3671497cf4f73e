/*
 * Gson target whose data object carries one logId string.
 */
package com.ixrivan.model;

public class LiveLogModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String logId;

        public String getLogId() {
            return logId;
        }
    }
}
