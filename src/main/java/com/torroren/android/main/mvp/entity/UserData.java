/*
 * Combines a response envelope with many nested request and response shapes: areas, account
 * configuration, PovertyData, friends, users and individual applications. The envelope holds code,
 * message and a list of ResultBean entries, reachable through accessors or directly. The nested
 * classes are independent holders. ApplyIndividual is the only one that sets defaults, giving it a
 * non-null special_business_license and prove_imgs list. Nothing here validates or converts
 * values.
 */
package com.torroren.android.main.mvp.entity;

import java.util.ArrayList;
import java.util.List;

public class UserData {


    /**
     * code, message and result are public and also have accessors, so writes through either path
     * reach the same field.
     */
    public int code;
    public String message;
    public List<ResultBean> result;
    public int getCode() {
        return code;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Returns the list reference held in result, so changes the caller makes to it are seen here;
     * it returns null if the list was never set.
     */
    public List<ResultBean> getResult() {
        return result;
    }
    /**
     * Stores the given reference as is, so null is accepted and later changes to that list show
     * through getResult.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }
    public static class ResultBean {
        /**
         * status : 1
         * type : company
         * type_text : 普通企业
         */
        public String status;
        public String type;
        public String type_text;
    }

    /**
     * tree is a String here, not a boolean as in SupplierData.CustomScopeNotPageSearch.
     */
    public static class AreaListSearch{
        public String parent_id;
        public String tree;
        public String field;
    }

    /**
     * id and parent_id are strings, so comparisons between them must use equals rather than ==;
     * isSelect starts false.
     */
    public static class AreaListOfQianJiang{
        public String id;
        public String name;
        public String parent_id;
        public boolean isSelect;
    }

    /**
     * 配置会员账户
     */
    public static class ConfigAccountData{
        /**
         * Every field, including cert_no and bank_card_no, is a String, so leading zeros in such
         * numbers are kept.
         */
        public String enterprise_type;
        public String enterprise_name;
        public String legal_name;
        public String cert_no;
        public String bank_card_phone;
        public String bank_card_name;
        public String bank_card_no;
        public String bank_id;
        public String bank_name;
        public String bank_account_type;
        public String sub_bank_name;
        public String business_license;
        public String bank_key;
    }

    public static class PovertyData{
        public List<PovertyList> data;
        public static class PovertyList{
            public String id;
            public String name;
            public String custom_id;
            public String phone;
            public String num;
            public String address;
        }
    }

    /**
     * Has the same fields as PovertyList except custom_id, but it is a separate type.
     */
    public static class AddPovertyData{
        public String id;
        public String address;
        public String phone;
        public String name;
        public String num;

    }

    public static class FriendsListResult{

        public List<FriendsList> result ;

        /**
         * to_custom_id and to_user_id are ints alongside full info beans, which carry their own
         * int id fields.
         */
        public static class FriendsList{

            public int to_custom_id;
            public int to_user_id;
            public ToCustomInfoBean to_custom_info;
            public ToUserInfoBean to_user_info;

            /**
             * lat and lng are strings and must be parsed before numeric use; type is a list of
             * strings, unlike the int type in ToUserInfoBean.
             */
            public static class ToCustomInfoBean {

                public int id;
                public int user_id;
                public int role_id;
                public String fullname;
                public String name;
                public String logo;
                public String cust_addr;
                public String lat;
                public String lng;
                public int stock_status;
                public int district_id;
                public String site_id;
                public String cust_scope;
                public int by_custom_id;
                public String type_name;
                public String scale;
                public String cust_tel;
                public String cust_license;
                public String cust_admin_id;
                public String promotion;
                public int join_type;
                public String number;
                public int grade_id;
                public String id_card;
                public int esign;
                public int status;
                public String status_text;
                public String create_time;
                public String update_time;
                public String delete_time;
                public String end_time;
                public String open_time;
                public String check_status_text;
                public List<String> type;
            }

            /**
             * jointime, logintime and prevtime are ints, unlike the string create_time and
             * update_time, so they hold whole numbers only.
             */
            public static class ToUserInfoBean {

                public int id;
                public int type;
                public int role;
                public String username;
                public String nickname;
                public String mobile;
                public String email;
                public String realname;
                public String avatar;
                public int sub_id;
                public int status;
                public String joinip;
                public int jointime;
                public int logintime;
                public int prevtime;
                public String loginip;
                public int loginfailure;
                public String token;
                public String imtoken;
                public String create_time;
                public String update_time;
                public String delete_time;
            }
        }
    }


    /**
     * Carries the same six fields as SysmsgData.AddressInfoSearch; isdefault is an int, so it
     * reads 0 when unset.
     */
    public static class GetListParam{
            public String custom_id;
            public int isdefault;
            public int limit;
            public String order;
            public int page;
            public int user_id;
    }

    public static class UserList{
        public List<UserInfo> data;

        public static class UserInfo{
            public String id;
            /**
             * mobile, username and nickname are strings, so textual values and long phone numbers
             * are kept as sent.
             */
            public String mobile;
            public String username;
            public String nickname;
        }
    }



    /**
     * Pairs each coded field with a text twin: company_type, personal_type, company_personal_type,
     * district_id and license_type each have a matching field ending in _text.
     */
    public static class ApplyIndividual{

        public String current_custom_id;//当前申请企业ID
        public String fullname;
        public String logo;
        public String realname;
        public String company_type;
        public String company_type_text;
        public String personal_type;
        public String personal_type_text;
        public String company_personal_type;
        public String company_personal_type_text;
        public String district_id;
        public String district_text;
        public String cust_address_detail;
        public String cust_linkname;
        public String cust_phone;
        public String low_district_id;
        public String lng;
        public String lat;
        public String id_card_positive;
        public String id_card_reverse;
        public String id_card;
        public String business_license; // 营业执照
        /**
         * Starts as an empty string rather than null, so a fresh instance holds a non-null value
         * until it is reassigned.
         */
        public String special_business_license = "";
        public String cust_license;
        public String catid;
        public String access_token;
        /**
         * Created as an empty ArrayList, so callers can add items at once without a null check;
         * assigning null later removes that guarantee.
         */
        public List<String> prove_imgs = new ArrayList<>(); // 相关证明

        public String license_type;

        public String license_type_text;


    }
}
