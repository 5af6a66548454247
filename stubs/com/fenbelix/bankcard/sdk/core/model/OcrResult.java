// Stand-in for the fenbelix bank card OCR SDK's result (com.fenbelix.bankcard.sdk.core.model):
// written from this project's callers. The engine's results extend it, so the screen that reads
// the scan result as this type receives what the scanning screen sends.
package com.fenbelix.bankcard.sdk.core.model;

import java.io.Serializable;

public class OcrResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String num;
    private String imgPath;
    private String cardType;
    private String cardName;
    private String bankName;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
