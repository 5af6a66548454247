/*
 * Opens the settings screen with two intents for one signed-up account and reports whether the two
 * switches are visible, joined as "x y". An intent with type 1 must hide both, and type 0 with
 * result "1" must show both.
 */
package com.torroren.android.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.main.mvp.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /** The warehouse-audit and image switches show in the company settings (type 0) and not in the personal ones. */
    @Test
    public void switchesShowOnlyForTheCompany() throws Exception {
        Backend.start();
        Accounts.signUp("13900005991", "pw123456");
        Accounts.signIn(RuntimeEnvironment.getApplication(), "13900005991", "pw123456");
        assertEquals("false false", switches(new Intent().putExtra("type", 1)));
        // Type 0 is sent together with a result extra of "1" to open the company settings.
        assertEquals("true true", switches(new Intent().putExtra("type", 0).putExtra("result", "1")));
    }

    private static String switches(Intent intent) {
        Activity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // isShown is true only when the view and all of its ancestors are visible, so a hidden
        // parent also counts as hidden.
        return settings.findViewById(R.id.sb_check).isShown() + " " + settings.findViewById(R.id.sb_check_image).isShown();
    }
}
