/*
 * Wraps a list of CompanyProductData entries under one result field, with no other data.
 */
package com.torroren.android.main.mvp.entity;

import java.util.List;

public class CompanyProductParam {

    public static class CompanyProductDataBean {
        public List<CompanyProductData> result;
    }


}
