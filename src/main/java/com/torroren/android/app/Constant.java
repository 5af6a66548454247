/*
 * Holds the shared constants: a default city name, a few fixed map coordinates, and the string
 * keys under which CommDateGlobal and GlobalHttpHandlerImpl store and read values. The key strings
 * themselves are the storage identifiers, so changing one makes data already saved under the old
 * string unreachable. DEFAULT_CITY and isCycle are mutable statics, not constants.
 */
package com.torroren.android.app;

import com.amap.api.maps.model.LatLng;

public class Constant {

    /**
     * Not final, so any code can reassign it at run time.
     */
    public static String DEFAULT_CITY = "重庆";/**默认城市*/
    /**
     * Each LatLng takes latitude first and longitude second.
     */
    public static final LatLng BEIJING = new LatLng(39.904030, 116.407525);/**北京市经纬度*/
    public static final LatLng ZHONGGUANCUN = new LatLng(39.983456, 116.315495);/**中关村经纬度*/
    public static final LatLng SHANGHAI = new LatLng(31.238068, 121.501654);/**上海市经纬度*/
    public static final LatLng FANGHENG = new LatLng(39.989614, 116.481763);/**方恒国际中心经纬度*/
    public static final LatLng CHENGDU = new LatLng(30.679879, 104.064855);/**成都市经纬度*/
    public static final LatLng XIAN = new LatLng(34.341568, 108.940174);/**西安市经纬度*/
    public static final LatLng ZHENGZHOU = new LatLng(34.7466, 113.625367);/**郑州市经纬度*/


    /**
     * 全局参数
     **/
    public static final String SGY_LOGIN_INFO = "SGY_LOGIN_INFO";/**保存登录状态*/
    public static final String SGY_REMIND_PWD = "SGY_REMIND_PWD";/**记住密码状态*/
    public static final String SGY_SELECT_MENU_FLAG = "SGY_SELECT_MENU_FLAG";/**判断库存菜单选择*/
    public static final String SGY_SELECT_Logistics_MENU_FLAG = "SGY_SELECT_Logistics_MENU_FLAG";/**判断物流菜单选择*/
    public static final String IS_FRIST_SGY_SELECT_Logistics_MENU_FLAG = "IS_FRIST_SGY_SELECT_Logistics_MENU_FLAG";/**判断物流菜单选择*/
    public static final String USER_GLOBAL_PERMISSION = "USER_GLOBAL_PERMISSION";/**用户操作权限*/
    public static final String SGY_SEARCH_DATA = "SGY_SEARCH_DATA";/**保存搜索关键词*/
    public static final String SGY_COLOR_DATA = "SGY_COLOR_DATA";/**获取颜色*/
    public static final String KEY_WORDS_NAME = "KeyWord";/**搜索的关键字*/
    public static final String EXTRA_TIP = "ExtraTip";/**搜索的关键字*/
    public static final String SGY_SITE_RESULT_INFO = "SGY_SITE_RESULT_INFO";/**用户信息***/
    public static final String SGY_LOGIN_RESULT_INFO = "SGY_LOGIN_RESULT_INFO";/**登录信息***/
    public static final String AUDIT_RESULT_INFO = "AUDIT_RESULT_INFO";/**审核的用户信息***/
    /**
     * Unlike most keys here, its string differs from the constant's name, so data saved under it
     * is found only through this constant.
     */
    public static final String SGY_ADDRESS_ISSAVE = "SGY_ADDRESS_ISSAVE_0621";/**地址提示信息***/

    public static final String SGY_PROJECT_CONFIG_INFO = "SGY_PROJECT_CONFIG_INFO";/**用户信息配置***/
    public static final String SGY_USER_INFO_DETSILS = "SGY_USER_INFO_DETSILS";/**用户详细信息***/
    public static final String SGY_WAREHOUSE_OPEN_STATUS = "SGY_WAREHOUSE_OPEN_STATUS";/**用户仓库设置开关信息***/

    public static final String SGY_IS_LOGIN_FRIST = "SGY_IS_LOGIN_FRIST";/**用户是不是第一次登录***/
    public static final String SGY_IMAGE_CENTER = "SGY_IMAGE_CENTER";/**图片上传图片中心***/
    public static final String SGY_SELECT_ADV_VISIT_FLAG = "SGY_SELECT_ADV_VISIT_FLAG";/**判断有没有进入过广告页面**/

    public static boolean isCycle = false;
}
