/*
 * Gson target whose data holds two lists. Entries in list carry categ, module, name, icon and
 * app_h5_url, while entries in addList pair a module with a url. The two lists are parsed
 * independently, and either is null when its key is absent.
 */
package com.ixrivan.model;

import java.util.List;

public class IndexModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        private List<AddListBean> addList;

        public List<ListBean> getList() {
            return list;
        }

        public List<AddListBean> getAddList() {
            return addList;
        }

        public static class ListBean {

            /**
             * All five fields are plain strings kept as sent; nothing here parses or checks their
             * contents.
             */
            private String categ;
            private String module;
            private String name;
            private String icon;
            private String app_h5_url;

            public String getCateg() {
                return categ;
            }

            public String getModule() {
                return module;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getApp_h5_url() {
                return app_h5_url;
            }
        }

        public static class AddListBean {

            /**
             * module appears in both entry types, but nothing here links a ListBean to an
             * AddListBean.
             */
            private String module;
            private String url;

            public String getModule() {
                return module;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
