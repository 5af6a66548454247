/*
 * Checks the messaging side of the app. After login the home screen gets an IM token and connects,
 * a sent message appears in the chat and the conversation list, and a message that arrives from
 * another account raises a notification. Visitors who are not logged in see a login button instead
 * of conversations. The chat screen is started by the IM library through an implicit intent, which
 * resolved turns into an explicit one. imtoken asks the backend for an account's IM token so the
 * test can connect as either side.
 */
package com.torroren.android.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.utils.RongIMHelper;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.ui.activity.LoginOldActivity;
import com.torroren.android.main.mvp.ui.activity.MainActivity;
import com.torroren.android.main.mvp.ui.activity.VisitorMainActivity;
import com.torroren.android.main.mvp.ui.fragment.HomeConversationListFragment;

import io.rong.imkit.RongIM;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 消息: connecting to IM after login, a message sent is listed, and a message that comes in is notified. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    @BeforeClass
    public static void up() throws Exception {
        Backend.start();
    }

    @Test
    public void aMessageSentIsListed() throws Exception {
        // The friend account is set up first. Signing in afterwards leaves 13970000031 as the
        // current user, and the friend is only addressed by its user id.
        Sellers.token("13970000032");
        String friend = Sellers.userId("13970000032");
        LoginData.LoginResult me = Sellers.signIn("13970000031");
        Context app = RuntimeEnvironment.getApplication();

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // The IM token is filled in after MainActivity has started. An empty imtoken means it has
        // not arrived yet.
        Screens.waitFor(() -> !CommDateGlobal.getLoginResultInfo(app).imtoken.isEmpty(), 5000);
        shadowOf(Looper.getMainLooper()).idle();   // the IM connect answers on the main thread

        RongIM.getInstance().startPrivateChat(home.get(), friend, "好友");
        // startPrivateChat starts the chat screen through an implicit intent, which must be
        // resolved to a class before Screens.start can run it.
        Activity chat = Screens.start(resolved(Screens.nextStarted()));
        View send = Sellers.find(chat.getWindow().getDecorView(), "发送");
        ((EditText) ((ViewGroup) send.getParent()).getChildAt(0)).setText("白菜还有吗");
        send.performClick();
        // The sent message is shown prefixed by the sender's id.
        Screens.waitFor(() -> Sellers.find(chat.getWindow().getDecorView(), me.id + ": 白菜还有吗") != null, 5000);

        // The friend's id is expected on the home screen only after it has been paused and
        // resumed.
        home.pause().resume();
        Screens.waitFor(() -> Sellers.find(home.get().getWindow().getDecorView(), friend) != null, 5000);
    }

    @Test
    public void anIncomingMessageIsNotified() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String friend = Sellers.token("13970000034");
        LoginData.LoginResult me = Sellers.signIn("13970000033");
        // The test connects to IM as the friend, so the message below goes from the friend to the
        // signed-in buyer.
        RongIMHelper.connect(app, imtoken(friend));
        shadowOf(Looper.getMainLooper()).idle();
        // The buyer's numeric id is turned into a String by concatenating it with an empty string.
        RongIM.getInstance().startPrivateChat(app, "" + me.id, "买家");
        Activity chat = Screens.start(resolved(Screens.nextStarted()));
        View send = Sellers.find(chat.getWindow().getDecorView(), "发送");
        ((EditText) ((ViewGroup) send.getParent()).getChildAt(0)).setText("有货");
        send.performClick();
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification should exist yet, because the buyer has not connected to IM.
        assertEquals(0, shadowOf(notices).size());

        // Connecting as the buyer lets the waiting message arrive, and exactly one notification
        // must follow.
        RongIMHelper.connect(app, imtoken(me.token));
        Screens.waitFor(() -> shadowOf(notices).size() == 1, 5000);
        Notification n = shadowOf(notices).getAllNotifications().get(0);
        assertEquals("你有一条新的产品咨询消息！", n.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void visitorsAreAskedToLogIn() throws Exception {
        // Clearing the login info makes the app treat the user as a visitor.
        CommDateGlobal.setLoginResultInfo(RuntimeEnvironment.getApplication(), null);
        ActivityController<VisitorMainActivity> screen = Robolectric.buildActivity(VisitorMainActivity.class, new Intent()).setup();
        AppCompatActivity visitor = screen.get();
        // If no conversation fragment is found, page stays null and the next lookup fails the test
        // with a NullPointerException.
        View page = null;
        for (Fragment f : visitor.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeConversationListFragment) {
                page = f.getView();
            }
        }
        // Visitors do not see the IM conversation container.
        assertEquals(View.GONE, page.findViewById(R.id.rong_container).getVisibility());
        page.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginOldActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // The screen is taken through pause, stop and destroy in that order, as the lifecycle
        // requires.
        screen.pause().stop().destroy();   // the visitor leaves the app, which ends the screen and its loads
    }

    /** The IM token the backend issues to the account (what MainActivity asks for after login). */
    private static String imtoken(String token) throws Exception {
        // The result object of create_rongrun carries the imtoken field.
        return Accounts.post("v3/custom.user/create_rongrun", "{}", token).getAsJsonObject("result").get("imtoken").getAsString();
    }

    private static Intent resolved(Intent intent) {
        // Asks the package manager for the activity matching the intent. The assertion fails the
        // test when none matches.
        ResolveInfo r = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull(r);
        return intent.setClassName(r.activityInfo.packageName, r.activityInfo.name);
    }
}
