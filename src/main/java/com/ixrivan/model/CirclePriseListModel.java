/*
 * Gson target for a list of entries, each with name, gmt_create and head_pic strings. It shares
 * name and head_pic with CircleDetailModel's PraiseBean.ListBean but adds gmt_create and is a
 * separate type.
 */
package com.ixrivan.model;

import java.util.List;

public class CirclePriseListModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String gmt_create;
        private String head_pic;

        public String getName() {
            return name;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public String getHead_pic() {
            return head_pic;
        }
    }
}
