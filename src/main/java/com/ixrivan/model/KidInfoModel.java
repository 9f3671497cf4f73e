package com.ixrivan.model;

public class KidInfoModel {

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
        private String head_pic;
        private String sex;
        private String birthday;
        private String kindred;
        private String class_name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getKindred() {
            return kindred;
        }

        public String getClass_name() {
            return class_name;
        }
    }
}
