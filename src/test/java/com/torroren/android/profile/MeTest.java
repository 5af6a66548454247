/*
 * Checks the me tab of the main screen for two identities, a reviewed supplier and a buyer. After
 * signing in, each test finds the MainMeFragment view, flattens its nested menu into "module:
 * entry, entry" strings with menu, and compares them with the expected layout. The supplier test
 * also taps entries to see which screens they start. It then replaces the avatar by answering the
 * image picker through Me.pickImage and checks that the stored user and the saved login both hold
 * the new URL.
 */
package com.torroren.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.ui.activity.MainActivity;
import com.torroren.android.main.mvp.ui.fragment.MainMeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    /** A reviewed supplier's "me" page: the menu for suppliers, its entries open their screens, and a new avatar is uploaded and kept. */
    @Test
    public void supplierMePageMenuAndAvatar() throws Exception {
        LoginData.LoginResult me = Sellers.signIn("13900005801");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = mePage(main);
        // The identity label is filled in after a background request, so waiting for 供应商 makes
        // sure the page has loaded before the name and menu are read.
        Screens.waitFor(() -> "供应商".contentEquals(((TextView) page.findViewById(R.id.tv_be_supplier)).getText()), 5000);
        assertEquals("供货户13900005801", ((TextView) page.findViewById(R.id.tvUserName)).getText().toString());
        // Module 0 is 我的账户 and module 1 is 资料管理, and the entry positions used below depend on this
        // order.
        assertEquals("[我的账户: 账户配置, 资料管理: 我的地址, 浏览历史, 信息上报, 消息]", menu(page).toString());

        entry(page, 1, 0).performClick();
        // Everything up to the last dot is stripped, so only the simple class name of the started
        // screen is compared.
        assertEquals("MyAddressListActivity", Screens.nextStarted().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        entry(page, 0, 0).performClick();
        assertEquals("ConfigAccountActivity", Screens.nextStarted().getComponent().getShortClassName().replaceAll(".*\\.", ""));

        page.findViewById(R.id.iv_headimg).performClick();
        Me.pickImage(main);
        // The wait below checks this record object for an avatar field after the upload.
        JsonObject user = Backend.start().store().get("custom.user", me.id);
        Screens.waitFor(() -> user.has("avatar"), 5000);
        assertTrue(user.get("avatar").getAsString().contains("/uploads/"));
        // The app's saved login info must carry the same avatar URL as the server record.
        assertEquals(user.get("avatar").getAsString(), CommDateGlobal.getLoginResultInfo(RuntimeEnvironment.getApplication()).avatar);
    }

    /** The menu follows the identity: a buyer has no account module and no information reporting. */
    @Test
    public void buyerMenu() throws Exception {
        Accounts.signUp("13900005802", "pw123456");
        String token = Accounts.post("v3/custom.user/login", "{\"username\":\"13900005802\",\"password\":\"pw123456\"}", null)
                .getAsJsonObject("result").get("token").getAsString();
        // A purchaser application followed by saving status 1 on the company sets the account up
        // as a buyer before the app signs in.
        Accounts.post("v3/custom.apply/purchaser", "{\"fullname\":\"采购户13900005802\"}", token);
        Accounts.post("v3/custom.custom/save", "{\"status\":1}", token);
        Accounts.signIn(RuntimeEnvironment.getApplication(), "13900005802", "pw123456");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = mePage(main);
        assertEquals("采购商", ((TextView) page.findViewById(R.id.tv_identity_name)).getText().toString());
        // Compared with the supplier's menu, the whole 我的账户 module and the 信息上报 entry are missing.
        assertEquals("[资料管理: 我的地址, 浏览历史, 消息]", menu(page).toString());
    }

    private static View mePage(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no me page");
    }

    /** "module: entry, entry" for each module row of the menu. */
    private static List<String> menu(View page) {
        RecyclerView modules = page.findViewById(R.id.rv_content);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < modules.getAdapter().getItemCount(); i++) {
            // Me.row lays the list out before taking the row, so its nested RecyclerView is bound
            // and its entries can be counted.
            View row = Me.row(modules, i);
            RecyclerView entries = row.findViewById(R.id.rv_child_function);
            StringBuilder s = new StringBuilder(((TextView) row.findViewById(R.id.tv_parent_name)).getText() + ":");
            for (int j = 0; j < entries.getAdapter().getItemCount(); j++) {
                // The first entry follows the colon after a space and later ones follow a comma,
                // giving for example "资料管理: 我的地址, 浏览历史".
                s.append(j == 0 ? " " : ", ").append(((TextView) Me.row(entries, j).findViewById(R.id.name)).getText());
            }
            out.add(s.toString());
        }
        return out;
    }

    private static View entry(View page, int module, int index) {
        // module and index are adapter positions, so (1, 0) is 我的地址 and (0, 0) is 账户配置 in the
        // supplier's menu.
        RecyclerView entries = Me.row(page.findViewById(R.id.rv_content), module).findViewById(R.id.rv_child_function);
        return Me.row(entries, index);
    }
}
