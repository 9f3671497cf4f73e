/*
 * Describes a set of online sources: data holds an allNum count and a list of OnlineList entries,
 * each with id, name, des, two state ints, a pic_url, a playing flag and a time_list of TimeList
 * slots that each carry a week, a type and time strings.
 */
package com.ixrivan.model;

import java.util.List;

public class OnlineListModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * DataBean, OnlineList and TimeList are inner classes, not static nested ones, so each
     * instance holds a reference to an enclosing instance and cannot be created without one,
     * unlike the static beans in the other models.
     */
    public class DataBean {

        /**
         * Kept apart from the list; nothing here checks that it equals list.size().
         */
        private int allNum;
        private List<OnlineList> list;

        public int getAllNum() {
            return allNum;
        }

        public List<OnlineList> getList() {
            return list;
        }

        public class OnlineList {

            private String id;
            private String name;
            private String des;
            /**
             * open_state and is_state are plain ints with no meaning given here; only is_state has
             * a setter, so it alone can be changed after loading.
             */
            private int open_state;
            private int is_state;
            private String pic_url;
            /**
             * Starts false and changes only through setPlaying, so the flag can be flipped on the
             * loaded entry itself.
             */
            private boolean playing;
            private List<TimeList> time_list;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDes() {
                return des;
            }

            public int getOpen_state() {
                return open_state;
            }

            public int getIs_state() {
                return is_state;
            }

            public void setIs_state(int is_state) {
                this.is_state = is_state;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public boolean isPlaying() {
                return playing;
            }

            public void setPlaying(boolean playing) {
                this.playing = playing;
            }

            public List<TimeList> getTime_list() {
                return time_list;
            }

            public class TimeList {

                private String week;
                private String type;
                /**
                 * The time strings are kept as a list, and TimeList has setters for every field,
                 * so a slot can also be built or edited by hand.
                 */
                private List<String> times;

                public String getWeek() {
                    return week;
                }

                public void setWeek(String week) {
                    this.week = week;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public List<String> getTimes() {
                    return times;
                }

                public void setTimes(List<String> times) {
                    this.times = times;
                }
            }
        }
    }
}
