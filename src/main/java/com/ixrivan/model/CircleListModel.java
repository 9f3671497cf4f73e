/*
 * Gson target for a page of circle posts. Each entry holds the post's own fields plus author,
 * praise, comment, resources and sync info, all built from CircleDetailModel's nested types. The
 * entry also adds id, label_id, shareUrl, is_self and is_sync, which the detail model lacks.
 */
package com.ixrivan.model;

import java.util.List;

public class CircleListModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String content;
        private String label_name;
        private String label_id;
        private String gmt_create;
        private String scope_txt;
        private String shareUrl;
        /**
         * is_self is parsed as a boolean and is_sync as an int, so absent values read false and 0
         * respectively.
         */
        private boolean is_self;
        private int is_sync;
        private CircleDetailModel.DataBean.SyncInfoBean sync_info;
        private CircleDetailModel.DataBean.UserBean user;
        private CircleDetailModel.DataBean.PraiseBean praise;
        private CircleDetailModel.DataBean.CommentBean comment;
        private List<CircleDetailModel.DataBean.ResBean> res;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getLabel_name() {
            return label_name;
        }

        public String getLabel_id() {
            return label_id;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public String getScope_txt() {
            return scope_txt;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public boolean getIs_self() {
            return is_self;
        }

        public int getIs_sync() {
            return is_sync;
        }

        public CircleDetailModel.DataBean.SyncInfoBean getSync_info() {
            return sync_info;
        }

        public CircleDetailModel.DataBean.UserBean getUser() {
            return user;
        }

        public CircleDetailModel.DataBean.PraiseBean getPraise() {
            return praise;
        }

        /**
         * Replaces the praise block of this one entry; the type matches CirclePraiseModel's data,
         * so that object can be stored directly.
         */
        public void setPraise(CircleDetailModel.DataBean.PraiseBean praise) {
            this.praise = praise;
        }

        public CircleDetailModel.DataBean.CommentBean getComment() {
            return comment;
        }

        public List<CircleDetailModel.DataBean.ResBean> getRes() {
            return res;
        }
    }
}
