/*
 * Gson target for a list of entries that pair an ip string with a domain string, both parsed as
 * given with no format checks.
 */
package com.ixrivan.model;

import java.util.List;

public class IpListModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String ip;
        private String domain;

        public String getIp() {
            return ip;
        }

        public String getDomain() {
            return domain;
        }
    }
}
