package com.ixrivan.model;

public class onlineSourceModel {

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

        private String deviceSerial;
        private String channelNo;
        private String url;

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public String getChannelNo() {
            return channelNo;
        }

        public String getUrl() {
            return url;
        }
    }
}
