/*
 * Holds one template's content: title, content and title_bg strings under data, all null unless
 * filled from outside.
 */
package com.ixrivan.model;

public class NoticeModelConfirmModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;
        private String title_bg;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTitle_bg() {
            return title_bg;
        }
    }
}
