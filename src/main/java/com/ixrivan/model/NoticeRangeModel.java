/*
 * Describes selectable recipients as named groups, each holding a list of ListBean entries with an
 * int id, an identity_type, a name and a select flag.
 */
package com.ixrivan.model;

import java.util.List;

public class NoticeRangeModel {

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

            private int id;
            private String identity_type;
            private String name;
            /**
             * The only mutable field in this file: it starts false, and setSelect marks or clears
             * an entry in place, since getList returns the stored list rather than a copy.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public String getIdentity_type() {
                return identity_type;
            }

            public String getName() {
                return name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
