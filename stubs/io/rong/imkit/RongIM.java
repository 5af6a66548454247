// Stand-in for the RongCloud IM kit (io.rong.imkit): written from this project's callers.
// Like the kit, it opens the conversation through the app's own activity registered for
// rong://<package>/conversation/<type>?targetId=..&title=.. (the app's layout holds the kit's
// ConversationFragment, a stand-in over the local in-memory exchange of io.rong.imlib.RongIMClient).
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    public static void init(Context context) {
        RongIMClient.init();
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        startConversation(context, type, targetId, title, null);
    }

    /** extras (may be null) travel with the screen's intent. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title,
                                  Bundle extras) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.name().toLowerCase(Locale.US)).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title, null);
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    /**
     * Here this does the same as disconnect; in the kit, logout also stops push notifications,
     * which disconnect keeps.
     */
    public void logout() {
        RongIMClient.getInstance().logout();
    }
}
