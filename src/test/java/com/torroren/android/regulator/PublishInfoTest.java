/*
 * A regulator opens the published information list and taps the bar's right image to reach the
 * form. There it publishes a notice of type 市场. The test then opens a fresh list, switches to the
 * 市场 tab, and checks that clicking the row opens a news detail url.
 */
package com.torroren.android.regulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.Wallet;
import com.torroren.android.main.mvp.ui.activity.PublishInfoActivity;
import com.torroren.android.main.mvp.ui.activity.PublishInfoListActivity;
import com.torroren.networklib.widget.CustomNavigatorBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Published information (PublishInfoListActivity, PublishInfoActivity): the regulator publishes a notice, its type's tab lists it. */
@RunWith(RobolectricTestRunner.class)
public class PublishInfoTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void regulatorPublishesInfoUnderItsType() throws Exception {
        Reg.regulator("13960000031", "黄陂区农业局");
        Activity list = Reg.start(PublishInfoListActivity.class);
        ((CustomNavigatorBar) list.findViewById(R.id.ll_barMenu)).getRightImage().performClick();
        Activity form = Screens.start(Wallet.next());
        assertTrue(form instanceof PublishInfoActivity);
        Reg.type(form, R.id.tv_info_title, "早稻收购价格上调");
        Reg.type(form, R.id.tv_detail, "本周早稻收购价每斤上调0.05元");
        // Type wheel index 2 gives 市场, as the next line checks.
        Reg.pick(form.findViewById(R.id.ll_tv_select_type), 2);
        assertEquals("市场", Reg.text(form, R.id.tv_info_type));
        form.findViewById(R.id.tv_push_bt).performClick();
        Screens.waitFor(form::isFinishing, 10000);
        Sellers.toast("发布成功");

        Activity again = Reg.start(PublishInfoListActivity.class);
        // The fresh list opens on a tab with no notices. Waiting for its empty message means the
        // list has loaded before the tab is switched.
        Reg.waitText(again, "没有 通知 信息!");
        ((TabLayout) again.findViewById(R.id.pm_tab_layout)).getTabAt(2).select();
        Sellers.clickRow(Reg.waitText(again, "早稻收购价格上调"));
        assertTrue(Wallet.next().getStringExtra("url").contains("regulator/news/detail"));
    }
}
