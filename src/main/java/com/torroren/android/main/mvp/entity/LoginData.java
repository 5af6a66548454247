/*
 * Groups the shapes used around sign-in. LoginInfo is the login request; it extends BaseSearch and
 * so also carries access_token. The rest are the register and login results, a confirm-state
 * request with its user result, the password-update result, an audit-info request and reply, and
 * the current site record.
 */
package com.torroren.android.main.mvp.entity;

import java.util.ArrayList;
import java.util.List;

public class LoginData {
    /**
     * Inherits access_token from BaseSearch, so one object carries the token beside the device,
     * platform, version, credential, code and location fields.
     */
    public static class LoginInfo extends BaseSearch {
        public String deviceId;
        public String mobileConfigure;
        public String platform;
        public String version;
        public String code;
        public String username;
        public String password;
        public String text;
        public String mobile;

        /**
         * The location is sent as text rather than as numbers, matching lat and lng in
         * Custom_info.
         */
        public String lng;
        public String lat;
    }

    /**
     * Every field is a String, even id, while LoginResult keeps id as an int.
     */
    public static class RegisterResult {

        public String avatar;
        public String code;
        public String deviceId;
        public String email;
        public String id;
        public String mobile;
        public String nickname;
        public String password;
        public String repassword;
        public String salt;
        public String token;
        public String username;
    }

    /**
     * status, type, role, sellerStatus and buyerStatus are ints that default to 0 until set, and
     * token and imtoken are separate fields.
     */
    public static class LoginResult {
        public String avatar;
        public String mobile;
        public int sellerStatus;
        public int status;
        public String token;
        public int type;
        public String username;
        public String imtoken;
        public String realname;
        public String role_name;
        public int buyerStatus;
        public int role;
        public int id;
        public String email;
        public String nickname;

        public Custom_info custom_info;
        /**
         * Declared static inside LoginResult, so it can be built without a LoginResult instance;
         * custom_info stays null until set.
         */
        public static class Custom_info {

            public int district_id;
            public int id;
            public int by_custom_id;
            public String number;
            public String promotion;
            public String id_card;
            public String logo;
            public String status_text;
            public int stock_status;
            /**
             * type is a list of strings, while type_name beside it is a single string.
             */
            public List<String> type;
            public int user_id;
            public String site_id;
            public String lat;
            public String name;
            public int esign;
            public int join_type;
            public String lng;
            public String check_status_text;
            public int role_id;
            public String cust_license;
            public String open_time;
            public int status;
            public String cust_scope;
            public String cust_addr;
            public String update_time;
            public String fullname;
            public String end_time;
            public String type_name;
            public String create_time;
            public int grade_id;
            public String delete_time;
            public String scale;
            public String cust_tel;
            public String cust_admin_id;

        }
    }

    /**
     * All three fields are strings here, while ComfireStateResult returns uid and id as ints, so
     * matching the two needs conversion.
     */
    public static class ComfireState {

        public String confirm_status;
        public String uid;
        public String id;
    }


    public static class ComfireStateResult {

        public int apply_status;
        public String avatar;
        public int branch_id;
        public String check_content;
        public String confirm_status;
        public String create_time;
        public String cup_delete_time;
        public int custom_id;
        public String delete_time;
        public String email;
        public String from_excel;
        public int id;
        public String imtoken;
        public String joinip;
        /**
         * jointime, logintime and prevtime are ints, while create_time and update_time are
         * strings.
         */
        public int jointime;
        public int loginfailure;
        public String loginip;
        public int logintime;
        public String mobile;
        public String nickname;
        public String password;
        public int post_id;
        public int prevtime;
        public String realname;
        public int role;
        public int role_id;
        public String salt;
        /**
         * status is a String here but an int in UpdatePswResult, so code reading both must
         * convert.
         */
        public String status;
        public int sub_id;
        public String token;
        public int type;
        public int uid;
        public String update_time;
        public String username;
    }

    /**
     * Carries the user fields returned after a password change, with role, status and type as ints
     * that default to 0.
     */
    public static class UpdatePswResult {

        public String avatar;
        public String create_time;
        public String delete_time;
        public String email;
        public int id;
        public String imtoken;
        public String mobile;
        public String nickname;
        public String realname;
        public int role;
        public int status;
        public String token;
        public int type;
        public String update_time;
        public String username;
    }

    public static class ApplyAuditInfoParam {
        /**
         * Defaults to 0 until set.
         */
        public int type;
    }

    public static class ApplyAuditInfo {
        public int status; // 审核状态,1 => 正常,2 => 待审核,3 => 审核失败
        public int type;
        public String type_text;
    }

    /**
     * Every field is a String, even id, level, sort and status; load_page alone is a list.
     */
    public static class CurSiteSub {
        public String code;
        public String create_time;
        public String delete_time;
        public String description;
        public String district_id;
        public String id;
        public String domain;
        public String sub_domain;
        /**
         * Starts empty rather than null, so a loop over a new object runs zero times.
         */
        public List<String> load_page = new ArrayList<>();
        public String level;
        public String login_page;
        public String home_page;
        public String name;
        public String pid;
        public String site_linkname;
        public String site_phone;
        public String sort;
        public String start_page;
        public String status;
        public String status_text;
        public String update_time;

    }

}
