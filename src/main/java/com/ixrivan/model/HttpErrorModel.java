/*
 * Error result holding a code and a message, filled either by Gson or by createError.
 */
package com.ixrivan.model;

public class HttpErrorModel {

    private String code;
    private String msg;

    public static HttpErrorModel createError() {
        HttpErrorModel error = new HttpErrorModel();
        // createError sets the code to "500" and the message to a fixed network-failure text;
        // setCode can overwrite the code afterwards.
        error.code = "500";
        error.msg = "网络连接失败，请稍后重试";
        return error;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }
}
