/*
 * Gson target that keeps only the code and msg strings of a response.
 */
package com.ixrivan.model;

public class HttpSuccessModel {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
