/*
 * Keeps the session's data in static fields that act as an in-memory cache over string storage
 * reached through SharedPreHelper. Each setter replaces its field and writes the object as JSON
 * under a key from Constant, or removes the key and clears the field when given null. Each getter
 * returns the cached field if set; otherwise it reads the stored JSON and caches a non-null
 * result. Login info is converted through ComCheckhelper, the permission map through fastjson and
 * the other objects through Gson, so each key must be read back by the same path that wrote it.
 * Because the fields are static, all callers in the process share one state.
 */
package com.torroren.android.app;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.mvp.entity.AuditData;
import com.torroren.android.main.mvp.entity.ImageCenterData;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.networklib.utils.SharedPreHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 公用数据类
 */

public class CommDateGlobal {

    // 卖家和采购商的认证状态
    public static int sellerStatus = -1;  // 卖家
    /**
     * Both statuses start at -1 and are plain public statics; this class neither stores nor reads
     * them.
     */
    public static int buyerStatus = -1;   // 采购商

    /**
     * Cache for getLoginInfo; null means it has not been loaded yet or was cleared by
     * setLoginInfo(null).
     */
    private static LoginData.LoginInfo loginInfo;

    public static LoginData.LoginInfo getLoginInfo(Context context) {
        if (loginInfo != null) {
            return loginInfo;            //读取原有的全局变量信息
        } else {
            // On a cache miss the stored JSON is turned back into an object; a null result is
            // returned as null and is not cached, so the next call reads storage again.
            LoginData.LoginInfo vo = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_LOGIN_INFO), LoginData.LoginInfo.class);
            if (vo == null) {
                return null;
            }
            loginInfo = vo;
            return loginInfo;
        }
    }

    /**
     * Null clears both storage and cache; otherwise the cache is replaced first and then written
     * out, so a getter sees the new value from memory without reading storage.
     */
    public static boolean setLoginInfo(Context context, LoginData.LoginInfo info) {
        if (info == null) {
            SharedPreHelper.removeSF(context, Constant.SGY_LOGIN_INFO);
            loginInfo = null;
        } else {
            loginInfo = info;

            if (loginInfo != null) {
                SharedPreHelper.setStringSF(context, Constant.SGY_LOGIN_INFO, ComCheckhelper.getObjectToJson(loginInfo));
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Permission data keyed by permission code; isPermissionByMenuName checks only whether a key
     * is present and never reads the values.
     */
    private static HashMap<String, String> GlobalPermission;

    public static HashMap<String, String> getGlobalPermission(Context context) {
        if (GlobalPermission != null) {
            return GlobalPermission;            //读取原有的全局变量信息
        } else {
            String json = SharedPreHelper.getStringSF(context, Constant.USER_GLOBAL_PERMISSION);
            // Parsed with fastjson to match setGlobalPermission, which writes it with fastjson.
            HashMap<String, String> vo = JSON.parseObject(json, HashMap.class);
            if (vo == null) {
                return null;
            }
            GlobalPermission = vo;
            return GlobalPermission;
        }
    }

    /**
     * @return 返回true表示当前用户有权限数据
     */
    public static boolean isGlobalPermission(Context context) {
        // Storage is read only when the cache is empty; a stored but empty map still counts as no
        // permission data, e.g. stored "{}" parses to an empty map, is cached, and the method
        // returns false.
        if (GlobalPermission == null) {
            getGlobalPermission(context);
        }
        if (GlobalPermission != null && GlobalPermission.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * @param name
     * @return 始终返回true
     */
    public static boolean isPermissionByName(Context context, String name) {
        return true;
    }

    /**
     * @param name
     * @return 返回true表示当前用户有相应的权限
     */
    public static boolean isPermissionByMenuName(Context context, String name) {
        if (GlobalPermission == null) {
            getGlobalPermission(context);
        }
        // If name matches none of menuCodeArr[0] to [14], this initial value is the key looked up;
        // name must not be null, since name.equals would throw.
        String permission = "";

        // Each menu code is matched by its index in ApiConfig.menuCodeArr to one permission code,
        // and several codes share one: indexes 2 and 13 both map to orderPermissionArr[8], 3 and
        // 14 to orderPermissionArr[15], 5 and 6 to financePermissionArr[6], and 7 and 9 to
        // orderPermissionArr[3], so holding that one key unlocks both menus.
        if (name.equals(ApiConfig.menuCodeArr[0])) {
            permission = PermissionConfig.goodsPermissionArr[1];
        } else if (name.equals(ApiConfig.menuCodeArr[1])) {
            permission = PermissionConfig.customPermissionArr[1];
        } else if (name.equals(ApiConfig.menuCodeArr[2])) {
            permission = PermissionConfig.orderPermissionArr[8];
        } else if (name.equals(ApiConfig.menuCodeArr[3])) {
            permission = PermissionConfig.orderPermissionArr[15];
        } else if (name.equals(ApiConfig.menuCodeArr[4])) {
            permission = PermissionConfig.orderPermissionArr[5];
        } else if (name.equals(ApiConfig.menuCodeArr[5])) {
            permission = PermissionConfig.financePermissionArr[6];
        } else if (name.equals(ApiConfig.menuCodeArr[6])) {
            permission = PermissionConfig.financePermissionArr[6];
        } else if (name.equals(ApiConfig.menuCodeArr[7])) {
            permission = PermissionConfig.orderPermissionArr[3];
        } else if (name.equals(ApiConfig.menuCodeArr[8])) {
            permission = PermissionConfig.stockPermissionArr[0];
        } else if (name.equals(ApiConfig.menuCodeArr[9])) {
            permission = PermissionConfig.orderPermissionArr[3];
        } else if (name.equals(ApiConfig.menuCodeArr[10])) {
            permission = PermissionConfig.financePermissionArr[11];
        } else if (name.equals(ApiConfig.menuCodeArr[11])) {
            permission = PermissionConfig.stockPermissionArr[1];
        } else if (name.equals(ApiConfig.menuCodeArr[12])) {
            permission = PermissionConfig.statisticsPermissionArr[0];
        } else if (name.equals(ApiConfig.menuCodeArr[13])) {
            permission = PermissionConfig.orderPermissionArr[8];
        } else if (name.equals(ApiConfig.menuCodeArr[14])) {
            permission = PermissionConfig.orderPermissionArr[15];
        }
        LogHelper.e("curry===", "权限点name=" + name);

        // Only the presence of the key matters, not its value.
        if (GlobalPermission != null && GlobalPermission.containsKey(permission)) {
            return true;
        }
        return false;

    }

    /**
     * The map is cached by reference, so later changes to the caller's map show in the cache but
     * reach storage only when this is called again.
     */
    public static boolean setGlobalPermission(Context context, HashMap<String, String> Permission) {

        if (Permission == null) {
            SharedPreHelper.removeSF(context, Constant.USER_GLOBAL_PERMISSION);
            GlobalPermission = null;
        } else {
            GlobalPermission = Permission;
            if (GlobalPermission != null) {
                String json =  JSON.toJSONString(GlobalPermission);
                SharedPreHelper.setStringSF(context, Constant.USER_GLOBAL_PERMISSION, json);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Cache for getImageCenter.
     */
    private static ImageCenterData.ImageControl OnOff;

    public static boolean setImageCenter(Context context, ImageCenterData.ImageControl info) {
        if (info == null) {
            SharedPreHelper.removeSF(context, Constant.SGY_IMAGE_CENTER);
            OnOff = null;
        } else {
            OnOff = info;

            if (OnOff != null) {
                Gson gson = new Gson();
                String onoff = gson.toJson(OnOff);
                SharedPreHelper.setStringSF(context, Constant.SGY_IMAGE_CENTER, onoff);
            } else {
                return false;
            }
        }
        return true;
    }

    public static ImageCenterData.ImageControl getImageCenter(Context context) {
        if (OnOff != null) {
            return OnOff;
        } else {
            String ImageControl = SharedPreHelper.getStringSF(context, Constant.SGY_IMAGE_CENTER);
            // When nothing is stored, a new default ImageControl is returned and not cached, so
            // until a value is set each call reads storage again and returns a different instance;
            // edits to that default are not kept.
            ImageCenterData.ImageControl vo = new Gson().fromJson(ImageControl, ImageCenterData.ImageControl.class);
            if (vo != null) {
                OnOff = vo;
            } else {
                return new ImageCenterData.ImageControl();
            }
            return OnOff;
        }
    }


    /**
     * Cache for getSiteResultInfo; it follows the same pattern as the image-center pair.
     */
    private static LoginData.CurSiteSub SiteResultInfo;

    /**
     * 保存企业信息
     *
     * @param info
     * @return isSuccess
     */
    public static boolean setSiteResultInfo(Context context, LoginData.CurSiteSub info) {
        if (info == null) {
            SharedPreHelper.removeSF(context, Constant.SGY_SITE_RESULT_INFO);
            SiteResultInfo = null;
        } else {
            SiteResultInfo = info;

            if (SiteResultInfo != null) {
                Gson gson = new Gson();
                String SiteResstInfo = gson.toJson(SiteResultInfo);
                SharedPreHelper.setStringSF(context, Constant.SGY_SITE_RESULT_INFO, SiteResstInfo);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取企业信息
     */
    public static LoginData.CurSiteSub getSiteResultInfo(Context context) {
        if (SiteResultInfo != null) {
            return SiteResultInfo;
        } else {
            String cursitsub = SharedPreHelper.getStringSF(context, Constant.SGY_SITE_RESULT_INFO);
            LoginData.CurSiteSub vo = new Gson().fromJson(cursitsub, LoginData.CurSiteSub.class);
            if (vo != null) {
                SiteResultInfo = vo;
            } else {
                // Returns an empty object rather than null, so callers can read fields without a
                // null check.
                return new LoginData.CurSiteSub();
            }
            return SiteResultInfo;
        }
    }


    /**
     * Shared by setLoginResultInfo, saveLoginResultInfo, getLoginResultInfo and getToaken, so a
     * token loaded by any of them is seen by all.
     */
    private static LoginData.LoginResult userResultInfo;


    /**
     * 保存用户登录信息
     *
     * @param info
     */
    public static boolean setLoginResultInfo(Context context, LoginData.LoginResult info) {
        if (info == null) {
            SharedPreHelper.removeSF(context, Constant.SGY_LOGIN_RESULT_INFO);
            userResultInfo = null;
        } else {
            userResultInfo = info;

            if (userResultInfo != null) {
                Gson gson = new Gson();
                String LoginResstInfo = gson.toJson(userResultInfo);
                SharedPreHelper.setStringSF(context, Constant.SGY_LOGIN_RESULT_INFO, LoginResstInfo);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 保存用户登录信息
     */
    public static boolean saveLoginResultInfo(Context context) {
        // Writes the cached object as it is now, so a caller can change the object returned by
        // getLoginResultInfo in place and then persist it. Returns false and writes nothing when
        // the cache is empty, even if storage holds a value.
        if (userResultInfo != null) {
            Gson gson = new Gson();
            String LoginResstInfo = gson.toJson(userResultInfo);
            SharedPreHelper.setStringSF(context, Constant.SGY_LOGIN_RESULT_INFO, LoginResstInfo);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 获取用户登录信息
     */
    public static LoginData.LoginResult getLoginResultInfo(Context context) {
        if (userResultInfo != null) {
            return userResultInfo;
        } else {
            String loginresult = SharedPreHelper.getStringSF(context, Constant.SGY_LOGIN_RESULT_INFO);
            LoginData.LoginResult vo = new Gson().fromJson(loginresult, LoginData.LoginResult.class);
            if (vo != null) {
                userResultInfo = vo;
            } else {
                // As with the other getters, the empty fallback is not cached.
                return new LoginData.LoginResult();
            }
            return userResultInfo;
        }
    }


    /**
     * Cache for getAuditResultInfo, written and cleared by setAuditResultInfo.
     */
    private static AuditData.SaveAuditInfo auditResultInfo;

    /**
     * 保存审核通过用户信息
     *
     * @param info
     */
    public static boolean setAuditResultInfo(Context context, AuditData.SaveAuditInfo info) {
        if (info == null) {
            SharedPreHelper.removeSF(context, Constant.AUDIT_RESULT_INFO);
            auditResultInfo = null;
        } else {
            auditResultInfo = info;

            if (auditResultInfo != null) {
                Gson gson = new Gson();
                String auditresultInfo = gson.toJson(auditResultInfo);
                SharedPreHelper.setStringSF(context, Constant.AUDIT_RESULT_INFO, auditresultInfo);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取审核通过的用户信息
     */
    public static AuditData.SaveAuditInfo getAuditResultInfo(Context context) {
        if (auditResultInfo != null) {
            return auditResultInfo;
        } else {
            String saveAuditInfo = SharedPreHelper.getStringSF(context, Constant.AUDIT_RESULT_INFO);
            AuditData.SaveAuditInfo vo = new Gson().fromJson(saveAuditInfo, AuditData.SaveAuditInfo.class);
            if (vo != null) {
                auditResultInfo = vo;
            } else {
                return new AuditData.SaveAuditInfo();
            }
            return auditResultInfo;
        }
    }

    private static boolean isPurchaser = true;
    /**
     * Filled only by getProjectConfig; nothing in this class sets it back to null.
     */
    private static ProjectConfig projectConfig;

    /**
     * 获取用户信息配置
     *
     * @param context
     */
    public static ProjectConfig getProjectConfig(Context context) {
        // Unlike the other getters, this caches a default ProjectConfig when nothing is stored, so
        // repeated calls return the same instance, and edits to it can be written out with
        // saveProjectConfig.
        if (projectConfig == null) {

            String proconfig = SharedPreHelper.getStringSF(context, Constant.SGY_PROJECT_CONFIG_INFO);
            ProjectConfig vo = new Gson().fromJson(proconfig, ProjectConfig.class);
            if (vo != null) {
                projectConfig = vo;
            } else {
                projectConfig = new ProjectConfig();
            }

            return projectConfig;
        } else {
            return projectConfig;
        }

    }

    /**
     * 设置用户信息配置
     */
    public static void saveProjectConfig(Context context) {
        // Writes nothing until getProjectConfig has filled the field.
        if (projectConfig != null) {
            Gson gson = new Gson();
            String pro = gson.toJson(projectConfig);
            SharedPreHelper.setStringSF(context, Constant.SGY_PROJECT_CONFIG_INFO, pro);
        }
    }


    /**
     * 保存用户仓库打开状态
     */
    public static void saveWarehouseOpenStatus(Context context, String val) {
        // Stored as a raw string with no cache, so getWarehouseIsCloseStatus always reads storage.
        SharedPreHelper.setStringSF(context, Constant.SGY_WAREHOUSE_OPEN_STATUS, val);
    }


    /**
     * 获取用户仓库打开状态
     */
    public static boolean getWarehouseIsCloseStatus(Context context) {
        String status = SharedPreHelper.getStringSF(context, Constant.SGY_WAREHOUSE_OPEN_STATUS);
        // A value counts as closed only when isNullOrEmpty is false and it is not "1": "0" returns
        // true, while "1" or no stored value returns false.
        if (!ComCheckhelper.isNullOrEmpty(status) && !status.equals("1")) {    //判断不是null而且不是1  那就是关闭的状态
            return true;
        }
        return false;
    }


    /**
     * 获取toaken
     */
    public static String getToaken(Context context) {
        // Fills the same userResultInfo cache that getLoginResultInfo uses; when nothing is
        // stored, it returns the token field of a new LoginResult and caches nothing.
        if (userResultInfo != null) {
            return userResultInfo.token;
        } else {
            String loginresult = SharedPreHelper.getStringSF(context, Constant.SGY_LOGIN_RESULT_INFO);
            LoginData.LoginResult vo = new Gson().fromJson(loginresult, LoginData.LoginResult.class);
            if (vo != null) {
                userResultInfo = vo;
                return userResultInfo.token;
            } else {
                return new LoginData.LoginResult().token;
            }
        }
    }

    /**
     * 保存搜索的关键字
     */
    private static List<String> searchData = new ArrayList<>();
    /**
     * A null info changes nothing and returns true. Otherwise an empty in-memory list is first
     * refilled from storage so earlier history is kept. A keyword not already present is added at
     * the end, and the whole list is saved again as a Gson JSON array, e.g. saved ["a"] plus "b"
     * becomes ["a","b"].
     */
    public static boolean setSreachData(Context context, String info) {

        if (info != null) {
            if (searchData.isEmpty()) {
                String saved = SharedPreHelper.getStringSF(context, Constant.SGY_SEARCH_DATA);
                if (!ComCheckhelper.isNullOrEmpty(saved)) {
                    String[] arr = new Gson().fromJson(saved, String[].class);
                    if (arr != null) {
                        searchData.addAll(Arrays.asList(arr));
                    }
                }
            }
            if (!searchData.contains(info)) {
                searchData.add(info);
            }

            if (searchData != null && !searchData.isEmpty()) {
                Gson gson = new Gson();
                String data = gson.toJson(searchData);
                SharedPreHelper.setStringSF(context, Constant.SGY_SEARCH_DATA, data);
            } else {
                return false;
            }
        }
        return true;
    }

    public static List<String> getSreachData(Context context) {
        // Reads storage directly instead of the searchData list, which this local variable
        // shadows.
        String searchData = SharedPreHelper.getStringSF(context, Constant.SGY_SEARCH_DATA);

        List<String> keywords = new ArrayList<>();
        if(ComCheckhelper.isNullOrEmpty(searchData)){  // 如果值为空
            keywords = new ArrayList<>();
        }else{
            // Parses the array by stripping brackets and quotes and splitting on commas: ["a","b"]
            // becomes a,b and then [a, b]. Arrays.asList gives a fixed-size list, so callers
            // cannot add to it.
            keywords = Arrays.asList(searchData.replace("[\"", "").replace("\"]", "").replaceAll("\"", "").split(","));
            if(keywords==null||keywords.isEmpty()){
                keywords = new ArrayList<>();
            }
        }

        return keywords;
    }



}
