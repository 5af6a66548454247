package com.mirolio.sxsdk.http;

/**
 * The gateway services the SDK calls. Each sends its enum name as the service name
 * (msghead.servicename), its commonId as the envelope's key id, and wraps its body in the message
 * named by baseName; the gateway answers in the matching "...RspMsg" the callbacks read.
 * Ids 74 and 195 go out with an empty authcode, and 701, 220, 221, 224, 226, 227 and 311 with the
 * fixed placeholder (see JsonData.SetJsonHeadReqMsg): these are the services used before or
 * outside a login session.
 */
public enum ServiceCodeEnum {
    /** 签到: check-in of GoSxPlugin, answered with the routing msgCode. */
    HUAYICHECKINFO(74, "openIdReqMsg"),
    /** 登录 */
    LOGIN(195, "memberReqMsg"),
    /** 密码因子: key id and cipher key for the password keyboard. */
    GETPASSVALUE(701, "getPasswordKeyReqMsg"),
    /** 注册提交 */
    HUAYIZHUCEUP(220, "mMemberReqMsg"),
    /** 注册手机号是否存在 */
    REGISTPHONEEXIST(221, "checkInfoExistReqMsg"),
    /** 注册短信验证码: typeName "0" sends, "1" checks. */
    REGISTSENDCODE(224, "eCodeReqMsg"),
    /** 卡bin查询 */
    CARDBINSELECT(226, "cabinQryReqMsg"),
    /** 借款中心地址 */
    LOAN_CENTER(227, "loanCenterReqMsg"),
    /** 订单是否合格 */
    CHECKORDER(311, "checkOrderQualifiedReqMsg"),
    /** 查询绑定账户 (after login) */
    QUERYBINDACCOUNT(101, "openIdReqMsg"),
    /** 绑定账户 */
    BANDINGACCOUNT(102, "openIdReqMsg"),
    /** 实名认证信息 */
    SELECTAUTHINFO(103, "memberAuthReqMsg"),
    /** 用户身份信息 */
    SELECTIDCARD(104, "memberMessReqMsg"),
    /** 加卡认证(是否符合加卡条件) */
    ADDBANKQUERY(105, "checkIsCanBindCardReqMsg"),
    /** 银行卡列表 */
    BANKCARDLIST(106, "memberacclistReqMsg"),
    /** 删除银行卡 */
    BANKCARDDELETE(107, "delmemberaccReqMsg"),
    /** 绑卡发送短信验证码 */
    SENDCODE(108, "checkCardAndSendMessReqMsg"),
    /** 绑卡校验短信验证码 (binds the card) */
    TESTBANKCODE(109, "checkCodeReqMsg"),
    /** 银行卡是否签约 */
    CHECKCARDISSGIN(110, "unionNoCardQuerySignSeqIdReqMsg"),
    /** 签约发送短信验证码 */
    BANKCARDSIGSENDCODE(111, "unionNoCardSignMessReqMsg"),
    /** 签约校验短信验证码 */
    CHECKSIGNCARDDXCODE(112, "unionNoCardSignReqMsg"),
    /** 订单信息(反查流水号) */
    PAYNOINFO(113, "memberBindReqMsg"),
    /** 余额支付限额 */
    CHECKISBALANCE(114, "creditBalanceLimitReqMsg"),
    /** 支付前查询小额免密 */
    SMALLFREESTATUS(115, "memberSmallFreeSetReqMsg"),
    /** 修改手机号状态 */
    QUERYMODIFYPHONE(116, "queryModifyPhoneStatusReqMsg"),
    /** 快捷支付短信验证码 */
    QUICKPAYSENDCODE(117, "quickPaySendCodeReqMsg"),
    /** 确认支付 */
    PLUGPAY(118, "plugPayReqMsg"),
    /** 余额及资产 */
    BALANCEQUERY(119, "memberbalanceandotherReqMsg"),
    /** 付款码生成 */
    PAYCODEGEN(120, "memberAuthCodeGenReqMsg"),
    /** 付款码查询 */
    PAYCODEQUERY(121, "memberAuthCodeQueReqMsg"),
    /** 我的卡券(status -1 全部, 0 可使用, 1 已使用, 2 已过期) */
    QUERYMYCOUPON(122, "cardsReqMsg"),
    /** 我的优惠券(type 0 可用, 1 历史) */
    QUERY_MINE_COUPON(123, "sxfCouponQueryReqMsg"),
    /** 支付可用优惠券 */
    QUERY_MINE_USE_COUPON(124, "couponQueryForPayReqMsg"),
    /** 联网核查(保存实名认证信息) */
    OCRMemberRelAuth(125, "saveOCRMemberRelAuthInfoReqMsg"),
    /** 小额贷款基础信息 */
    UODATESMALLLOANINF(126, "applyOrderReqMsg");

    /**
     * Every commonId in this list is distinct. Ids 74, 101 and 102 share openIdReqMsg, so the
     * service name and commonId are what tell those services apart.
     */
    private final int commonId;
    private final String baseName;

    ServiceCodeEnum(int commonId, String baseName) {
        this.commonId = commonId;
        this.baseName = baseName;
    }

    /**
     * This id is also what JsonData uses to decide the authcode, as the type comment lists.
     */
    public int getCommonId() {
        return commonId;
    }

    /** The service name on the wire: the enum name. */
    public String getServiceName() {
        // Renaming a constant changes the service name on the wire, so the names must stay exactly
        // as written.
        return name();
    }

    /**
     * The body is wrapped under this name, and the reply comes back under the matching RspMsg
     * name. For example, memberacclistReqMsg is answered in memberacclistRspMsg.
     */
    public String getBaseName() {
        return baseName;
    }
}
