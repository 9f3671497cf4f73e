/*
 * Holds one class's member lists: data carries a staff list and a student list, each entry giving
 * a head_pic and name, and students also carry a parentNum count.
 */
package com.ixrivan.model;

import java.util.List;

public class ManageClassDetailModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both lists are returned as stored, not copied, and they stay null unless set, so check
         * for null before iterating.
         */
        private List<StaffListBean> staffList;
        private List<StudentListBean> studentList;

        public List<StaffListBean> getStaffList() {
            return staffList;
        }

        public List<StudentListBean> getStudentList() {
            return studentList;
        }

        public static class StaffListBean {

            private String head_pic;
            private String name;

            public String getHead_pic() {
                return head_pic;
            }

            public String getName() {
                return name;
            }
        }

        public static class StudentListBean {

            private String head_pic;
            private String name;
            /**
             * A primitive int, so an unset value reads as 0 rather than null.
             */
            private int parentNum;

            public String getHead_pic() {
                return head_pic;
            }

            public String getName() {
                return name;
            }

            public int getParentNum() {
                return parentNum;
            }
        }
    }
}
