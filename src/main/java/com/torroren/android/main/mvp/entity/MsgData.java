/*
 * Holds counters, list and detail records and two parameter types as plain public fields, with no
 * logic beyond field initializers.
 */
package com.torroren.android.main.mvp.entity;

import java.util.List;

public class MsgData {

    public static class MsgTotal extends BaseSearch
    {
        /**
         * Eight counters start at fixed nonzero values rather than 0, so a fresh MsgTotal already
         * holds nonzero counts; only news_number and dealt_number start at 0.
         */
        public int notice_msg = 10;
        public int examine_msg = 6;
        public int product_msg = 5;
        public int task_msg = 7;
        public int price_msg = 3;
        public int order_msg = 12;
        public int payment_msg = 10;
        public int logistics_msg = 10;
        public int news_number=0;
        public int dealt_number=0;

        public MsgTotal()
        {

        }
    }

    public static class MsgDetailsParam
    {
        public String id;
        public String status;
    }

    public static class MsgList
    {
        public List<MsgInfo> data;

        public static class MsgInfo
        {
            public int id;
            public String title;
            public int status;
            /**
             * status_text is typed Object, so it can hold any value and must be type-checked
             * before a cast; MsgDetailsInfo uses the same typing.
             */
            public Object status_text;
            public int msg_type;
            public int deal;
            public String content;
            public String deal_text;
            public int send_id;
            public int receive_id;
            public String create_time;
        }
    }

    public static class MsgDetailsInfo
    {
        public String content;
        public String create_time;
        public String title;
        public int id;
        public int deal;
        public int msg_type;
        public int receive_id;
        public int send_id;
        public int status;
        public String deal_text;
        public Object status_text;
    }

    public static class MsgListParam
    {
        /**
         * All three are ints defaulting to 0 when not set.
         */
        public int type;
        public int page;
        public int limit;
    }
}
