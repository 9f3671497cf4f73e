/*
 * Holds version data: a code plus a data block with content, an int isUpdate, an appUrl and a
 * version; unlike most responses here it has no msg field.
 */
package com.ixrivan.model;

public class VersionModel {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        /**
         * An int, read as 0 when unset; no code here gives meaning to its values.
         */
        private int isUpdate;
        private String appUrl;
        private String version;

        public String getContent() {
            return content;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public String getVersion() {
            return version;
        }
    }
}
