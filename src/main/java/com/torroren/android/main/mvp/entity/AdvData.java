/*
 * Holds a page of advertisements: a total count and a list of AdvInfo records, each carrying a
 * title, a link, an image, sort and status values and time fields, all as public fields with no
 * logic.
 */
package com.torroren.android.main.mvp.entity;

import java.util.List;

/**
 * 广告
 */
public class AdvData  {

    public int total;
    public List<AdvInfo> data;

    public static class AdvInfo {

        public int id;
        public String title;
        public String link;
        public String image;
        public int custom_id;
        public int status;
        public int sort;
        public String create_time;
        public String update_time;
        public String delete_time;
        /**
         * begin_time and end_time are ints, while create_time, update_time and delete_time are
         * strings, so comparing the two kinds of time needs a conversion first.
         */
        public int end_time;
        public int begin_time;
        public String status_text;
        public int icon;
    }


}
