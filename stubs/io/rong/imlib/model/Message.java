// Stand-in for the RongCloud IM library (io.rong.imlib.model): written from this project's callers.
package io.rong.imlib.model;

import io.rong.message.TextMessage;

/**
 * One message of the local in-memory exchange: who sent it, to whom (targetId), in which
 * conversation type, what it says and when it was sent.
 */
public class Message {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final TextMessage content;
    private final long sentTime;

    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId,
                   TextMessage content, long sentTime) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
        this.sentTime = sentTime;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public TextMessage getContent() {
        return content;
    }

    public long getSentTime() {
        return sentTime;
    }
}
