package com.ixrivan.model;

import java.util.List;

public class AddressBookListModel {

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

        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String name;
            private String head_pic;
            private String mobile;
            private String identity_type;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getMobile() {
                return mobile;
            }

            public String getIdentity_type() {
                return identity_type;
            }
        }
    }
}
