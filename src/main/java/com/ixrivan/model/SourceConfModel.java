/*
 * Holds one source configuration under data: deviceSerial, channelNo and flowPattern as Strings,
 * and flowRate, isSound and timelong as ints.
 */
package com.ixrivan.model;

public class SourceConfModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String deviceSerial;
        private String channelNo;
        private String flowPattern;
        /**
         * These int fields read as 0 when unset, and no units or allowed values are defined here.
         */
        private int flowRate;
        private int isSound;
        private int timelong;

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public String getChannelNo() {
            return channelNo;
        }

        public String getFlowPattern() {
            return flowPattern;
        }

        public int getFlowRate() {
            return flowRate;
        }

        public int getIsSound() {
            return isSound;
        }

        public int getTimelong() {
            return timelong;
        }
    }
}
