/*
 * Gives two tallies for a notice, confirm and read, and both use CountBean.
 */
package com.ixrivan.model;

public class NoticeChartsModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CountBean confirm;
        private CountBean read;

        public CountBean getConfirm() {
            return confirm;
        }

        public CountBean getRead() {
            return read;
        }

        public static class CountBean {

            /**
             * allNum, alreadyNum and unNum are three independent ints; no code here derives one
             * from the others, so they agree only as far as the source data does.
             */
            private int allNum;
            private int alreadyNum;
            private int unNum;

            public int getAllNum() {
                return allNum;
            }

            public int getAlreadyNum() {
                return alreadyNum;
            }

            public int getUnNum() {
                return unNum;
            }
        }
    }
}
