/*
 * Holds a two-level menu tree: each MenuAuth owns a list of MenuChildItemAuth entries, and its
 * visibility flags start true.
 */
package com.torroren.android.main.mvp.entity;

import java.util.ArrayList;
import java.util.List;

public class MenuData {
    public static class MenuAuthModuleList {
        public List<MenuAuth> data;

        public static class MenuAuth {
            public String name;
            public String code;
            public int icon;
            public String img;
            /**
             * Both flags default to true, so a new entry has them set until one is changed to
             * false; child items have isShow only.
             */
            public boolean isShow = true;
            public boolean isPermission = true;
            public List<MenuChildItemAuth> list = new ArrayList<>();

            public static class MenuChildItemAuth {
                public String name;
                public String code;
                public int icon;
                public String img;
                public String url;
                public boolean isShow = true;
            }
        }
    }
}
