/*
 * Two plain holders for a version check: VersionInfo carries version, platform and site code, and
 * VersionResultInfo holds version, log lines, download URL and mast_change.
 */
package com.torroren.android.main.mvp.entity;

import java.util.List;

public class VersionDate {


    public static class VersionResultInfo {

        public String version;
        public List<String> logs;
        public String downloadurl;
        public int mast_change;
    }

    public static class VersionInfo {

        public String version;
        public String platform;//android

        public String cur_site_code;
    }
}
