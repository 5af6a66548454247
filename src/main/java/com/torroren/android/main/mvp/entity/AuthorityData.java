/*
 * Groups two data shapes with no logic. A management record ties a custom_id to a RoleInfo, whose
 * router_info list holds id, name and pid entries. A personal-info record carries an id, a uid and
 * a relations array.
 */
package com.torroren.android.main.mvp.entity;

import java.util.ArrayList;
import java.util.List;

public class AuthorityData {

    @SuppressWarnings("all")
    public static  class getManagement {

        public String id;
        public String custom_id;
        public RoleInfo role_info;

       public static class RoleInfo {

            public String id;
            public String name;
            public String pid;
            /**
             * Starts as an empty list rather than null, so a loop over a freshly built RoleInfo
             * runs zero times instead of throwing.
             */
            public List<RouterInfo> router_info = new ArrayList<>();

           public static class RouterInfo {

                public String id;
                public String name;
                public String pid;

            }
        }
    }

    /**
     * 获取个人信息
     */
    public static class getCustomMessage {
        public String id;
        public String uid;
        /**
         * Starts as an array of length 1 whose only element is null until a caller sets it; it is
         * not an empty array.
         */
        public String[] relations = new String[1];
    }

}
