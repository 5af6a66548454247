/*
 * Groups request and response shapes for supplier and member screens as nested classes with public
 * fields, and has no logic besides one picker label. Request types carry paging (page, limit),
 * sort (order) and filter fields, and several extend BaseSearch to share its members. Response
 * types nest lists of further beans: CategoryInfo forms trees, and SupplierDetailsInfo holds
 * relation records. Nothing is validated: unset ints read 0 and unset references are null unless a
 * default is written.
 */
package com.torroren.android.main.mvp.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class SupplierData {

    /**
     * Flags such as is_detail, method, is_push and type are primitive ints, so any left unset stay
     * 0 rather than null, and category_ids is one string rather than a list.
     */
    public static class AddMemberParam extends BaseSearch{

        public int is_detail;
        public int method;
        public int is_push;
        public String custom_id;
        public String to_custom_id;
        public int type;
        public int group_id;
        public String leave_message;
        public String remark;
        public int account_time;
        public String category_ids;

    }


    /**
     * type is a String here but an int in AddMemberParam, and order starts as an empty string
     * rather than null.
     */
    public static class ApplyMemberParam  extends  BaseSearch{

        public String type;
        public int status;
        public String order = "";
        public int page ;
        public int limit ;
    }

    /**
     * Unlike ApplyMemberParam, this does not extend BaseSearch, so it carries only the five fields
     * declared here.
     */
    public static class ApplyMemberParamTwo{
        public String type;
        public String id;
        public int status;
        public String check_content;
        public String custom_id;
    }

    /**
     * Has the same two fields as CommMemberParam, but it is a separate type, so neither can be
     * passed where the other is expected.
     */
    public static class CancelMemberRelation{
        public String type;
        public String to_custom_id;

    }

    public static class CommMemberParam{
        public String type;
        public String to_custom_id;
    }

    public static class SaveMemberName{
        public String type;
        public String to_custom_id;
        public String remark;
    }

    /**
     * All four fields are strings, including seller_id and catid, which other types in this class
     * hold as int.
     */
    public static class getProouctBySuplierMemberParam{
        public String type;
        public String seller_id;
        public String catid;
        public String remark;
    }

    public static class SupplierParam  extends BaseSearch{
        public String custom_id;
    }

    /**
     * attrs is an array that starts null, so any loop over it needs it assigned first; order
     * starts empty rather than null.
     */
    public static class CustomSearch extends BaseSearch {
        public String keywords;
        public int status;
        public int to_relation_count;
        public String name;
        public String type_name;
        public int find_to;
        public String order = "";
        public int page;
        public int limit;
        public String []attrs;
    }

    /**
     * Each of the four relation fields holds its own RelationBean and is null until set; grade_id
     * is a primitive float, so it reads 0.0 when unset.
     */
    public static class SupplierDetailsInfo{

        public int id;
        public String classname;
        public String cust_phone;
        public String create_time;
        public String cust_linkname;
        public String end_time;
        public String cust_addr;
        public String open_time;
        public String cust_email;
        public String logo;
        public String cust_tel;
        public String month_pay_counts;
        public String cust_scope;
        public String month_activity;
        public int cust_auditstate;
        public int role_id;
        public String grade;
        public String name;
        public int type;
        public float grade_id;
        public RelationBean is_buyer_relation;
        public RelationBean is_seller_relation;
        public RelationBean is_logistics_relation;

        public RelationBean is_logistics_me_relation;

        /**
         * CategoryInfo here resolves to the inner class declared below (catid, name), not to
         * SupplierData.CategoryInfo, because a member class of SupplierDetailsInfo shadows the
         * outer name.
         */
        public List<CategoryInfo> scope_category_info;

        /**
         * Non-static inner class, so creating one with new needs an enclosing instance, as in
         * details.new RelationBean(); status is kept as a String.
         */
        public class RelationBean {
            public String status;
            public String id;
            public String remark;
        }

        /**
         * Also non-static, so the same enclosing-instance rule as RelationBean applies.
         */
        public class CategoryInfo {
            /**
             * catid : 19
             * name : 橄榄油
             */
            public int catid;
            public String name;
        }
    }


    /**
     * relations is a single string here, while MySKUProductParam and MemberParam hold relations as
     * arrays; order has no default and starts null.
     */
    public static class MemberAuditSearch{
        public String type_name;
        public String name;
        public int cust_auditstate;
        public String order;
        public int page ;
        public int limit;
        public String relations;
    }




    public static class MySKUProductParam{

        public int status;
        public String is_self;
        public String order = "";
        public int page ;
        public int limit ;
        public String seller_id;
        public String keywords;
        public String []relations;
        public String []attrs;
    }

    /**
     * Adds no members, so it carries exactly the fields of MySKUProductParam; only its runtime
     * type differs.
     */
    public static class MySKUProductParamOne extends MySKUProductParam{

    }


    public static class SupplierSKUProductParam{
        public int status;
        public String order = "";
        public int page ;
        public int limit ;
        /**
         * is_clone is a primitive boolean, so it is false unless set.
         */
        public boolean is_clone;
        public String seller_id;
        public String goods_id;
        public String keywords;
        public String []relations;
    }



    public static class MemberSearch extends BaseSearch {
        public String order;
        public int page ;
        public int limit ;
        public int type;
        public String category_id;
        public String area_id;
        public String keyword;
    }

    /**
     * attrs and relations are single strings here, unlike the arrays in CustomSearch; int filters
     * such as group_id, status and type start at 0.
     */
    public static class SupplierSearch extends BaseSearch {

        public int cust_auditstate;
        public String order = "";
        public int page ;
        public int limit ;
        public String relations;
        public String name;
        public String attrs;
        public int group_id;
        public int status ;
        public int type;
    }


    public static class MySupplierList{

        public int total ;
        public int current_page;
        public int to_relation_count ;
        public List<SupplierInfo> data;

        /**
         * Implementing IPickerViewData lets a pickerview picker list these entries; grade_id is a
         * boxed Float that can be null, unlike the float in SupplierDetailsInfo.
         */
        public static class SupplierInfo implements IPickerViewData{


            public String id ;
            public String name ;
            public int type ;
            public String remark ;
            public String cust_addr ;
            public String cust_scope ;
            public String logo ;
            public String cust_phone ;
            public Float grade_id ;
            public int month_pay_counts ;
            public String month_sell;
            public String to_custom_id ;
            public String user_id ;
            public String stars ;
            public String by_custom_id ;
            public String goods_category_name ;
            public String fullname;
            public String is_add;
            public List<ScopeInfo> goods_category_info;

            public boolean isSelect;

            /**
             * Returns name unchanged as this entry's label, so a null name yields a null label.
             */
            @Override
            public String getPickerViewText() {
                return name;
            }


            public static class ScopeInfo{
                public String id;
                public String name;
            }

        }
    }

    public static class CategoryList{
        public int total;
        public List<CategoryInfo> data;
    }

    /**
     * Holds two separate self-typed lists, childList and _children, so a category can carry a tree
     * of children; neither list is created here, so both start null.
     */
    public static class CategoryInfo  {

        public int id;
        public String name;
        public int pid;
        public int level;
        public boolean isSelect;
        public List<CategoryInfo> childList; //树状手动添加其中的母标签

        /**
         * Independent of childList: filling one list does not fill the other.
         */
        public List<CategoryInfo> _children;

    }

    /**
     * Does not extend BaseSearch, unlike SupplierNewData.SupplierProductSearch, and seller_id is
     * an int here.
     */
    public static class SupplierProductSearch{
        public String order = "";
        public int page ;
        public int limit ;
        public int seller_id;
        public int type;
        public String relations;
        public String goods_id;
        public String skuid;
    }

    /**
     * Adds only page and limit to CustomScopeNotPageSearch, so the paged and unpaged forms share
     * status, order, keywords, custom_id, relations and tree.
     */
    public static class CustomScopeSearch  extends CustomScopeNotPageSearch {
        public int page ;
        public int limit ;
    }
    public static class CustomScopeNotPageSearch  extends BaseSearch {
        public int status;
        public String order;
        public String keywords;
        /**
         * Starts at -1 rather than the int default 0, so a new instance carries -1 until a caller
         * sets it.
         */
        public int custom_id = -1;
        public String relations;
        /**
         * Primitive boolean, so tree is false unless set.
         */
        public boolean tree;
    }

    /**
     * is_relation is a String, while attrs and relations are arrays that start null.
     */
    public static class MemberParam{
        public String id;
        public String is_relation;
        public String []attrs;
        public String []relations;
    }

    public static class TemporaryMember  {
        public String name;
        public String type;
    }
}
