/*
 * Models one notice's full detail as three blocks under data: info for the notice itself, praise
 * for likes and comment for the discussion. UserBean is the shared person record, used by info as
 * the author, by each comment, and by each reply for both user and replyUser. DataPraise and
 * DataComment also serve as the data of NoticePraiseModel and NoticeCommentModel, so changing
 * their fields changes what those responses expose too.
 */
package com.ixrivan.model;

import java.util.List;

public class ParkNoticeDetailModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private DataInfo info;
        private DataPraise praise;
        private DataComment comment;

        public DataInfo getInfo() {
            return info;
        }

        public DataPraise getPraise() {
            return praise;
        }

        public DataComment getComment() {
            return comment;
        }

        /**
         * Every person field is a String, including identity_id; identity_type also appears in
         * NoticeRangeModel's entries, also as a String.
         */
        public static class UserBean {

            private String name;
            private String head_pic;
            private String identity_id;
            private String identity_type;

            public String getName() {
                return name;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getIdentity_id() {
                return identity_id;
            }

            public String getIdentity_type() {
                return identity_type;
            }
        }

        /**
         * The notice body: title, content, title_bg and gmt_create as text, a shareUrl, and
         * confirm-related strings.
         */
        public static class DataInfo {

            private String title;
            private UserBean user;
            private String gmt_create;
            private String content;
            private String shareUrl;
            private String title_bg;
            /**
             * if_confirm and confirm_flag are Strings, not booleans, so comparisons must use the
             * text; no code here defines which values they take.
             */
            private String if_confirm;
            private String confirm_flag;
            /**
             * An int that reads as 0 when unset; the same field name and type appear in
             * ParkNoticeListModel.
             */
            private int is_self;

            public String getTitle() {
                return title;
            }

            public UserBean getUser() {
                return user;
            }

            public String getGmt_create() {
                return gmt_create;
            }

            public String getContent() {
                return content;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getTitle_bg() {
                return title_bg;
            }

            public String getIf_confirm() {
                return if_confirm;
            }

            public String getConfirm_flag() {
                return confirm_flag;
            }

            public int getIs_self() {
                return is_self;
            }
        }

        public static class DataPraise {

            /**
             * sum is a String even though it holds a count, so it must be parsed before any
             * arithmetic; list holds only head_pic entries.
             */
            private String sum;
            private String flag;
            private List<PraiseList> list;

            public String getSum() {
                return sum;
            }

            public String getFlag() {
                return flag;
            }

            public List<PraiseList> getList() {
                return list;
            }

            public static class PraiseList {

                private String head_pic;

                public String getHead_pic() {
                    return head_pic;
                }
            }
        }

        public static class DataComment {

            /**
             * As in DataPraise, sum is a String, and list holds top-level comments only, with
             * replies under each comment's childs.
             */
            private String sum;
            private List<CommentList> list;

            public String getSum() {
                return sum;
            }

            public List<CommentList> getList() {
                return list;
            }

            public static class CommentList {

                private String id;
                private UserBean user;
                private String content;
                private String gmt_create;
                /**
                 * reply and del are primitive booleans, false when unset, read through getReply
                 * and getDel rather than is-prefixed getters.
                 */
                private boolean reply;
                private boolean del;
                /**
                 * Replies nest one level only: childsList has no childs of its own, and each reply
                 * carries a second UserBean in replyUser besides its user.
                 */
                private List<childsList> childs;

                public String getId() {
                    return id;
                }

                public UserBean getUser() {
                    return user;
                }

                public String getContent() {
                    return content;
                }

                public String getGmt_create() {
                    return gmt_create;
                }

                public boolean getReply() {
                    return reply;
                }

                public boolean getDel() {
                    return del;
                }

                public List<childsList> getChilds() {
                    return childs;
                }

                public static class childsList {

                    private String id;
                    private UserBean user;
                    private UserBean replyUser;
                    private String content;
                    private String gmt_create;
                    private boolean reply;
                    private boolean del;

                    public String getId() {
                        return id;
                    }

                    public UserBean getUser() {
                        return user;
                    }

                    public UserBean getReplyUser() {
                        return replyUser;
                    }

                    public String getContent() {
                        return content;
                    }

                    public String getGmt_create() {
                        return gmt_create;
                    }

                    public boolean getReply() {
                        return reply;
                    }

                    public boolean getDel() {
                        return del;
                    }
                }
            }
        }
    }
}
