/*
 * Turns JSON response text from the SDK's HTTP calls into lists and maps: a password-key pair,
 * bank cards, coupons and update information. Each static method works on its own. It descends
 * through a fixed wrapper object and then a "msgrsp" object, except PayGetBankListData, which
 * starts from an already parsed object. Several methods accept a record sent either as an array or
 * as a single bare object. JSON errors are printed and swallowed, so each method returns whatever
 * it had collected before the failure instead of throwing.
 */
package com.mirolio.sxsdk.http;

import com.mirolio.sxsdk.custom.MyBankCardEntity;
import com.mirolio.sxsdk.mycoupon.MyCouponEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析文件
 */

public class GetRspMsgData {

    /**
     * 获取密码使用密钥
     *
     * @param obj
     * @return
     */
    public static List<String> GetPassYZ(Object obj) {
        // The result is positional: index 0 holds the key id and index 1 the key string. If
        // "keystr" is missing the list holds only the id, and if a wrapper is missing it is empty,
        // so callers must check the size before reading index 1.
        List<String> list = new ArrayList<String>();
        try {

            // obj is parsed from its toString(), so it may be a String or a JSONObject; a null obj
            // throws NullPointerException, which is not caught here.
            JSONObject json = new JSONObject(obj.toString());
            json = json.getJSONObject("getPasswordKeyRspMsg");
            json = json.getJSONObject("msgrsp");
            list.add(0, json.getString("id"));
            list.add(1, json.getString("keystr"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 银行卡列表
     *
     * @return
     */
    public static List<MyBankCardEntity> GetBankListData(String result) {

        // Cards are appended one at a time, so a JSONException part way through the array keeps
        // the cards parsed so far and drops the rest.
        List<MyBankCardEntity> bankList = new ArrayList<MyBankCardEntity>();
        try {

            JSONObject json = new JSONObject(result.toString());
            json = json.getJSONObject("memberacclistRspMsg");
            json = json.getJSONObject("msgrsp");

            // "acclist" arrives as an array when there are several cards and as a single object
            // otherwise; a missing "acclist" throws and yields an empty list.
            Object object = json.get("acclist");
            if (object instanceof JSONArray) {
                JSONArray jsonarray = (JSONArray) object;
                for (int i = 0; i < jsonarray.length(); i++) {
                    MyBankCardEntity bankEntity = new MyBankCardEntity();
                    JSONObject alias = jsonarray.getJSONObject(i);
                    // Each optional field is copied only when it is present and non-null, so
                    // absent fields keep the entity's defaults.
                    if (!alias.isNull("pennyMsg")) {
                        bankEntity.setPennyMsg(alias.getString("pennyMsg"));
                    }

                    if (!alias.isNull("bankName")) {
                        bankEntity.setCardName(alias.getString("bankName"));
                    }

                    if (!alias.isNull("mbImageUrl")) {
                        bankEntity.setImgUrl(alias.getString("mbImageUrl"));
                    }

                    // "memberAccRes" itself is required; if it is absent, parsing stops at this
                    // card and later cards are lost.
                    alias = alias.getJSONObject("memberAccRes");
                    if (!alias.isNull("accountno")) {
                        bankEntity.setCardNumber(alias.getString("accountno"));
                    }

                    if (!alias.isNull("isdefault")) {
                        bankEntity.setIsdefault(alias.getString("isdefault"));
                    }

                    if (!alias.isNull("cardtype")) {
                        bankEntity.setCardType(alias.getString("cardtype"));
                    }

                    if (!alias.isNull("seqid")) {
                        bankEntity.setSeqid(alias.getString("seqid"));
                    }

                    // Reads pennyMsg again from the nested account object; when both levels carry
                    // it, this inner value replaces the outer one set above.
                    if (!alias.isNull("pennyMsg")) {
                        bankEntity.setPennyMsg(alias.getString("pennyMsg"));
                    }

                    bankList.add(bankEntity);
                }
            } else {
                // 如果只有一张卡的时候
                MyBankCardEntity bankEntity = new MyBankCardEntity();
                // In the single-card form the card record sits one level deeper, under
                // acclist.memberBankInfoList, not directly in acclist as in the array form.
                JSONObject acclist = json.getJSONObject("acclist");
                JSONObject alias = acclist.getJSONObject("memberBankInfoList");

                if (!alias.isNull("pennyMsg")) {
                    bankEntity.setPennyMsg(alias.getString("pennyMsg"));
                }

                if (!alias.isNull("bankName")) {
                    bankEntity.setCardName(alias.getString("bankName"));
                }

                if (!alias.isNull("mbImageUrl")) {
                    bankEntity.setImgUrl(alias.getString("mbImageUrl"));
                }

                alias = alias.getJSONObject("memberAccRes");
                if (!alias.isNull("accountno")) {
                    bankEntity.setCardNumber(alias.getString("accountno"));
                }

                if (!alias.isNull("isdefault")) {
                    bankEntity.setIsdefault(alias.getString("isdefault"));
                }

                if (!alias.isNull("cardtype")) {
                    bankEntity.setCardType(alias.getString("cardtype"));
                }

                if (!alias.isNull("seqid")) {
                    bankEntity.setSeqid(alias.getString("seqid"));
                }

                bankList.add(bankEntity);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bankList;
    }

    /**
     * 支付时候调用银行卡列表
     *
     * @param obj
     * @return
     */
    public static List<MyBankCardEntity> PayGetBankListData(Object obj) {

        List<MyBankCardEntity> bankList = new ArrayList<MyBankCardEntity>();
        try {

            // Unlike GetBankListData, this takes an already parsed object whose top level holds
            // "memberBankInfoList". obj must be a JSONObject, because the cast is outside the
            // JSONException handler.
            JSONObject json = (JSONObject) obj;
            Object object = json.get("memberBankInfoList");
            // Any other type for memberBankInfoList, such as a string, matches neither branch and
            // returns an empty list; a missing key throws JSONException and also returns an empty
            // list.
            if (object instanceof JSONArray) {
                JSONArray jsonarray = (JSONArray) object;
                for (int i = 0; i < jsonarray.length(); i++) {
                    MyBankCardEntity bankEntity = new MyBankCardEntity();
                    JSONObject alias = jsonarray.getJSONObject(i);

                    if (!alias.isNull("bankName")) {
                        bankEntity.setCardName(alias.getString("bankName"));
                    }

                    if (!alias.isNull("mbImageUrl")) {
                        bankEntity.setImgUrl(alias.getString("mbImageUrl"));
                    }

                    alias = alias.getJSONObject("memberAccRes");
                    if (!alias.isNull("accountno")) {
                        bankEntity.setCardNumber(alias.getString("accountno"));
                    }

                    if (!alias.isNull("isdefault")) {
                        bankEntity.setIsdefault(alias.getString("isdefault"));
                    }

                    if (!alias.isNull("cardtype")) {
                        bankEntity.setCardType(alias.getString("cardtype"));
                    }

                    if (!alias.isNull("seqid")) {
                        bankEntity.setSeqid(alias.getString("seqid"));
                    }
                    // retPhoneNo goes through the same setter as seqid, but only when seqid is
                    // absent, so when both are present the entity keeps seqid.
                    if (alias.isNull("seqid") && !alias.isNull("retPhoneNo")) {
                        bankEntity.setSeqid(alias.getString("retPhoneNo"));
                    }

                    bankList.add(bankEntity);
                }
            } else if (object instanceof JSONObject) {
                // 如果只有一张卡的时候
                MyBankCardEntity bankEntity = new MyBankCardEntity();
                // Reads memberBankInfoList again as a JSONObject; this branch is reached only when
                // that value is one.
                JSONObject alias = ((JSONObject) obj).getJSONObject("memberBankInfoList");

                if (!alias.isNull("bankName")) {
                    bankEntity.setCardName(alias.getString("bankName"));
                }

                if (!alias.isNull("mbImageUrl")) {
                    bankEntity.setImgUrl(alias.getString("mbImageUrl"));
                }

                alias = alias.getJSONObject("memberAccRes");
                if (!alias.isNull("accountno")) {
                    bankEntity.setCardNumber(alias.getString("accountno"));
                }

                if (!alias.isNull("isdefault")) {
                    bankEntity.setIsdefault(alias.getString("isdefault"));
                }

                if (!alias.isNull("cardtype")) {
                    bankEntity.setCardType(alias.getString("cardtype"));
                }

                if (!alias.isNull("seqid")) {
                    bankEntity.setSeqid(alias.getString("seqid"));
                }
                if (alias.isNull("seqid") && !alias.isNull("retPhoneNo")) {
                    bankEntity.setSeqid(alias.getString("retPhoneNo"));
                }

                bankList.add(bankEntity);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bankList;
    }

    /**
     * 我的优惠券
     */
    public static List<MyCouponEntity> myCouponDataParse(String result) {

        // Stays empty when "cards" is absent or null, so an empty list can mean either no coupons
        // or a parse failure.
        List<MyCouponEntity> dataList = new ArrayList<MyCouponEntity>();

        try {
            JSONObject json = new JSONObject(result.toString());
            json = json.getJSONObject("cardsRspMsg");
            json = json.getJSONObject("msgrsp");

            // isNull covers both a missing key and an explicit JSON null, so neither case reaches
            // the get call below.
            if (!json.isNull("cards")) {
                Object object = json.get("cards");
                if (object instanceof JSONArray) {
                    JSONArray jsonarray = (JSONArray) object;
                    for (int i = 0; i < jsonarray.length(); i++) {
                        MyCouponEntity data = new MyCouponEntity();
                        JSONObject alias = jsonarray.getJSONObject(i);

                        // All five fields are required here; a coupon missing any of them throws,
                        // which ends the loop and returns only the coupons before it.
                        data.setTitle(alias.getString("activitycardsname"));
                        data.setCouponCode(alias.getString("redeemcode"));
                        data.setDate(alias.getString("endtime"));
                        data.setMoney(alias.getString("cardsmoney"));
                        data.setStatus(alias.getString("status"));

                        dataList.add(data);
                    }
                } else {
                    JSONObject alias = (JSONObject) object;
                    MyCouponEntity data = new MyCouponEntity();

                    data.setTitle(alias.getString("activitycardsname"));
                    data.setCouponCode(alias.getString("redeemcode"));
                    data.setDate(alias.getString("endtime"));
                    data.setMoney(alias.getString("cardsmoney"));
                    data.setStatus(alias.getString("status"));
                    dataList.add(data);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dataList;
    }

    /**
     * 获取接口版本信息
     *
     * @param result
     * @return
     */
    public static Map<String, String> getUpdateVer(String result) {

        // Callers see three outcomes: null when visionRecord is absent or null; a map with
        // verCode, verContent, verUrl and verMust on success; or an empty or partly filled map
        // when parsing fails.
        Map<String, String> verMap = new HashMap<String, String>();
        try {

            JSONObject json = new JSONObject(result.toString());
            json = json.getJSONObject("versionRspMsg");
            json = json.getJSONObject("msgrsp");

            if (json.isNull("visionRecord")) {
                verMap = null;
            } else {
                Object visionRecord = json.get("visionRecord");
                if (visionRecord instanceof JSONArray) {
                    JSONArray jsonarray = (JSONArray) visionRecord;
                    // Only the first record of an array is used; an empty array makes
                    // getJSONObject(0) throw, which returns the empty map.
                    JSONObject alias = jsonarray.getJSONObject(0);
                    verMap.put("verCode", alias.getString("remarkapk"));
                    verMap.put("verContent", alias.getString("remark1"));
                    verMap.put("verUrl", alias.getString("updateurl"));
                    verMap.put("verMust", alias.getString("checktypeapk"));
                } else {
                    JSONObject alias = (JSONObject) visionRecord;
                    verMap.put("verCode", alias.getString("remarkapk"));
                    verMap.put("verContent", alias.getString("remark1"));
                    verMap.put("verUrl", alias.getString("updateurl"));
                    verMap.put("verMust", alias.getString("checktypeapk"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return verMap;
    }

}
