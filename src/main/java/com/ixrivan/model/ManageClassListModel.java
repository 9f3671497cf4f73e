/*
 * Lists classes as DataBean entries, each with an int id, a name, a head_pic and three separate
 * counts for students, staff and parents.
 */
package com.ixrivan.model;

import java.util.List;

public class ManageClassListModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Here the id is an int, while most ids in the other models are Strings; an unset id reads
         * as 0.
         */
        private int id;
        private String name;
        private String head_pic;
        private int studentNum;
        private int staffNum;
        private int parentNum;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public int getStudentNum() {
            return studentNum;
        }

        public int getStaffNum() {
            return staffNum;
        }

        public int getParentNum() {
            return parentNum;
        }
    }
}
