/*
 * Wraps a single accessToken string under data, with no code or msg fields.
 */
package com.ixrivan.model;

public class YsTokenModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }
    }
}
