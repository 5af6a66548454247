/*
 * Declares shapes for feedback submission, paged query, list and delete. AdviceInfoSearch repeats
 * the six fields of SysmsgData.AddressInfoSearch but is a separate type.
 */
package com.torroren.android.main.mvp.entity;

import java.util.List;

public class UserAdvice {

    public static class AdvicePoJo{
        public int type;
        public String content;
        public String mobile;
    }


    public static class AdviceInfoSearch {
        public String custom_id;
        public int isdefault;
        public int limit;
        public String order;
        public int page;
        public int user_id;
    }

    public static class AdviceList {
        public List<AdviceInfo> data;

        public static class AdviceInfo {
        }
    }
    public static class DeleteAdvice{
        public int id;
    }
}
