/*
 * Gives a list of module entries, each pairing a module key and a display name with an int num; an
 * unset num reads as 0.
 */
package com.ixrivan.model;

import java.util.List;

public class MessageIndexModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String module;
        private String name;
        private int num;

        public String getModule() {
            return module;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }
    }
}
