// Stand-in for the RongCloud IM library (io.rong.message): written from this project's callers.
package io.rong.message;

/** The text a message carries. */
public class TextMessage {
    private final String content;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String content) {
        return new TextMessage(content);
    }

    public String getContent() {
        return content;
    }
}
