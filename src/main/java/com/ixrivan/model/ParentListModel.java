package com.ixrivan.model;

import java.util.List;

public class ParentListModel {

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

        private String identity_id;
        private String identity_type;
        private String name;
        private String kindred;
        private String mobile;
        private String head_pic;
        private String card_no;

        public String getIdentity_id() {
            return identity_id;
        }

        public String getIdentity_type() {
            return identity_type;
        }

        public String getName() {
            return name;
        }

        public String getKindred() {
            return kindred;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getCard_no() {
            return card_no;
        }
    }
}
