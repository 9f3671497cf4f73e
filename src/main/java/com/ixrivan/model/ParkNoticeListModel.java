/*
 * Lists notices in summary form, each with String id, title, user_name, gmt_create and if_confirm
 * plus an int is_self; these fields overlap ParkNoticeDetailModel's DataInfo, where the author is
 * a UserBean rather than a plain user_name.
 */
package com.ixrivan.model;

import java.util.List;

public class ParkNoticeListModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String user_name;
        private String gmt_create;
        private String if_confirm;
        private int is_self;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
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

        public int getIs_self() {
            return is_self;
        }
    }
}
