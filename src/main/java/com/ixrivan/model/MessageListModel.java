/*
 * Holds a list of messages, each with String id, module, title, content, gmt_create and
 * relation_id plus an int is_read flag.
 */
package com.ixrivan.model;

import java.util.List;

public class MessageListModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String module;
        private String title;
        private String content;
        private String gmt_create;
        /**
         * Kept as an int rather than a boolean, so callers compare it with a number; an unset
         * value reads as 0.
         */
        private int is_read;
        private String relation_id;

        public String getId() {
            return id;
        }

        public String getModule() {
            return module;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public int getIs_read() {
            return is_read;
        }

        public String getRelation_id() {
            return relation_id;
        }
    }
}
