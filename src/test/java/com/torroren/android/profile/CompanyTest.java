/*
 * Opens another seller's company page as a second seller and adds the first as a friend, checking
 * the page and the stored friend row. The first test has no groups, so it creates one from the
 * dialog before adding; the second prepares a group and friendship over HTTP and expects the
 * server's refusal when the same user is added again. Both wait on the page's loaded group list
 * before tapping add.
 */
package com.torroren.android.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.ui.activity.EnterpriseInformationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    /** Another company's page shows its name and products; its user is added as a friend in a new group. */
    @Test
    public void companyPageAndAddFriend() throws Exception {
        // The seller whose page is shown; a product in category 柑橘 is created, then marked as
        // reviewed in the store so the page lists it.
        LoginData.LoginResult other = Sellers.signIn("13900005701");
        Sellers.product(other.token, Sellers.category("柑橘"), "奉节脐橙");
        Backend.start().store().find("goods.goods", "name", "奉节脐橙").addProperty("status", 1);   // passed the platform's review
        // The viewer signs in second; the friend row is checked against this user's id.
        LoginData.LoginResult me = Sellers.signIn("13900005702");

        // Both ids are passed as strings.
        Activity page = Robolectric.buildActivity(EnterpriseInformationActivity.class, new Intent()
                .putExtra("customId", "" + other.custom_info.id).putExtra("userId", "" + other.id)).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        RecyclerView products = page.findViewById(R.id.mRvmyProductList);
        // The page shows the company name and exactly the one reviewed product.
        Screens.waitFor(() -> name.getText().length() > 0 && products.getAdapter().getItemCount() == 1, 5000);
        assertEquals("供货户13900005701", name.getText().toString());

        // With no group yet, the dialog offers to create one; the name is typed and confirmed.
        page.findViewById(R.id.tv_add_friends).performClick();
        Me.clickInDialog("尚未创建分组，请新建分组");
        Me.typeInDialog("供应伙伴");
        Me.clickInDialog("确认");
        long created = System.currentTimeMillis();
        // The group list filling up means the new group was created.
        Screens.waitFor(() -> !((List<?>) Me.field(page, "mDatas")).isEmpty()
                && System.currentTimeMillis() - created > 1000, 5000);   // the add button ignores taps within a second
        // A second tap now lists the new group; choosing it adds the friend.
        page.findViewById(R.id.tv_add_friends).performClick();
        Me.clickInDialog("供应伙伴");
        Screens.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        JsonObject friend = Backend.start().store().find("custom.user_friend", "to_user_id", other.id);
        assertEquals(me.id, friend.get("user_id").getAsInt());
    }

    /** Adding someone who already is a friend shows the server's refusal. */
    @Test
    public void alreadyFriendIsRefused() throws Exception {
        LoginData.LoginResult other = Sellers.signIn("13900005703");
        LoginData.LoginResult me = Sellers.signIn("13900005704");
        // A group of type 3 and a friendship in it are created over HTTP before the page opens.
        JsonObject g = Accounts.post("v3/custom.user_group/create", "{\"name\":\"老朋友\",\"type\":\"3\"}", me.token);
        String group = g.getAsJsonObject("result").get("id").getAsString();
        Accounts.post("v3/custom.user_friend/create", "{\"group_id\":\"" + group + "\",\"to_user_id\":\"" + other.id + "\",\"type\":\"3\"}", me.token);

        Activity page = Robolectric.buildActivity(EnterpriseInformationActivity.class, new Intent()
                .putExtra("customId", "" + other.custom_info.id).putExtra("userId", "" + other.id)).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        // Waits for the page name and the group list before tapping add.
        Screens.waitFor(() -> name.getText().length() > 0 && !((List<?>) Me.field(page, "mDatas")).isEmpty(), 5000);
        page.findViewById(R.id.tv_add_friends).performClick();
        Me.clickInDialog("老朋友");
        Screens.waitFor(() -> "对方已是您的好友".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The refused add must leave this user with only the one friend row made in setup.
        assertEquals(1, Backend.start().store().list("custom.user_friend").stream()
                .filter(f -> f.get("user_id").getAsInt() == me.id).count());
    }
}
