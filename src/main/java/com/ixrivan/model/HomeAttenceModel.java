/*
 * Gson target for six integer counts under data: inNum, allNum, leaveNum, earlyNum, lateNum and
 * unNum. Each is parsed on its own, so nothing here checks that the parts add up to allNum, and
 * absent counts read 0.
 */
package com.ixrivan.model;

public class HomeAttenceModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int inNum;
        private int allNum;
        private int leaveNum;
        private int earlyNum;
        private int lateNum;
        private int unNum;

        public int getInNum() {
            return inNum;
        }

        public int getAllNum() {
            return allNum;
        }

        public int getLeaveNum() {
            return leaveNum;
        }

        public int getEarlyNum() {
            return earlyNum;
        }

        public int getLateNum() {
            return lateNum;
        }

        public int getUnNum() {
            return unNum;
        }
    }
}
