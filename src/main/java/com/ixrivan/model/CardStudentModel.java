package com.ixrivan.model;

import java.util.List;

public class CardStudentModel {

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

        private String card_no;
        private String name;
        private String identity_id;
        private String identity_type;

        public String getCard_no() {
            return card_no;
        }

        public String getName() {
            return name;
        }

        public String getIdentity_id() {
            return identity_id;
        }

        public String getIdentity_type() {
            return identity_type;
        }
    }
}
