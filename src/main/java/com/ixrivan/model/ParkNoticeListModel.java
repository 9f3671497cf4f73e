package com.ixrivan.model;

import java.util.List;

public class ParkNoticeListModel {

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
        private String title;
        private String title_bg;
        private String user_name;
        private String gmt_create;
        private String if_confirm;
        private String confirm_flag;
        private int is_self;
        private int is_read;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_bg() {
            return title_bg;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public String getIf_confirm() {
            return if_confirm;
        }

        public String getConfirm_flag() {
            return confirm_flag;
        }

        public int getIs_self() {
            return is_self;
        }

        public int getIs_read() {
            return is_read;
        }
    }
}
