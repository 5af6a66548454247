package com.torroren.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.ui.activity.MainActivity;
import com.torroren.android.main.mvp.ui.activity.WebActivity;
import com.torroren.android.main.mvp.ui.fragment.MainMeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    /**
     * The "消息" entry of the me page opens the web page of the stand-in with the login appended, and
     * the page's script bridge opens a seller's company page.
     */
    @Test
    public void messagesPageFromMeMenu() throws Exception {
        LoginData.LoginResult me = Sellers.signIn("13900006001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMeFragment) {
                page = f.getView();
            }
        }
        RecyclerView entries = Me.row(page.findViewById(R.id.rv_content), 1).findViewById(R.id.rv_child_function);
        View messages = Me.row(entries, 3);
        assertEquals("消息", ((TextView) messages.findViewById(R.id.name)).getText().toString());
        messages.performClick();
        Activity web = Screens.start(Screens.nextStarted());

        assertEquals("消息", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.webview)).getChildAt(0);
        String url = shadowOf(view).getLastLoadedUrl();
        assertEquals(Backend.start().baseUrl() + "h5/buyer/notify/list?access_token=" + me.token
                + "&current_custom_id=" + me.custom_info.id, url);
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            assertTrue(r.body().string().contains("buyer/notify/list"));
        }

        ((WebActivity.AndroidJs) shadowOf(view).getJavascriptInterface("AndroidJs")).OnToSeller("7", "8");
        Intent seller = Screens.nextStarted();
        assertEquals("EnterpriseInformationActivity", seller.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("7", seller.getStringExtra("customId"));
    }

    /** A page asked for without its title is refused. */
    @Test
    public void missingTitleIsRefused() throws Exception {
        Activity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", Backend.start().baseUrl() + "h5/agreements/reg")).setup().get();
        assertEquals("参数错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
    }
}
