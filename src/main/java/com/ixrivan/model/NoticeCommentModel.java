/*
 * Wraps a msg and a comment block typed as ParkNoticeDetailModel's DataComment, so it shares that
 * class's sum and comment tree.
 */
package com.ixrivan.model;

public class NoticeCommentModel {

    private String msg;
    private ParkNoticeDetailModel.DataBean.DataComment data;

    public String getMsg() {
        return msg;
    }

    public ParkNoticeDetailModel.DataBean.DataComment getData() {
        return data;
    }
}
