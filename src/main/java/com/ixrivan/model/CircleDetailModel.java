/*
 * Gson target for one circle post: its text, label, creation time, scope text, author, praise
 * block, comment block and attached resources. The nested types are public static and are reused
 * by CircleListModel, CirclePraiseModel and CircleCommentModel, so changing any of them also
 * changes how those responses parse. Absent objects and lists come back null, absent ints read 0
 * and absent booleans read false.
 */
package com.ixrivan.model;

import java.util.List;

public class CircleDetailModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * gmt_create is kept as the raw string from the JSON; no date parsing happens here.
     */
    public static class DataBean {

        private String content;
        private String label_name;
        private String gmt_create;
        private String scope_txt;
        private UserBean user;
        private PraiseBean praise;
        private CommentBean comment;
        private List<ResBean> res;

        public String getContent() {
            return content;
        }

        public String getLabel_name() {
            return label_name;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public String getScope_txt() {
            return scope_txt;
        }

        public UserBean getUser() {
            return user;
        }

        public PraiseBean getPraise() {
            return praise;
        }

        /**
         * Replaces the whole praise block. CirclePraiseModel's data is also a PraiseBean, so it
         * can be stored here directly.
         */
        public void setPraise(PraiseBean praise) {
            this.praise = praise;
        }

        public CommentBean getComment() {
            return comment;
        }

        public List<ResBean> getRes() {
            return res;
        }

        /**
         * One attached resource: type is an integer code and res is a string, both kept as sent;
         * nothing here maps type values to meanings.
         */
        public static class ResBean {

            private int type;
            private String res;

            public int getType() {
                return type;
            }

            public String getRes() {
                return res;
            }
        }

        /**
         * Holds author fields. The same type also serves as the comment author in CommentList and
         * as both author and reply target in ChildBean.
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
         * DataBean itself does not reference this type; CircleListModel uses it for its sync_info
         * field. It holds a title, a picture, an is_app_h5 integer, an app_h5_url and a module
         * string.
         */
        public static class SyncInfoBean {

            private String title;
            private String pic;
            private int is_app_h5;
            private String app_h5_url;
            private String module;

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public int getIs_app_h5() {
                return is_app_h5;
            }

            public String getApp_h5_url() {
                return app_h5_url;
            }

            public String getModule() {
                return module;
            }
        }

        /**
         * flag, sum and list are parsed independently, so nothing here keeps sum equal to the size
         * of the list.
         */
        public static class PraiseBean {

            private boolean flag;
            private int sum;
            private List<ListBean> list;

            /**
             * Named getFlag rather than isFlag; JSON mapping is unaffected, because Gson reads
             * fields, not getters.
             */
            public boolean getFlag() {
                return flag;
            }

            public int getSum() {
                return sum;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String name;
                private String head_pic;

                public String getName() {
                    return name;
                }

                public String getHead_pic() {
                    return head_pic;
                }
            }
        }

        /**
         * Two-level comment tree: list holds the top-level comments, and each comment's childs
         * list holds its replies; there is no deeper nesting.
         */
        public static class CommentBean {

            private int sum;
            private List<CommentList> list;

            public int getSum() {
                return sum;
            }

            public List<CommentList> getList() {
                return list;
            }

            /**
             * reply and del are booleans taken from the JSON and default to false when absent.
             */
            public static class CommentList {

                private String id;
                private UserBean user;
                private String content;
                private String gmt_create;
                private boolean reply;
                private boolean del;
                private List<ChildBean> childs;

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

                public List<ChildBean> getChilds() {
                    return childs;
                }

                /**
                 * Like CommentList, but it has no childs and adds replyUser, the UserBean of the
                 * person being replied to.
                 */
                public static class ChildBean {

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
