/*
 * Holds notice request parameters, a paged result and a single-item record, all with String
 * fields.
 */
package com.torroren.android.main.mvp.entity;

import java.util.List;

public class NoticeData {

    public static class NoticeParam
    {
        public String id;
        /**
         * page and limit are Strings, so numeric use needs parsing first.
         */
        public String page;
        public String limit;
        public String order;
    }

    public static class NoticeResult
    {
        public String current_page;
        public String last_page;
        public String per_page;
        public String total;
        public List<NoticeInfo> data;

        public static class NoticeInfo
        {
            public String id;
            public String custom_id;
            public String title;
            public String content;
            public String delete_time;
            public String status;
        }


    }

    /**
     * Has the same six fields as NoticeResult.NoticeInfo but is a separate type, so values move
     * between them field by field.
     */
    public static class NoticeItemInfo
    {
        public String id;
        public String custom_id;
        public String title;
        public String content;
        public String delete_time;
        public String status;
    }


}
