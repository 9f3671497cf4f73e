/*
 * Holds a user's account data: code, msg and a data block with an accessToken, several status
 * strings and four nested records for user, school, class and student. Every value is a String,
 * ids included, unlike the int ids in ManageClassListModel. Nothing has a setter, so the object is
 * read-only once filled.
 */
package com.ixrivan.model;

public class UserModel {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String accessToken;
        /**
         * isBind and checkLoginTimes are Strings even where they read like a flag or a count, so
         * callers compare or parse the text; no code here defines their values.
         */
        private String isBind;
        private String alias;
        private String checkLoginTimes;
        private UserBean user;
        private SchoolBean school;
        /**
         * The field and getter say classes, but the type is ClassBean, a single record rather than
         * a list.
         */
        private ClassBean classes;
        private StudentBean student;

        public String getAccessToken() {
            return accessToken;
        }

        public String getIsBind() {
            return isBind;
        }

        public String getAlias() {
            return alias;
        }

        public String getCheckLoginTimes() {
            return checkLoginTimes;
        }

        public UserBean getUser() {
            return user;
        }

        public SchoolBean getSchool() {
            return school;
        }

        public ClassBean getClasses() {
            return classes;
        }

        public StudentBean getStudent() {
            return student;
        }

        public static class UserBean {

            private String account;
            private String name;
            private String mobile;
            private String head_pic;

            public String getAccount() {
                return account;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getHead_pic() {
                return head_pic;
            }
        }

        /**
         * A school record with id, name, logo and oem_id, all Strings.
         */
        public static class SchoolBean {

            private String id;
            private String name;
            private String logo;
            private String oem_id;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getOem_id() {
                return oem_id;
            }
        }

        public static class ClassBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class StudentBean {

            private String id;
            private String name;
            /**
             * birthday is kept as text, so any date handling must parse it first.
             */
            private String birthday;
            private String head_pic;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getHead_pic() {
                return head_pic;
            }
        }
    }
}
