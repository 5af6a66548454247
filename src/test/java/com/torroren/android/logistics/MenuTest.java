/*
 * Checks the custom home menu screen. Entries move from the addable list into the chosen list only
 * if the current permission map allows them, and a saved choice comes back when the screen is
 * reopened. One test gives the account a role with router permissions and reaches the menu from
 * the distribution home fragment. The other sets the permission map directly and changes it
 * between two visits. open waits until the addable list has loaded. save waits for 我的报价 in the
 * chosen list, presses the bar's right text and expects the screen to finish.
 */
package com.torroren.android.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.ui.activity.MainActivity;
import com.torroren.android.main.mvp.ui.activity.MainSelfPriMenuListActivity;
import com.torroren.android.main.mvp.ui.fragment.MainHomeDistrbutionFragment;
import com.torroren.networklib.widget.CustomNavigatorBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** 自定制菜单: the supplier picks the home menu entries its role allows, and the choice is kept. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @BeforeClass
    public static void up() throws Exception {
        Backend.start();
    }

    @Test
    public void aChosenMenuIsKept() throws Exception {
        // The role grants order/my and goods/list, and 我的报价 is expected to be addable under it.
        supplierWithRole("13970000051", "order/my", "goods/list");
        Context app = RuntimeEnvironment.getApplication();
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // supplierWithRole clears the cached permissions, so waiting for them to be set again
        // shows that MainActivity has loaded the role's permissions.
        Screens.waitFor(() -> CommDateGlobal.isGlobalPermission(app), 5000);
        // Presses the settings entry in the distribution home fragment. The menu screen it starts
        // is then captured and started explicitly.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHomeDistrbutionFragment) {
                f.getView().findViewById(R.id.ll_setting).performClick();
            }
        }
        Activity menu = Screens.start(Screens.nextStarted());
        Sellers.tap(menu.findViewById(R.id.mRvAddMenuList), "我的报价");
        save(menu);

        Activity again = open();
        // After saving, 我的报价 is in the chosen list and is no longer offered in the addable list.
        assertNotNull(Sellers.find(again.findViewById(R.id.mRvMenuList), "我的报价"));
        assertNull(Sellers.find(again.findViewById(R.id.mRvAddMenuList), "我的报价"));
    }

    @Test
    public void onlyPermittedMenusAreChosenAndKept() throws Exception {
        Sellers.signIn("13970000052");
        Context app = RuntimeEnvironment.getApplication();
        HashMap<String, String> allowed = new HashMap<>();
        allowed.put("order/my", "order/my");
        // Permissions are set directly here, with order/my as the only allowed router.
        CommDateGlobal.setGlobalPermission(app, allowed);

        Activity menu = open();
        // 统计分析 is not allowed by this map, so tapping it shows the no-permission toast and nothing
        // is added to the chosen list.
        Sellers.tap(menu.findViewById(R.id.mRvAddMenuList), "统计分析");
        assertEquals("没有操作权限！", ShadowToast.getTextOfLatestToast());
        assertNull(Sellers.find(menu.findViewById(R.id.mRvMenuList), "统计分析"));
        Sellers.tap(menu.findViewById(R.id.mRvAddMenuList), "我的报价");
        save(menu);

        // Swapping order/my for goods/list removes the permission that 我的报价 needed. On reopening,
        // the saved entry must no longer be shown.
        allowed.put("goods/list", "goods/list");
        allowed.remove("order/my");
        CommDateGlobal.setGlobalPermission(app, allowed);
        Activity again = open();
        assertNull(Sellers.find(again.findViewById(R.id.mRvMenuList), "我的报价"));
    }

    private static Activity open() throws Exception {
        Activity menu = Robolectric.buildActivity(MainSelfPriMenuListActivity.class, new Intent()).setup().get();
        // 我的零售 appearing in the addable list is the sign that the screen has finished loading its
        // entries.
        Screens.waitFor(() -> Sellers.find(menu.findViewById(R.id.mRvAddMenuList), "我的零售") != null, 5000);
        return menu;
    }

    private static void save(Activity menu) throws Exception {
        // Saving only after 我的报价 shows in the chosen list makes sure the tap has taken effect.
        Screens.waitFor(() -> Sellers.find(menu.findViewById(R.id.mRvMenuList), "我的报价") != null, 5000);
        ((CustomNavigatorBar) menu.findViewById(R.id.ll_barMenu)).getRightText().performClick();
        assertTrue(menu.isFinishing());
    }

    /** A reviewed supplier whose account has a role with the given router permissions. */
    private static void supplierWithRole(String mobile, String... permissions) throws Exception {
        LoginData.LoginResult me = Sellers.signIn(mobile);
        StringBuilder routers = new StringBuilder();
        for (String p : permissions) {
            // Builds the JSON objects of the router list, with commas only between items because
            // the first append sees an empty builder. For example, order/my and goods/list give
            // {"name":"order/my"},{"name":"goods/list"}.
            routers.append(routers.length() == 0 ? "" : ",").append("{\"name\":\"").append(p).append("\"}");
        }
        // The mobile number is part of the role name, so each account's role has its own name.
        String role = Accounts.post("v3/custom.user_role/create", "{\"name\":\"菜单角色" + mobile + "\",\"router_info\":[" + routers + "]}",
                me.token).getAsJsonObject("result").get("id").getAsString();
        // Assigns the new role to the signed-in account by its id.
        Accounts.post("v3/custom.user/save", "{\"role_id\":" + role + "}", me.token);
        // Clears the cached permission map, so the next screen must read permissions again under
        // the new role.
        CommDateGlobal.setGlobalPermission(RuntimeEnvironment.getApplication(), null);
    }
}
