/*
 * Gson target for a list of adverts, each with a name, a picture, a module_url and an h5_url. The
 * field names keep the JSON's snake_case keys, because Gson matches keys to field names by
 * default.
 */
package com.ixrivan.model;

import java.util.List;

public class AdvertListModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String pic;
        private String module_url;
        private String h5_url;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getModule_url() {
            return module_url;
        }

        public String getH5_url() {
            return h5_url;
        }
    }
}
