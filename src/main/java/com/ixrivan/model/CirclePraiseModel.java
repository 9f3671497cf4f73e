/*
 * Gson target whose data is one PraiseBean from CircleDetailModel.
 */
package com.ixrivan.model;

public class CirclePraiseModel {

    private CircleDetailModel.DataBean.PraiseBean data;

    public CircleDetailModel.DataBean.PraiseBean getData() {
        return data;
    }
}
