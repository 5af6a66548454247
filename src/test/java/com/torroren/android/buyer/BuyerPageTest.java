/*
 * Robolectric tests of BuyerDemandListActivity opened with a buyer's customId. Each test first
 * signs up an account without a company, so the buyer's user id and company id differ. It then
 * checks that the page loads the buyer's name. It also checks that its chat and add-to-group
 * actions use buyer.id, the user id, rather than custom_info.id.
 */
package com.torroren.android.buyer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.ui.activity.BuyerDemandListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A buyer's page (BuyerDemandListActivity, opened with the buyer's customer id as 关注的买家 does) shows that buyer,
 * and its chat and its add-to-group are addressed to the buyer's user.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyerPageTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void supplierOpensBuyerPage() throws Exception {
        Accounts.signUp("13930001403", "pw123456");                     // an account with no company: user and company ids differ
        LoginData.LoginResult buyer = Market.account("13930001401", "东湖宾馆", false);
        Market.account("13930001402", "东西湖农场", true);

        // The page is given the company id, not the user id.
        Activity page = Screens.start(new Intent(RuntimeEnvironment.getApplication(), BuyerDemandListActivity.class)
                .putExtra("customId", buyer.custom_info.id + ""));
        Screens.waitFor(() -> "东湖宾馆".equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()), 8000);
        page.findViewById(R.id.ll_chat).performClick();
        // The chat's targetId is read from the data Uri of the next started intent and must equal
        // the buyer's user id.
        assertEquals(buyer.id + "", Screens.nextStarted().getData().getQueryParameter("targetId"));
    }

    @Test
    public void supplierAddsBuyerToAGroup() throws Exception {
        Accounts.signUp("13930001413", "pw123456");                     // an account with no company: user and company ids differ
        LoginData.LoginResult buyer = Market.account("13930001411", "南湖宾馆", false);
        LoginData.LoginResult me = Market.account("13930001412", "南湖农场", true);
        // The group is created with this supplier's type, so the page's group dialog can offer it.
        Accounts.post("v3/custom.user_group/create", "{\"name\":\"老买家\",\"type\":\"" + me.type + "\"}", me.token);

        Activity page = Screens.start(new Intent(RuntimeEnvironment.getApplication(), BuyerDemandListActivity.class)
                .putExtra("customId", buyer.custom_info.id + ""));
        Screens.waitFor(() -> "南湖宾馆".equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()), 8000);
        Screens.waitFor(() -> {                                          // the groups arrive on their own
            Market.click(page.findViewById(R.id.tv_add_friends));
            return Market.dialogText("老买家") != null;
        }, 8000);
        Market.dialogText("老买家").performClick();
        Sellers.toast("添加成功");
        // The friend row is found by the supplier's user id. Its to_user_id must be the buyer's
        // user id, not the company id passed to the page.
        JsonObject friend = Backend.start().store().find("custom.user_friend", "user_id", me.id);
        assertEquals(buyer.id + "", friend.get("to_user_id").getAsString());
    }
}
