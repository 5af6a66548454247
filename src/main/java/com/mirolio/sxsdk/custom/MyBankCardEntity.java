/*
 * Holds one bank card's values as plain strings, with a getter and setter for each except
 * retPhoneNo, which has a getter only. Nothing here validates or converts a value, so flags such
 * as isdefault keep whatever text was stored.
 */
package com.mirolio.sxsdk.custom;

/**
 * A member's bank card as the gateway lists it.
 */
public class MyBankCardEntity {
    private String cardName;
    private String imgUrl;
    /**
     * Stored whole; PayBankCardListAdapter.tail shows only its last four characters.
     */
    private String cardNumber;
    /**
     * A string, not a boolean, so code that reads it must compare the text itself.
     */
    private String isdefault;
    private String cardType;
    private String seqid;
    private String pennyMsg;
    private String retPhoneNo;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getSeqid() {
        return seqid;
    }

    public void setSeqid(String seqid) {
        this.seqid = seqid;
    }

    public String getPennyMsg() {
        return pennyMsg;
    }

    public void setPennyMsg(String pennyMsg) {
        this.pennyMsg = pennyMsg;
    }

    /** The card's reserved phone; no parser fills it, so it stays null. */
    public String getRetPhoneNo() {
        return retPhoneNo;
    }
}
