package com.ixrivan.model;

import java.util.List;

public class MessageListModel {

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
        private String module;
        private String title;
        private String content;
        private String gmt_create;
        private int is_read;
        private String relation_id;

        public String getId() {
            return id;
        }

        public String getModule() {
            return module;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public String getRelation_id() {
            return relation_id;
        }
    }
}
