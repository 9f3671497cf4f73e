/*
 * Wraps a praise block typed as ParkNoticeDetailModel's DataPraise.
 */
package com.ixrivan.model;

public class NoticePraiseModel {

    private ParkNoticeDetailModel.DataBean.DataPraise data;

    public ParkNoticeDetailModel.DataBean.DataPraise getData() {
        return data;
    }
}
