/*
 * Walks wallet registration under Robolectric against the backend started once per class. The
 * result is checked both in the SDK's static client fields and by asking the gateway. Screens are
 * chained by starting the intent Wallet.next() returns after each click. phoneAndCode does the
 * phone step and returns the intent for the first pay password screen.
 */
package com.torroren.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.rigister.RegistPayPsdFristActivity;
import com.mirolio.sxsdk.rigister.RegistPayPsdTwoFragment;
import com.mirolio.sxsdk.rigister.RegistSucActivity;
import com.mirolio.sxsdk.rigister.RegisterOneActivity;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.torroren.android.Backend;
import com.torroren.android.Screens;
import com.torroren.android.Wallet;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.PaymentGateway;

/** Wallet registration from the SDK's main screen: phone and SMS code, pay password twice, done. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void registersMemberFromMainScreen() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Here Wallet.enter returns the intent for the SDK's main screen, which is started
        // directly.
        Activity main = Screens.start(Wallet.enter(host, "OPEN-RG-1", "", r -> { }));
        main.findViewById(R.id.sdk_main_regist_btn).performClick();
        Activity agreement = Screens.start(Wallet.next());
        agreement.findViewById(R.id.regist_agreement_ok_btn).performClick();
        Intent one = Wallet.next();
        assertEquals(RegisterOneActivity.class.getName(), one.getComponent().getClassName());

        Activity psd1 = Screens.start(phoneAndCode(Screens.start(one), "13800082001"));
        assertEquals(RegistPayPsdFristActivity.class, psd1.getClass());
        ((EditText) psd1.findViewById(R.id.regist_pay_psd_edit)).setText("135790");
        psd1.findViewById(R.id.regist_pay_psd_ok_btn).performClick();
        Activity psd2 = Screens.start(Wallet.next());
        assertEquals(RegistPayPsdTwoFragment.class, psd2.getClass());
        ((EditText) psd2.findViewById(R.id.regist_pay_psd_two_edit)).setText("135790");
        // The same six digits go in on both screens, and the success screen opening next shows
        // they were accepted.
        psd2.findViewById(R.id.regist_pay_psd_two_ok_btn).performClick();

        assertEquals(RegistSucActivity.class.getName(), Wallet.next().getComponent().getClassName());
        // Registration leaves the phone and a member number in SXAppClient's static fields.
        assertEquals("13800082001", SXAppClient.PHONENO);
        assertNotNull(SXAppClient.MEMBERNO);
        // Asking whether the phone exists now answers 该手机号已注册 in retshow, so the gateway holds the
        // member.
        assertEquals("该手机号已注册", Wallet.call(host, ServiceCodeEnum.REGISTPHONEEXIST,
                new JSONObject().put("phoneno", "13800082001")).getString("retshow"));
    }

    @Test
    public void sentCodeReachesTheUserOnlyBySms() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Wallet.enter(host, "OPEN-RG-2", "", r -> { });
        Activity one = Screens.start(new Intent(host, RegisterOneActivity.class));
        ((EditText) one.findViewById(R.id.regist_one_phone_edt)).setText("13800082002");
        one.findViewById(R.id.regist_one_set_phone_code_tv).performClick();
        View codeRow = one.findViewById(R.id.regist_one_code_linlay);
        // The code row turns visible once the request is answered, and the test waits up to 10000
        // ms for it.
        Screens.waitFor(() -> codeRow.getVisibility() == View.VISIBLE, 10000);
        // The code the gateway sent must differ from SXAppClient.RECOMMENDFASETYCODE, so the user
        // gets it only by SMS and not from the client's field.
        assertNotEquals(PaymentGateway.lastSmsCodeForTest(), SXAppClient.RECOMMENDFASETYCODE);
    }

    /** Types the phone, asks for the code, types the code the gateway sent and goes on. */
    private static Intent phoneAndCode(Activity one, String phone) throws Exception {
        ((EditText) one.findViewById(R.id.regist_one_phone_edt)).setText(phone);
        one.findViewById(R.id.regist_one_set_phone_code_tv).performClick();
        View codeRow = one.findViewById(R.id.regist_one_code_linlay);
        // Waits for the code row before reading the gateway's last code, so the code read belongs
        // to this phone's request.
        Screens.waitFor(() -> codeRow.getVisibility() == View.VISIBLE, 10000);
        ((EditText) one.findViewById(R.id.regist_one_code_edit)).setText(PaymentGateway.lastSmsCodeForTest());
        one.findViewById(R.id.regist_one_ok_btn).performClick();
        // The intent the OK click started, which the caller starts as the first pay password
        // screen.
        return Wallet.next();
    }
}
