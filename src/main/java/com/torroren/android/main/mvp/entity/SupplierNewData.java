/*
 * Declares a second set of supplier request and response shapes. Many reuse class names from
 * SupplierData, so code that imports both must qualify them, as in SupplierNewData.CategoryInfo.
 * Every class named as a param or search extends BaseSearch and adds paging, order or filter
 * fields. The response types hold lists of nested beans. Fields are public and set directly, and
 * nothing validates them.
 */
package com.torroren.android.main.mvp.entity;

import java.util.List;

public class SupplierNewData {

    public static class SupplierParam  extends BaseSearch{
        public String custom_id;
    }

    /**
     * Holds only custom_id, unlike SupplierData.AddMemberParam with its many member fields.
     */
    public static class AddMemberParam extends BaseSearch{
        public String custom_id;

    }

    public static class ApplyMemberParam extends BaseSearch{
        public String type;
        public String order = "";
        public int page ;
        public int limit ;
        public int status ;
    }

    /**
     * Extends BaseSearch, unlike the SupplierData type of the same name, and keeps only id and
     * status.
     */
    public static class ApplyMemberParamTwo extends BaseSearch{
        public String id;
        public int status;
    }
    /**
     * Keeps paging and pid in one class, where SupplierData splits paged and unpaged forms and
     * carries a tree flag instead.
     */
    public static class CustomScopeSearch extends BaseSearch {
        public int status;
        public String relations;
        public String order;
        public String keywords;
        /**
         * Starts at -1 rather than 0, so a new instance carries -1 until set.
         */
        public int custom_id = -1;
        public int page ;
        public int limit ;
        public int pid ;
    }

    public static class CategoryList{
        public int total;
        public List<CategoryInfo> data;
    }

    /**
     * Only childList links children here; there is no _children list as in
     * SupplierData.CategoryInfo.
     */
    public static class CategoryInfo  {
        public int id;
        public String name;
        public int pid;
        public int level;
        public boolean isSelect;
        public List<CategoryInfo> childList;
    }



    public static class MemberSearch extends BaseSearch {
        public String order;
        public int limit ;
        public int page ;
        public int type ;
        public String category_id;
        public String area_id;
        public String keyword;
    }

    public static class SupplierSearch extends BaseSearch {
        public String order = "";
        public int page ;
        public int limit ;
        public String relations;
        public String name;
        public String attrs;
        public int group_id;
        public int status ;
        public int type ;
        public int cust_auditstate;
    }

    /**
     * buyer_id, brand_id, catid and custom_id are strings, whereas
     * SupplierData.SupplierProductSearch uses an int seller_id.
     */
    public static class SupplierProductSearch extends BaseSearch {
        public String order = "";
        public int page ;
        public int limit ;
        public String buyer_id;
        public String brand_id;
        public String catid;
        public String custom_id;
    }

    /**
     * Uses count and lists as field names, not total and data as in CategoryList, so code that
     * reads lists must use these names.
     */
    public static class MyMemberApplyList{
        public int count ;
        public List<ApplyMemberInfo> lists ;

        public static class ApplyMemberInfo{
            public String id;
            public String accept_id;
            public String apply_id;
            public String accept_name;
            public String apply_name;
            public String createtime;
        }

    }

    /**
     * grade_id is an int here but a float in SupplierData.SupplierDetailsInfo, so a fractional
     * grade cannot be held; is_self and class_id start at 0.
     */
    public static class SupplierDetailsInfo{

        public int id ;
        public String fullname ;
        public String name ;
        public int type ;
        public String cust_addr ;
        public String cust_scope ;
        public String cust_linkname ;
        public String cust_phone ;
        public String cust_tel ;
        public String cust_email ;
        public String classname ;
        public int cust_auditstate;
        public int class_id ;
        public String createtime ;
        public int grade_id ;
        public String grade ;
        public int is_self ;
    }

    /**
     * Fields typed Object accept any value, such as a string, a number, a map or null, so readers
     * must test the runtime type with instanceof before casting.
     */
    public static class SupplierListInfo{

        public int status;
        public String status_text;
        public int sub_id;
        public int type;
        public int user_id;
        public String name;
        public String fullname;
        public int area_id;
        public Object cat_id;
        public String cust_addr;
        public String cust_license;
        public Object business_license;
        public Object special_business_license;
        public Object delete_time;
        public String create_time;
        public String update_time;
        public Object open_time;
        public Object end_time;

        public int cust_forever;
        public String cust_deadline;
        public int grade_id;
        public Object cust_admin_id;
        public String group_id;
        public String cust_represent;
        public Object id_card;
        public Object cust_audittime;
        public String category_ids;
        public String cust_scope;
        public int cust_auditstate;
        public Object check_content;
        public String logo;
        public String cust_linkname;
        public String cust_phone;
        public Object cust_tel;
        public String cust_email;
        public String promotion;
        public GroupInfoBean group_info;
        public List<GoodsCategoryInfoBean> goods_category_info;
        public int id;
        public int role_id;


        /**
         * delete_time is an Object, so it needs the same type check before use.
         */
        public static class GroupInfoBean {
            public int id;
            public int custom_id;
            public String name;
            public int pid;
            public int type;
            public String create_time;
            public String update_time;
            public Object delete_time;
        }

        public static class GoodsCategoryInfoBean {
            public int id;
            public int custom_id;
            public String name;
            public int pid;
            public String status_text;
        }
    }


}
