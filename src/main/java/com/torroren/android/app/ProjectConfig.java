package com.torroren.android.app;

import com.torroren.android.main.mvp.entity.OrderTotalData;
import com.torroren.android.main.mvp.entity.ProductInfoData;

import java.util.Map;

/**
 * 项目配置
 * <p>
 * 实例字段随 CommDateGlobal 以 json 保存；静态字段只在本次运行中共享。
 */
public class ProjectConfig {

    /*设备标识，登录/注册时带给服务端*/
    public String deviceId;

    /*OCR 访问令牌*/
    public String orcToken;

    /*首页各角标数量*/
    public static OrderTotalData.HomeTotalCount totalCount;

    /*品类选择页之间共享的已选品类（key:品类id）*/
    public static Map<String, ProductInfoData.ProductCategoryResult> tempSelectCategoryMap;
    public static Map<String, ProductInfoData.ProductCategoryResult> tempSaveCategoryMap;
}
