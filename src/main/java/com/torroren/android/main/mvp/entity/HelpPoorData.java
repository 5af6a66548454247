/*
 * Holds the search request and the result row for a list of aid entries. The search filters by
 * type and keywords, paged by page and limit, and each result gives an id, a name and content.
 */
package com.torroren.android.main.mvp.entity;

public class HelpPoorData {
    /** 帮扶脱贫信息列表搜索 */
    public static class PoorListSearch {
        public String type;
        public String keywords;
        /**
         * Both are declared on one line and default to 0 until set.
         */
        public int page, limit;
    }

    /** 帮扶脱贫信息列表数据 */
    public static class PoorListData {

        public int id;
        public String name;
        public String content;
    }
}
