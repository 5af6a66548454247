// Stand-in for the Baidu cloud OCR SDK (com.baidu.ocr.sdk.model): written from this project's
// callers. The request of a general recognition call: the image to read.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {
    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}
