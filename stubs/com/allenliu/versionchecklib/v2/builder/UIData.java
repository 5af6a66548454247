// Stand-in for the AllenVersionChecker library (com.allenliu.versionchecklib.v2.builder): written from this project's callers.
package com.allenliu.versionchecklib.v2.builder;

/** What the update dialog shows, and where the new package is downloaded from. */
public class UIData {
    private String downloadUrl;
    private String title;
    private String content;

    private UIData() {
    }

    public static UIData create() {
        return new UIData();
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    String getDownloadUrl() {
        return downloadUrl;
    }

    String getTitle() {
        return title;
    }

    String getContent() {
        return content;
    }
}
