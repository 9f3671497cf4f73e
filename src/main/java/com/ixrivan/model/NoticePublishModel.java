/*
 * Carries only the msg string of a publish response.
 */
package com.ixrivan.model;

public class NoticePublishModel {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
