/*
 * Checks MainActivity after a login through the app for each kind of user. It checks that the
 * right bottom bar is visible and that the home menus and role permissions match what the backend
 * holds. Each test builds its users and roles on the backend first, over HTTP or by inserting rows
 * into its store. It then gets the intent the login routes to and opens that screen with
 * Robolectric. Every screen opened this way is recorded, so that after each test it can be paused,
 * stopped and destroyed. The visitor screen is opened directly from an intent, with no login.
 */
package com.torroren.android.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.mvp.ui.activity.VisitorMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** MainActivity after login: the bottom bar and home menus of the user's type, and the role's permissions. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Before
    public void clean() throws Exception {
        Ui.freshSession();
    }

    /**
     * Only VISIBLE counts as shown; GONE and INVISIBLE both count as hidden. The id must exist on
     * the screen, or findViewById returns null and this throws.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The screens a test opened; the person leaves the app after it, which ends them (and their loads). */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /**
     * Screens are ended in the order they were opened. Without this they would stay alive into the
     * next test.
     */
    @After
    public void leave() {
        for (ActivityController<? extends Activity> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Builds the activity class named in the intent's component, passing the intent along, and
     * runs setup to take it through create, start and resume. The intent must be explicit, since a
     * null component would throw here.
     */
    private Activity open(Intent intent) throws Exception {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Logs in on the login screen and opens the main screen that the app routes to. */
    private Activity mainAfterLogin(String mobile) throws Exception {
        // Every account here is expected to use pw123456, the password Sellers.token signs up
        // with.
        return open(Ui.loginThroughApp(mobile, "pw123456"));
    }

    @Test
    public void supplierSeesSupplierMenusAndItsRolesPermissions() throws Exception {
        // The supplier is set up before login: signed up, applied as an individual, saved with
        // status 1, and given a role whose router_info grants two routes.
        String token = Sellers.token("13800007001");
        Accounts.post("v3/custom.apply/individual", "{\"fullname\":\"青山农场\"}", token);
        Accounts.post("v3/custom.custom/save", "{\"status\":1}", token);
        JsonObject role = Accounts.post("v3/custom.user_role/create",
                "{\"name\":\"店长\",\"router_info\":[{\"name\":\"goods/list\"},{\"name\":\"order/my\"}]}", token);
        // The role id is taken from the create reply's result, so the user is bound to exactly the
        // role just made.
        Accounts.post("v3/custom.user/save", "{\"role_id\":" + role.getAsJsonObject("result").get("id") + "}", token);

        Activity main = mainAfterLogin("13800007001");

        // A supplier gets the supplier bar and not the buyer's bar.
        assertTrue(shown(main, R.id.supplierBnve));
        assertFalse(shown(main, R.id.mPurchaseBnve));
        List<String> screen = Screens.describe(main);
        assertTrue(screen.contains("我的订单 #name"));
        assertTrue(screen.contains("产品 #smallLabel"));
        // Permissions load after the screen opens, so the checks below wait until CommDateGlobal
        // reports them loaded.
        Screens.waitFor(() -> CommDateGlobal.isGlobalPermission(main), 10000);
        assertTrue(CommDateGlobal.isPermissionByMenuName(main, "wddd"));   // goods/list
        assertTrue(CommDateGlobal.isPermissionByMenuName(main, "wdbj"));   // order/my
        // A menu whose route is not in the role's router_info is denied.
        assertFalse(CommDateGlobal.isPermissionByMenuName(main, "wdls"));
    }

    @Test
    public void buyerRegulatorAndVisitorEachGetTheirOwnBar() throws Exception {
        // A user who only signed up, with no application saved, gets the buyer bar.
        Sellers.token("13800007002");
        Activity buyer = mainAfterLogin("13800007002");
        assertTrue(shown(buyer, R.id.mPurchaseBnve));
        assertFalse(shown(buyer, R.id.supplierBnve));
        assertTrue(Screens.describe(buyer).contains("需求 #smallLabel"));

        // The session is cleared so the next login does not inherit the buyer's stored data.
        Ui.freshSession();
        Sellers.token("13800007003");
        JsonObject office = new JsonObject();   // the platform makes an agriculture office's customer a regulator (type 10)
        office.addProperty("user_id", Sellers.userId("13800007003"));
        office.add("type", new JsonArray());
        office.getAsJsonArray("type").add("10");
        office.addProperty("status", 1);
        // The row is written straight into the backend store, since no app request is used to
        // create it.
        Backend.start().store().insert("custom.custom", office);
        Activity reg = mainAfterLogin("13800007003");
        assertTrue(shown(reg, R.id.mRegulatorBnve));
        assertFalse(shown(reg, R.id.mPurchaseBnve));

        // The visitor screen needs no login, so it is opened straight from an intent.
        Activity visitor = open(new Intent(RuntimeEnvironment.getApplication(), VisitorMainActivity.class));
        assertTrue(shown(visitor, R.id.visitBnve));
    }
}
