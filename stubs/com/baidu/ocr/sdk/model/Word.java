// Stand-in for the Baidu cloud OCR SDK (com.baidu.ocr.sdk.model): written from this project's
// callers. One recognised field; its text is what toString() gives.
package com.baidu.ocr.sdk.model;

public class Word {
    private String words;

    @Override
    public String toString() {
        return words;
    }
}
