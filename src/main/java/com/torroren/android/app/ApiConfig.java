package com.torroren.android.app;

import com.torroren.android.R;

/**
 * 接口地址与各首页功能菜单配置
 * <p>
 * 菜单的名称、编码、图标数组按同一下标对应；编码与服务端返回的菜单编码、权限映射
 * (CommDateGlobal.isPermissionByMenuName) 以及各页面的点击分支一一对应。
 */
public class ApiConfig {

    /**
     * 服务端根地址。系统属性 torroren.api.base 可改写（例如指向本机 127.0.0.1 的模拟服务）。
     */
    public static final String BASE_URL = System.getProperty("torroren.api.base", "http://127.0.0.1:18080/");

    /*供应商首页菜单（下标0-9对应首页点击分支，10-14只显示与角标）*/
    public static String[] menuNameArr = {"我的订单", "我的零售", "我的报价", "我的客户", "我的采购",
            "统计分析", "优惠申请", "信息申报", "损失申报", "扶贫福利",
            "收款确认", "入库管理", "经营报表", "订单发货", "客户申请"};
    public static String[] menuCodeArr = {"wddd", "wdls", "wdbj", "wdkh", "wdcg",
            "tjfx", "yhsq", "xxsb", "sssb", "fpfl",
            "skqr", "rkgl", "jybb", "ddfh", "khsq"};
    public static int[] menuIconArr = {R.drawable.ic_menu_wddd, R.drawable.ic_menu_wdls, R.drawable.ic_menu_wdbj, R.drawable.ic_menu_wdkh, R.drawable.ic_menu_wdcg,
            R.drawable.ic_menu_tjfx, R.drawable.ic_menu_yhsq, R.drawable.ic_menu_xxsb, R.drawable.ic_menu_sssb, R.drawable.ic_menu_fpfl,
            R.drawable.ic_menu_skqr, R.drawable.ic_menu_rkgl, R.drawable.ic_menu_jybb, R.drawable.ic_menu_ddfh, R.drawable.ic_menu_khsq};

    /*业务员首页菜单（下标2为客户档案；批发首页的1-7分支也按这里的编码判断）*/
    public static String[] messengerNameArr = {"订单管理", "零售管理", "客户档案", "报价管理",
            "财务管理", "仓库管理", "统计分析", "系统设置"};
    public static String[] messengerCodeArr = {"ddgl", "lsgl", "khda", "bjgl",
            "cwgl", "ckgl", "tjfx", "xtsz"};
    public static int[] messengerIconArr = {R.drawable.ic_menu_ddgl, R.drawable.ic_menu_lsgl, R.drawable.ic_menu_khda, R.drawable.ic_menu_bjgl,
            R.drawable.ic_menu_cwgl, R.drawable.ic_menu_ckgl, R.drawable.ic_menu_tjfx, R.drawable.ic_menu_xtsz};

    /*批发首页菜单（下标0为批发订单，其余与业务员菜单同编码）*/
    public static String[] menuWholesaleNameArr = {"批发订单", "零售管理", "客户档案", "报价管理",
            "财务管理", "仓库管理", "统计分析", "系统设置"};
    public static String[] menuWholesaleCodeArr = {"pfdd", "lsgl", "khda", "bjgl",
            "cwgl", "ckgl", "tjfx", "xtsz"};
    public static int[] menuWholesaleIconArr = {R.drawable.ic_menu_pfdd, R.drawable.ic_menu_lsgl, R.drawable.ic_menu_khda, R.drawable.ic_menu_bjgl,
            R.drawable.ic_menu_cwgl, R.drawable.ic_menu_ckgl, R.drawable.ic_menu_tjfx, R.drawable.ic_menu_xtsz};

    /*采购商首页菜单：0供应大厅 1市场行情 2采购需求*/
    public static String[] menuPurchaseNameArr = {"供应大厅", "市场行情", "采购需求"};
    public static String[] menuPurchaseCodeArr = {"gydt", "schq", "cgxq"};
    public static int[] menuPurchaseIconArr = {R.drawable.ic_menu_gydt, R.drawable.ic_menu_schq, R.drawable.ic_menu_cgxq};

    /*监管者首页菜单*/
    public static String[] menuregulatorNameArr = {"生产规模", "产品销售", "市场行情", "农业政策",
            "补贴审批", "防灾减灾", "信息发布", "信息上报"};
    public static String[] menuregulatorCodeArr = {"scgm", "cpxs", "schq", "nyzc",
            "btsp", "fzjz", "xxfb", "xxsb"};
    public static int[] menuregulatorIconArr = {R.drawable.ic_menu_scgm, R.drawable.ic_menu_cpxs, R.drawable.ic_menu_schq, R.drawable.ic_menu_nyzc,
            R.drawable.ic_menu_btsp, R.drawable.ic_menu_fzjz, R.drawable.ic_menu_xxfb, R.drawable.ic_menu_xxsb};

    /*物流菜单*/
    public static String[] menuLogisticsNameArr = {"物流订单", "车辆管理", "司机管理", "运费结算", "营收趋势"};
    public static String[] menuLogisticsCodeArr = {"wldd", "clgl", "sjgl", "yfjs", "ysqs"};
    public static int[] menuLogisticsIconArr = {R.drawable.ic_menu_wldd, R.drawable.ic_menu_clgl, R.drawable.ic_menu_sjgl, R.drawable.ic_menu_yfjs, R.drawable.ic_menu_ysqs};

    /*我的页面模块：子项编码以所属模块编码开头*/
    public static String[] menuMineNameArr = {"我的账户", "资料管理"};
    public static String[] menuMineCodeArr = {"wdzh", "zlgl"};
    public static int[] menuMineIconArr = {R.drawable.ic_menu_wdzh, R.drawable.ic_menu_zlgl};

    /*我的页面子项：0申请三峡付 1工银E联绑定 2我的地址 3浏览历史 4信息上报 5我的关注 6消息 7账户配置*/
    public static String[] menuMineChildNameArr = {"申请三峡付", "工银E联绑定", "我的地址", "浏览历史",
            "信息上报", "我的关注", "消息", "账户配置"};
    public static String[] menuMineChildCodeArr = {"wdzhsxf", "wdzhgheqf", "zlglwddz", "zlgllsjl",
            "zlglxxsb", "zlglwdgz", "zlglxx", "wdzhzhpz"};
    public static int[] menuMineChildIconArr = {R.drawable.ic_menu_wdzhsxf, R.drawable.ic_menu_wdzhgheqf, R.drawable.ic_menu_zlglwddz, R.drawable.ic_menu_zlgllsjl,
            R.drawable.ic_menu_zlglxxsb, R.drawable.ic_menu_zlglwdgz, R.drawable.ic_menu_zlglxx, R.drawable.ic_menu_wdzhzhpz};

    /*付款方式：选择下标0-3对应 pay_type 1-4（3账期、4分期）*/
    public static String[] payType = {"现款支付", "货到付款", "账期支付", "分期付款"};
}
