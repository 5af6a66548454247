/*
 * Defines address query, list, create and delete shapes as public-field holders. AddressInfo and
 * AddressPoJo both nest an AreaInfo, which is a non-static inner class.
 */
package com.torroren.android.main.mvp.entity;

import java.util.List;

public class UserAddressData {

    public static class AddressInfoSearch {
        public String custom_id;
        /**
         * Integer, not int, so isdefault can be null here, unlike the int fields of the same name,
         * which read 0 when unset.
         */
        public Integer isdefault;
        public int limit;
        public String order;
        public int page;
        public int user_id;
    }

    public static class AddressList {
        public List<AddressInfo> data;

        public static class AddressInfo {

            public int id;
            public String address;
            public int user_id;
            public String name;
            public String mobile;
            public int isdefault;
            public AreaInfo area_info;
            public String zipcode;
            public int status;
            public int custom_id;

        }
    }

    /**
     * Not static, so new AreaInfo() needs an enclosing UserAddressData instance, as in data.new
     * AreaInfo(), even though static classes declare fields of this type.
     */
    public class AreaInfo {
        public int id;
        public String name;
        public String merger_name;
    }

    public static class DeleteAddress{
        public int id;
    }

    /**
     * id is a String while AddressInfo.id is an int, so copying between the two needs a conversion
     * such as String.valueOf.
     */
    public static class AddressPoJo  extends BaseSearch {
        public String id;
        public int user_id;
        public String name;
        public String mobile;
        public String address;
        public int isdefault;
        public String district_id;
        public AreaInfo area_info;
        public String zipcode;
        public int status;
        public int custom_id;
    }

    public static class AddressPoJoResult{
        public String id;
    }

    public static class DefaultAddressParam extends BaseSearch {
        public String user_id;
    }
}
