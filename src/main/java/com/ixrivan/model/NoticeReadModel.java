/*
 * Groups readers by name, and each group lists entries with only head_pic and name; the shape
 * mirrors NoticeRangeModel but has no ids and no select flag.
 */
package com.ixrivan.model;

import java.util.List;

public class NoticeReadModel {

    private List<DataBean> data;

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

            private String head_pic;
            private String name;

            public String getHead_pic() {
                return head_pic;
            }

            public String getName() {
                return name;
            }
        }
    }
}
