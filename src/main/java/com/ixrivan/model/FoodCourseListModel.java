package com.ixrivan.model;

import java.util.List;

public class FoodCourseListModel {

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

        private String week;
        private String date;
        private List<ListBean> list;

        public String getWeek() {
            return week;
        }

        public String getDate() {
            return date;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String time;
            private String name;

            public String getTime() {
                return time;
            }

            public String getName() {
                return name;
            }
        }
    }
}
