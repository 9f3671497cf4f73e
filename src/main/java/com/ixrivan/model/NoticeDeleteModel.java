/*
 * Carries only the msg string of a delete response.
 */
package com.ixrivan.model;

public class NoticeDeleteModel {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
