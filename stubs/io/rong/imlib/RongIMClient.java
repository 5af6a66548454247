// Stand-in for the RongCloud IM library (io.rong.imlib): written from this project's callers.
// There is no IM server here: this is a local, in-memory exchange inside the process. connect()
// reads the user id from the token (the backend stand-in issues "<user id>@<random>"; a token
// without '@' is taken as the id itself), messages sent are kept in memory and listed per
// conversation, and a message for the connected user is handed to the registered
// OnReceiveMessageListener: at once when sent, or when that user connects, as the service hands
// over what came while the user was away.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class RongIMClient {

    public enum ErrorCode {
        /** connect() was called before RongIM.init(). */
        NOT_INITIALIZED
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        /** left is how many messages are still waiting in the current batch. */
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<Message> messages = new ArrayList<>();
    private final List<Message> delivered = new ArrayList<>();
    private OnReceiveMessageListener receiveListener;
    private String currentUserId;
    private boolean initialized;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init() {
        synchronized (INSTANCE) {
            INSTANCE.initialized = true;
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        synchronized (INSTANCE) {
            INSTANCE.receiveListener = listener;
        }
    }

    /** Answers on the main thread, as the service does. */
    public static void connect(final String token, final ConnectCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                boolean initialized;
                String userId = token.indexOf('@') > 0 ? token.substring(0, token.indexOf('@')) : token;
                List<Message> waiting = new ArrayList<>();
                OnReceiveMessageListener listener;
                synchronized (INSTANCE) {
                    initialized = INSTANCE.initialized;
                    if (initialized) {
                        INSTANCE.currentUserId = userId;
                        for (Message m : INSTANCE.messages) {
                            if (m.getTargetId().equals(userId) && !INSTANCE.delivered.contains(m)) {
                                waiting.add(m);
                            }
                        }
                    }
                    listener = INSTANCE.receiveListener;
                }
                if (!initialized) {
                    if (callback != null) {
                        callback.onError(ErrorCode.NOT_INITIALIZED);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(userId);
                }
                for (int i = 0; listener != null && i < waiting.size(); i++) {
                    synchronized (INSTANCE) {
                        INSTANCE.delivered.add(waiting.get(i));
                    }
                    listener.onReceived(waiting.get(i), waiting.size() - 1 - i);
                }
            }
        });
    }

    public synchronized void disconnect() {
        currentUserId = null;
    }

    /** Logs out: the connection ends; the history stays for this process. */
    public synchronized void logout() {
        currentUserId = null;
    }

    /**
     * Sends text from the connected user to targetId. Returns the stored message, or null when
     * nobody is connected.
     */
    public Message sendTextMessage(Conversation.ConversationType type, String targetId, String text) {
        final Message message;
        final OnReceiveMessageListener listener;
        synchronized (this) {
            if (currentUserId == null) {
                return null;
            }
            message = new Message(type, targetId, currentUserId, TextMessage.obtain(text), System.currentTimeMillis());
            messages.add(message);
            listener = currentUserId.equals(targetId) ? receiveListener : null;
            if (listener != null) {
                delivered.add(message);
            }
        }
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceived(message, 0);
                }
            });
        }
        return message;
    }

    /** The messages between the connected user and targetId, oldest first. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        // Returns every match at once; the library's history call answers through a callback and
        // takes a count.
        List<Message> result = new ArrayList<>();
        for (Message m : messages) {
            if (m.getConversationType() != type) {
                continue;
            }
            boolean mine = m.getSenderUserId().equals(currentUserId) && m.getTargetId().equals(targetId);
            boolean theirs = m.getSenderUserId().equals(targetId) && m.getTargetId().equals(currentUserId);
            if (mine || theirs) {
                result.add(m);
            }
        }
        return result;
    }

    /** The ids the connected user has exchanged messages with in conversations of type, latest first. */
    public synchronized List<String> getConversationTargets(Conversation.ConversationType type) {
        List<String> targets = new ArrayList<>();
        if (currentUserId == null) {
            return targets;
        }
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.getConversationType() != type) {
                continue;
            }
            String other = null;
            if (m.getSenderUserId().equals(currentUserId)) {
                other = m.getTargetId();
            } else if (m.getTargetId().equals(currentUserId)) {
                other = m.getSenderUserId();
            }
            if (other != null && !targets.contains(other)) {
                targets.add(other);
            }
        }
        return targets;
    }
}
