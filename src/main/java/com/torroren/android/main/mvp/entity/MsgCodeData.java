/*
 * Adds mobile and template fields to BaseSearch; tpl_vars starts as an empty string, not null.
 */
package com.torroren.android.main.mvp.entity;

public class MsgCodeData {
    public static class MsgCode extends BaseSearch
    {
        public String mobile;
        public String tpl_id;
        public String tpl_vars="";

        public MsgCode()
        {

        }
    }
}
