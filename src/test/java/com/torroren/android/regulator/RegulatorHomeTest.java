/*
 * Drives the regulator's home screen, MainActivity, against the backend that is started once for
 * the class. The test logs in a regulator and clicks eight menu entries in order, recording the
 * short class name of each intent that follows. It then finds the news fragment among the
 * activity's support fragments and checks the URL that its nested WebView last loaded. The webView
 * helper finds that WebView by walking the fragment's view tree.
 */
package com.torroren.android.regulator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torroren.android.Backend;
import com.torroren.android.Sellers;
import com.torroren.android.Wallet;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.ui.activity.MainActivity;
import com.torroren.android.main.mvp.ui.fragment.AgriculturalMsgListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The regulator's main screen (MainActivity for a type-10 login): the home's menu (MainHomeRegulatorFragment) opens
 * the regulator's screens, and the 农情 tab (AgriculturalMsgListFragment) shows the news page with the login's token.
 */
@RunWith(RobolectricTestRunner.class)
public class RegulatorHomeTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void menuOpensTheRegulatorsScreens() throws Exception {
        // The returned login supplies the token and custom_info.id that the expected news URL is
        // built from below.
        LoginData.LoginResult me = Reg.regulator("13960000001", "洪山区农业局");
        Activity home = Reg.start(MainActivity.class);
        List<String> opened = new ArrayList<>();
        for (String entry : new String[]{"生产规模", "产品销售", "市场行情", "农业政策", "补贴审批", "防灾减灾", "信息发布", "信息上报"}) {
            Sellers.clickRow(Reg.waitText(home, entry));
            Intent next = Wallet.next();
            // The greedy regex removes everything up to the last dot, so a name ending in
            // .ui.activity.WebActivity becomes WebActivity. The list keeps click order, so the
            // assertion checks each target and its position, and the first two entries both open
            // WebActivity.
            opened.add(next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        assertEquals("[WebActivity, WebActivity, MarketSituationActivity, AgriculturalPolicyActivity, SubsidyApprovalActivity, "
                + "DisasterPreventionActivity, PublishInfoListActivity, InfoReportTypeActivity]", opened.toString());

        View news = null;
        // If several such fragments are attached, the last one wins; news stays null when there is
        // none.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments())
            if (f instanceof AgriculturalMsgListFragment) news = f.getView();
        assertEquals(Backend.start().baseUrl() + "h5/regulator/news/index?access_token=" + me.token
                + "&current_custom_id=" + me.custom_info.id, shadowOf(webView(news)).getLastLoadedUrl());
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        // Depth-first in child order. The instanceof test in the loop condition makes a leaf that
        // is neither a WebView nor a ViewGroup return null, and the first WebView found is
        // returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }
}
