/*
 * Groups the user, business-profile, password, friend-group and picker data shapes as public-field
 * nested classes. Apart from accessors, two constructors and one picker label, they hold no logic.
 * Some are flat field sets, while UserInfoDetails, CustomInfo and GetUserFriendsResult nest
 * further beans for role, business detail and friend entries. The classes share no state and need
 * no call order. The same concept often has a different type in different shapes, for example
 * cust_forever is an int in CustomInfo but a String in UpdateCustomInfo, so values moved between
 * them must be converted.
 */
package com.torroren.android.main.mvp.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class UserInfoData {
    /**
     * Same fields as UserInfoParam except that relations is an array, so several relation names
     * fit in one value; an unset array stays null.
     */
    public static class UserInfoParams {
        public int uid;
        public int custom_id;
        public String[] relations;
    }
    /**
     * Single-string form of UserInfoParams, where relations holds one name and uid and custom_id
     * default to 0 when not set.
     */
    public static class UserInfoParam {
        public int uid;
        public int custom_id;
        public String relations;
    }
    /**
     * Full account record whose time values jointime, logintime, prevtime and update_time are
     * ints, while delete_time and cup_delete_time are strings, so code reading them must treat the
     * two groups differently.
     */
    public static class UserInfoDetails {
        public int id;
        public int uid;
        public String salt;
        public String password;
        public String email;
        public String mobile;
        public int mobileauth;
        public int branch_id;
        public String avatar;
        public int jointime;
        public String joinip;
        public int logintime;
        public String loginip;
        public int prevtime;
        public int loginfailure;
        public int custom_id;
        public int sub_id;
        public int role_id;
        public String token;
        public int status;
        public String username;
        public String nickname;
        public int post_id;
        public int update_time;
        public String check_content;
        public String cup_delete_time;
        public String delete_time;
        /**
         * Nested role record that stays null when no role data is filled in, so check it before
         * reading role_info.name.
         */
        public RoleInfoBean role_info;

        public static class RoleInfoBean {
            public int id;
            public int pid;
            public int custom_id;
            public int sub_id;
            public String type;
            public String name;
            public String rules;
            public int create_time;
            public int update_time;
            /**
             * Typed Object rather than String or int, so its runtime type must be checked before
             * use.
             */
            public Object delete_time;
            public List<String> router_info;
        }
    }

    /**
     * Business profile with a nested custom_info bean that repeats several of its fields (name,
     * status, site_id, lat, lng); the outer and inner copies are separate fields and nothing here
     * keeps them in step.
     */
    public static class CustomInfo {
        public int id;
        public int custom_id;
        public int user_id;
        public String cust_represent;
        public String cust_license;
        public int status;//认证状态
        public String check_status_text;//审核状态信息
        public String name;
        /**
         * Like cust_tel, cust_addr and the other Object-typed fields, cust_scope accepts any value
         * and must be type-checked before it is cast.
         */
        public Object cust_scope;
        public String realname;
        public String id_card;
        public String id_card_positive;
        public String id_card_reverse;
        public Object business_license;
        public Object card_info;
        public String special_business_license;
        public Object cust_tel;  //固定电话
        public String cust_phone;
        public String cust_address_detail;
        public String site_id;
        public String cust_email;
        public String cust_linkname;
        public String create_time;
        public String update_time;
        public int join_type;
        public int type;
        public Object check_content;
        public int company_personal_type;
        /**
         * cust_forever and cust_deadline are int here but String in UpdateCustomInfo and
         * getCustomInfo, so moving a value needs String.valueOf one way and Integer.parseInt the
         * other, and parseInt throws NumberFormatException on non-numeric text.
         */
        public int cust_forever;
        public int cust_deadline;
        public int cust_auditstate;
        public Object cust_audittime;
        public Object delete_time;
        public int district_id;
        public int low_district_id;
        public int license_type;
        public Object cust_addr;
        public int personal_type;
        public int company_type;
        public String business_register_type;
        public String type_text;
        public String status_text;
        public Object cust_admin_id;
        public String lat;
        public String lng;
        public CustomInfoBean custom_info;

        /**
         * Inner business record with its own id, user_id and by_custom_id. Its type is a list of
         * strings, while type_name is a single string.
         */
        public static class CustomInfoBean {
            public int id;
            public int user_id;
            public int by_custom_id;
            public String cust_license;
            public Object end_time;
            public Object open_time;
            public int district_id;
            public int low_district_id;
            public int esign;
            public int join_type;
            public int grade_id;
            public String site_id;
            public String number;
            public String name;
            public String fullname;
            public String id_card;
            public String total_amount;
            public String scale;
            public String promotion;
            public Object cust_admin_id;
            public Object cust_tel;
            public Object cust_addr;
            public Object cust_scope;
            public int status;
            public String status_text;
            public String check_status_text;
            public Object delete_time;
            public String create_time;
            public String update_time;
            public String logo;
            public int stock_status;
            public int service_status;
            public int is_poor;
            public String lng;
            public String lat;
            public String type_name;
            public int role_id;
            public List<String> type;
        }
    }

    /**
     * Holds the new, repeated and old passwords as plain strings; this class compares nothing, so
     * password and repassword may hold different values.
     */
    public static class UpdatePasswordInfo {
        public String password;
        public String repassword;
        public String oldpassword;
    }

    /**
     * Holds password, salt and update_time all as strings, unlike the int update_time in
     * UserInfoDetails.
     */
    public static class UpdatePasswordResult {
        public String password;
        public String update_time;
        public String salt;
    }
    /**
     * branch_id, post_id and role_id are strings here but ints in UserInfoDetails, while status
     * and id stay int, so copying from a details object mixes String.valueOf with direct
     * assignment.
     */
    public static class UpdateUserInfo {
        public String username;
        public String nickname;
        public String email;
        public String mobile;
        public String avatar;
        public String branch_id;
        public String post_id;
        public int status;
        public String role_id;
        public int id;
    }
    /**
     * Every field is a string, including the permanence flag and deadline that CustomInfo holds as
     * ints; unset fields stay null.
     */
    public static class UpdateCustomInfo {
        public String cust_linkname;
        public String cust_phone;
        public String cust_addr;
        public String cust_email;
        public String open_time;
        public String end_time;
        public String cust_scope;
        public String logo;
        public String fullname;
        public String name;
        public String business_license;  //营业执照
        public String cust_license;      //食品经营许可证
        public String special_business_license;  //特殊经营许可证
        public String cust_forever;  //营业期限是否永久
        public String cust_deadline;   //营业期限截止时间
        public String business_register_type;  //类型

        public String id_card_positive;
        public String id_card_reverse;
        public String realname;   //法人姓名
        public String id_card;  //身份证

        public String promotion;
    }

    /**
     * Repeats many business-profile keys with every value as a string, even id, status and
     * grade_id, so numeric use needs parsing, and Integer.parseInt throws NumberFormatException on
     * null or non-numeric text.
     */
    public static class getCustomInfo {
        public String business_license;
        public String check_content;
        public String create_time;
        public String cust_addr;
        public String cust_admin_id;
        public String cust_auditstate;
        public String cust_audittime;
        public String cust_deadline;
        public String cust_email;
        public String cust_forever;
        public String cust_license;
        public String cust_linkname;
        public String cust_phone;
        public String cust_represent;
        public String cust_scope;
        public String cust_tel;
        public String delete_time;
        public String end_time;
        public String fullname;
        public String grade_id;
        public String id;
        public String id_card;
        public String join_type;
        public String logo;
        public String name;
        public String open_time;
        public String role_id;
        public String special_business_license;
        public String status;
        public String stock_status;
        public String sub_id;
        public String type;
        public String update_time;
        public String user_id;
        public String by_custom_id;
        public String id_card_positive;
        public String id_card_reverse;
        public String realname;
        public String promotion;
    }

    public static class SaveUserInfo {
        public String fullname;
        public String name;
        public String cust_linkname;
        public String logo;
        public String cust_represent;
        public String cust_phone;
        public String cust_addr;
        public String cust_email;
        public String open_time;
        public String end_time;
        public String cust_scope;
    }


    public static class GetUserFriendsParma extends BaseSearch {
        public String type;  //（getUserFriends用户下拉列表）
    }

    /**
     * Friend group with its member list. group_name, group_id and isChecked are public and also
     * reachable through accessors, so both routes read and write the same field.
     */
    public static class GetUserFriendsResult {
        public int group_id;
        public String group_name;
        public boolean isChecked;

        /**
         * The accessor names drop the underscore: getGroupname and setGroupname read and write
         * group_name.
         */
        public String getGroupname() {
            return group_name;
        }

        public void setGroupname(String group_name) {
            this.group_name = group_name;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        /**
         * isChecked starts false on a new object and changes only through setChecked or direct
         * assignment; the method and the field share one name, which Java allows.
         */
        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }


        /**
         * Null until set. getGroupfriends returns this same list reference, so changes made
         * through it alter this group.
         */
        public List<GroupFriendsBean> group_friends;

        public List<GroupFriendsBean> getGroupfriends() {
            return group_friends;
        }

        public void setGroupfriends(List<GroupFriendsBean> group_friends) {
            this.group_friends = group_friends;
        }

        /**
         * One friend entry. letters is the only field the seven-argument constructor does not set,
         * so it stays null until setLetters is called.
         */
        public static class GroupFriendsBean {
            public int id;
            public int user_id;
            public String user_name;
            public int custom_id;
            public String custom_name;
            public String avatar;
            public String mobile;
            public String letters;

            /**
             * Copies its seven arguments into the matching fields in order; for example, arguments
             * starting (5, 7, n, 9, …) give id 5, user_id 7 and custom_id 9.
             */
            public GroupFriendsBean(int id, int user_id, String user_name, int custom_id, String custom_name, String avatar, String mobile) {
                this.id = id;
                this.user_id = user_id;
                this.user_name = user_name;
                this.custom_id = custom_id;
                this.custom_name = custom_name;
                this.avatar = avatar;
                this.mobile = mobile;
            }

            public GroupFriendsBean() {
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public int getCustom_id() {
                return custom_id;
            }

            public void setCustom_id(int custom_id) {
                this.custom_id = custom_id;
            }

            public String getCustom_name() {
                return custom_name;
            }

            public void setCustom_name(String custom_name) {
                this.custom_name = custom_name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getLetters() {
                return letters;
            }

            public void setLetters(String letters) {
                this.letters = letters;
            }
        }
    }

    public static class CreateGroupParma extends BaseSearch {
        public String name;  //group_name（创建分组）
        public String type;  // 1客户 2供应商
    }
    /**
     * group_id is text here, while GetUserFriendsResult holds group_id as an int, so passing one
     * on needs String.valueOf.
     */
    public static class DeleteGroupParma extends BaseSearch {
        public String group_id;
        public String name;
    }
    public static class DeleteFriendsParma extends BaseSearch {
        public String to_user_id;
        public String type;  //（删除好友接口）
    }
    public static class AddFriendParma extends BaseSearch {
        public String to_custom_id;
        public String group_id;
        public String type;
        public String to_user_id;
    }

    public static class CommonData implements IPickerViewData {
        public int id;
        public String name;

        /**
         * The picker label is the name itself, so a null name gives a null label.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
