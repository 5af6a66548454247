/*
 * Holds a paged address query and a list of messages, each with content, title, a time string and
 * an int img field.
 */
package com.torroren.android.main.mvp.entity;

import java.util.List;

public class SysmsgData {

    public static class AddressInfoSearch {
        public String custom_id;
        public int isdefault;
        public int limit;
        public String order;
        public int page;
        public int user_id;
    }

    public static class SysmsgList {
        public List<SysmsgInfo> data;

        public static class SysmsgInfo {

            public String content;
            public int id;
            public int img;
            public String time;
            public String title;
        }
    }
}
