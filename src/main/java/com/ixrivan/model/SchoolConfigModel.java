package com.ixrivan.model;

public class SchoolConfigModel {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String logo;
        private String oem_id;
        private String tel;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getOem_id() {
            return oem_id;
        }

        public String getTel() {
            return tel;
        }
    }
}
