/*
 * Gson target that keeps only the msg text of a response.
 */
package com.ixrivan.model;

public class AddLabelModel {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
