/*
 * Drives the feedback screen with Robolectric against a backend started once for the class,
 * covering one submission that succeeds and the checks that stop one. The first test signs in,
 * picks the suggestion type, fills in text and phone, submits, and then reads the stored record
 * back to check its type code and mobile. The second test shows that a missing type or missing
 * text only raises a toast and leaves the screen open.
 */
package com.torroren.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.main.mvp.ui.activity.AdviceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @BeforeClass
    public static void server() throws Exception {
        // Both tests sign in and post to this backend, so it has to be running before any screen
        // is built.
        Backend.start();
    }

    /** A suggestion with a phone number reaches the server and the screen closes. */
    @Test
    public void sendSuggestion() throws Exception {
        Me.signInWithCustomer("13900005101");
        Activity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        // Tapping ll_sugg selects the suggestion type, which the stored record below must carry as
        // type 1.
        advice.findViewById(R.id.ll_sugg).performClick();
        ((EditText) advice.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        ((EditText) advice.findViewById(R.id.et_phone)).setText("13900005101");
        advice.findViewById(R.id.ll_advice_save).performClick();
        // The screen closing marks the request as answered, so the toast and store checks run only
        // after it.
        Screens.waitFor(advice::isFinishing, 5000);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        JsonObject stored = Backend.start().store().find("setting.suggestion", "content", "希望增加夜间模式");
        assertEquals(1, stored.get("type").getAsInt());
        assertEquals("13900005101", stored.get("mobile").getAsString());
    }

    /** Without a type, then without text, nothing is sent. */
    @Test
    public void typeAndTextAreRequired() throws Exception {
        Me.signInWithCustomer("13900005102");
        Activity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        ((EditText) advice.findViewById(R.id.et_content)).setText("内容");
        // Text is filled in but no type is chosen, so the type check fails first and its message
        // is expected.
        advice.findViewById(R.id.ll_advice_save).performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        ((EditText) advice.findViewById(R.id.et_content)).setText("");
        // Choosing a type while the text is empty moves the failure on to the text check.
        advice.findViewById(R.id.ll_complain).performClick();
        advice.findViewById(R.id.ll_advice_save).performClick();
        assertEquals("请输入必要的内容...", ShadowToast.getTextOfLatestToast());
        assertTrue(!advice.isFinishing());
    }
}
