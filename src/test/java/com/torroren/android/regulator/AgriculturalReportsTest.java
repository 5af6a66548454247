/*
 * Checks that the regulator's home lists policy news and shows a newly created policy only after
 * its pull to refresh. Policies are created through the backend API with the regulator's token.
 * The screen therefore learns of them only when it loads its list.
 */
package com.torroren.android.regulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.Wallet;
import com.torroren.android.main.mvp.ui.activity.MainActivity;
import com.torroren.android.main.mvp.ui.fragment.MainHomeRegulatorFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The policy news on the regulator's home (AgriculturalReportsFragment): listed, and reloaded by the home's pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class AgriculturalReportsTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    /**
     * Creates a policy of type 产业 with a fixed content. The title is spliced into the JSON
     * unescaped, so it must not contain quotes.
     */
    private static void policy(String token, String title) throws Exception {
        Accounts.post("v3/regulator.regulator_policy/create", "{\"params\":{\"type\":\"产业\",\"title\":\"" + title
                + "\",\"content\":\"内容\"}}", token);
    }

    @Test
    public void homeListsPoliciesAndRefreshesOnPull() throws Exception {
        String token = Reg.regulator("13960000021", "蔡甸区农业局").token;
        policy(token, "蔬菜产业扶持办法");
        Activity main = Reg.start(MainActivity.class);
        Reg.waitText(main, "蔬菜产业扶持办法");

        policy(token, "冷链物流建设补助");
        // The second policy already exists on the server, but the home has loaded its list and
        // must not show it yet.
        assertFalse(Reg.texts(main.getWindow().getDecorView()).contains("冷链物流建设补助"));
        View home = null;
        // Finds the home fragment's view to reach its refresh layout. If no fragment matches, home
        // stays null and the pull below throws.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof MainHomeRegulatorFragment) home = f.getView();
        Screens.pull(home.findViewById(R.id.refreshLayout), false);
        Sellers.clickRow(Reg.waitText(main, "冷链物流建设补助"));
        assertEquals("冷链物流建设补助", Wallet.next().getStringExtra("titleName"));
    }
}
