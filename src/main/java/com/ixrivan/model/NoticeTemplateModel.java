/*
 * Lists template categories, each with an is_recommend int, a name and a list of templates giving
 * an int id, a title and a cover.
 */
package com.ixrivan.model;

import java.util.List;

public class NoticeTemplateModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Held as an int, not a boolean, and read as 0 when unset; no code here gives meaning to
         * other values.
         */
        private int is_recommend;
        private String name;
        private List<ListBean> list;

        public int getIs_recommend() {
            return is_recommend;
        }

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String title;
            private String cover;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
