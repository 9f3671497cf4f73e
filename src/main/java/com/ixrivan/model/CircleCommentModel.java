package com.ixrivan.model;

public class CircleCommentModel {

    private String code;
    private String msg;
    private CircleDetailModel.DataBean.CommentBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public CircleDetailModel.DataBean.CommentBean getData() {
        return data;
    }
}
