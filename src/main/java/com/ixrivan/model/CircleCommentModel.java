/*
 * Gson target that pairs a msg with one CommentBean, reusing the nested type from
 * CircleDetailModel.
 */
package com.ixrivan.model;

public class CircleCommentModel {

    private String msg;
    private CircleDetailModel.DataBean.CommentBean data;

    public String getMsg() {
        return msg;
    }

    public CircleDetailModel.DataBean.CommentBean getData() {
        return data;
    }
}
