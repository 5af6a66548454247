// Stand-in for the Baidu cloud OCR SDK (com.baidu.ocr.sdk.model): written from this project's
// callers. The fields of a recognised ID card side (a field not read stays null).
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private Word name;
    private Word idNumber;
    private Word issueAuthority;

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }
}
