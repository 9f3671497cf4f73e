/*
 * Gson target whose data holds a staffList in which each entry has a head_pic, a name and an
 * integer score. The list keeps the JSON's order, nothing here sorts it by score, and an absent
 * score reads 0.
 */
package com.ixrivan.model;

import java.util.List;

public class IntegralIndexModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<StaffListBean> staffList;

        public List<StaffListBean> getStaffList() {
            return staffList;
        }

        public static class StaffListBean {

            private String head_pic;
            private String name;
            private int score;

            public String getHead_pic() {
                return head_pic;
            }

            public String getName() {
                return name;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
