/*
 * Lists ranked entries with a name, a head_pic and an int score; nothing here sorts them, so the
 * order is whatever the list already holds.
 */
package com.ixrivan.model;

import java.util.List;

public class RankListModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String head_pic;
        private int score;

        public String getName() {
            return name;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public int getScore() {
            return score;
        }
    }
}
