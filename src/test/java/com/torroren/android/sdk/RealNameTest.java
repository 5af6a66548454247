/*
 * Drives the SDK's real-name screens under Robolectric against the backend started once per class,
 * checking both the screens each click opens and what the gateway stores afterward. The flow tests
 * enter the wallet and make a member through Wallet, then move screen to screen by starting the
 * intent Wallet.next() returns after each click. Scan data comes in two ways: a ready Bundle of
 * recognised fields given to the back-side screen, or a Scan handed to a screen as the camera's
 * result. The click helper finds dialog buttons by their text.
 */
package com.torroren.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbelix.sdk.idcard.result.IdCardInfo;
import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.ocr.CameraActivity;
import com.mirolio.sxsdk.realauth.NewRealauthBindcardTipsActivity;
import com.mirolio.sxsdk.realauth.NewRealauthShowPhotoActivity;
import com.mirolio.sxsdk.realauth.NewRealauthShowPhotoTwoActivity;
import com.mirolio.sxsdk.realauth.NewRealauthStartShootActivity;
import com.mirolio.sxsdk.realauth.RealNameUploadCardFinishFragment;
import com.mirolio.sxsdk.realauth.SmallLoanFaceStartActivity;
import com.mirolio.sxsdk.realauth.SmallloanRealauthActivity;
import com.mirolio.sxsdk.rigister.RegistSucActivity;
import com.mirolio.sxsdk.smallloan.SmallloanStartShootActivity;
import com.torroren.android.Backend;
import com.torroren.android.Screens;
import com.torroren.android.Wallet;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import standin.server.PaymentGateway;

/**
 * Real-name authentication after registration: the ID card scan, the identity form the gateway
 * stores, the face check, and the first card that completes the account.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test in the class, and every test relies on it: Wallet calls and
        // screen requests all go to this backend.
        Backend.start();
    }

    @Test
    public void identityFormIsStoredThenFaceCheckNeedsItsModels() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Wallet.enter(host, "OPEN-RN-1", "", r -> { });
        // The registration-success screen opened next needs a member to be in place first.
        Wallet.member(host, "13800087001", "135790", "abc12345");

        Screens.start(new Intent(host, RegistSucActivity.class)).findViewById(R.id.regist_suc_auth_btn).performClick();
        Screens.start(Wallet.next()).findViewById(R.id.realauth_one_ok_btn_lin).performClick();
        Screens.start(Wallet.next()).findViewById(R.id.regist_agreement_ok_btn).performClick();
        Intent shoot = Wallet.next();
        assertEquals(NewRealauthStartShootActivity.class.getName(), shoot.getComponent().getClassName());
        Screens.start(shoot).findViewById(R.id.newrealauth_start_shoot_button).performClick();
        Intent camera = Wallet.next();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera is asked for with ocrflag "001", and the test goes no further than checking
        // this intent.
        assertEquals("001", camera.getStringExtra("ocrflag"));

        // The OCR engine cannot run here; the fields its two scans hand on are given to the back-side screen.
        Activity back = Screens.start(new Intent(host, NewRealauthShowPhotoTwoActivity.class).putExtra("mBundle", scanned()));
        back.findViewById(R.id.newrealauth_show_next_two).performClick();
        // Next on the back-side screen hands the whole bundle on to the identity form, which
        // prefills the name from it.
        Intent formIntent = Wallet.next();
        assertEquals(SmallloanRealauthActivity.class.getName(), formIntent.getComponent().getClassName());
        Activity form = Screens.start(formIntent);
        assertEquals("张三", ((EditText) form.findViewById(R.id.change_realauthenticationone_et_name)).getText().toString());
        ((EditText) form.findViewById(R.id.change_realauthenticationone_et_code)).setText("11010519900307123X");
        ((EditText) form.findViewById(R.id.et_czd)).setText("北京市朝阳区建国路1号");
        // Opening the job picker shows a dialog, and its 确定 button is found by its text.
        form.findViewById(R.id.rlBtn_job).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Submitting sends the form to the gateway, and the face screen opening next shows the
        // submit went through before the record is read back.
        form.findViewById(R.id.change_realauthenticationone_button).performClick();

        Intent face = Wallet.next();
        assertEquals(SmallLoanFaceStartActivity.class.getName(), face.getComponent().getClassName());
        // Reads back what the gateway stored: documentname comes from the scanned bundle and
        // documentid from the typed field, so both ways into the form reach the server.
        JSONObject auth = Wallet.call(host, ServiceCodeEnum.SELECTAUTHINFO, new JSONObject()).getJSONObject("authInfo");
        assertEquals("张三", auth.getString("documentname"));
        assertEquals("11010519900307123X", auth.getString("documentid"));

        Activity faceStart = Robolectric.buildActivity(SmallLoanFaceStartActivity.class, face).setup().get();
        // The face check fails to copy its models here, and the screen finishes on its own. The
        // test polls for up to 10000 ms, then checks that the latest toast carries the failure
        // string.
        Screens.waitFor(faceStart::isFinishing, 10000);
        assertEquals(form.getString(R.string.cloudwalk_copy_modules_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstCardAfterRealNameCompletesAccount() throws Exception {
        // Collects what the SDK reports back to the host, and the last assertion expects exactly
        // one entry.
        List<String> results = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Wallet.enter(host, "OPEN-RN-2", "", results::add);
        Wallet.member(host, "13800087002", "135790", "abc12345");
        // Stores the identity straight through the gateway call, so this test skips the scan and
        // form screens and starts at card binding.
        Wallet.call(host, ServiceCodeEnum.OCRMemberRelAuth, new JSONObject().put("documentname", "李四")
                .put("documentid", "110105199003071234"));

        Activity tips = Screens.start(new Intent(host, NewRealauthBindcardTipsActivity.class));
        // The hint shows the last four digits of the member's phone: 13800087002 gives 7002.
        assertEquals("*该银行卡的预留手机号需为尾号为7002的号码",
                ((TextView) tips.findViewById(R.id.newrealauth_bindcard_tips_tv)).getText().toString());
        tips.findViewById(R.id.newrealauth_bindcard_tips_btn).performClick();
        Activity form = Screens.start(Wallet.next());
        TextView idNo = form.findViewById(R.id.realnamebindcard_idcard_tv);
        // The id label fills in after a request, so it is polled. It shows only the first and last
        // characters of the stored number, with stars in between.
        Screens.waitFor(() -> idNo.getText().length() > 0, 10000);
        assertEquals("1**************4", idNo.getText().toString());

        ((EditText) form.findViewById(R.id.auth_bank_cardcode_et)).setText(Wallet.card("622202100000702"));
        // Typing the card number starts a lookup, and the bank type row turning visible marks its
        // answer before the code is asked for.
        Screens.waitFor(() -> form.findViewById(R.id.realthenticationone_et_banktype).getVisibility() == View.VISIBLE, 10000);
        form.findViewById(R.id.realnamebindcard_getcode).performClick();
        // The code button becomes disabled once the request is sent, so the SMS code read below is
        // the one this request produced.
        Screens.waitFor(() -> !form.findViewById(R.id.realnamebindcard_getcode).isEnabled(), 10000);
        ((CheckBox) form.findViewById(R.id.realnamebindcard_checkbox)).setChecked(true);
        ((EditText) form.findViewById(R.id.realnamebindcard_et_noteCode)).setText(PaymentGateway.lastSmsCodeForTest());
        form.findViewById(R.id.realnamebindcard_button).performClick();

        Intent finish = Wallet.next();
        assertEquals(RealNameUploadCardFinishFragment.class.getName(), finish.getComponent().getClassName());
        Screens.start(finish).findViewById(R.id.my_realauth_bankcard_btn).performClick();
        // Leaving the finish screen reports "exit" through the callback given to Wallet.enter, and
        // nothing else is reported during the flow.
        assertEquals("[exit]", results.toString());
    }

    @Test
    public void retakenBackSideReplacesIssueAndValidity() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Uses the same scanned bundle, whose issue and valid hold the 朝阳分局 values that the retake
        // must replace.
        Activity back = Screens.start(new Intent(host, NewRealauthShowPhotoTwoActivity.class).putExtra("mBundle", scanned()));
        back.findViewById(R.id.newrealauth_show_rephoto_two).performClick();
        // Answers the retake as the camera would, with result code 200 and a Scan whose JSON
        // carries only the two back-side fields, Issue and Valid.
        shadowOf(back).receiveResult(Wallet.next(), 200, new Intent().putExtra("idcardinfo",
                new Scan("{\"Issue\":{\"value\":\"北京市公安局海淀分局\"},\"Valid\":{\"value\":\"2020.05.01-2040.05.01\"}}")));
        back.findViewById(R.id.newrealauth_show_next_two).performClick();
        Bundle sent = Wallet.next().getBundleExtra("mBundle");
        assertEquals("北京市公安局海淀分局", sent.getString("issue"));
        assertEquals("2020.05.01-2040.05.01", sent.getString("valid"));
    }

    @Test
    public void smallLoanFrontScanGoesOnToThePhotoScreen() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Activity shoot = Screens.start(new Intent(host, SmallloanStartShootActivity.class));
        shoot.findViewById(R.id.newrealauth_start_shoot_button).performClick();
        // The front scan carries Name, Sex, Folk, Birt, Addr and Num. The screen passes them on in
        // the photo screen's mBundle, where the number is read back under num.
        shadowOf(shoot).receiveResult(Wallet.next(), 200, new Intent().putExtra("idcardinfo", new Scan(
                "{\"Name\":{\"value\":\"张三\"},\"Sex\":{\"value\":\"男\"},\"Folk\":{\"value\":\"汉\"},"
                + "\"Birt\":{\"value\":\"1990年03月07日\"},\"Addr\":{\"value\":\"北京市朝阳区建国路1号\"},"
                + "\"Num\":{\"value\":\"11010519900307123X\"}}")));
        Intent photo = Wallet.next();
        assertEquals(NewRealauthShowPhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("11010519900307123X", photo.getBundleExtra("mBundle").getString("num"));
    }

    /** A recognised ID card as the camera screen returns it: its fields as GBK JSON text. */
    private static final class Scan extends IdCardInfo {
        /**
         * JSON text of the recognised fields, each keyed by its field name with its text under
         * "value".
         */
        private final String json;

        Scan(String json) {
            this.json = json;
        }

        @Override
        public byte[] getCharInfo() {
            // GBK encodes each Chinese character here in two bytes, so the receiving screen must
            // decode with GBK for the values to match the assertions.
            return json.getBytes(Charset.forName("GBK"));
        }
    }

    /** What the front and back scans of an ID card hand on (NewRealauthStartShootActivity / NewRealauthShowPhotoActivity). */
    private static Bundle scanned() {
        // Holds every field the back-side screen passes on: name feeds the form's name field, and
        // issue and valid are what a retake replaces.
        Bundle b = new Bundle();
        b.putString("name", "张三");
        b.putString("sex", "男");
        b.putString("folk", "汉");
        b.putString("birt", "1990年03月07日");
        b.putString("addr", "北京市朝阳区建国路1号");
        b.putString("num", "11010519900307123X");
        b.putString("issue", "北京市公安局朝阳分局");
        b.putString("valid", "2015.01.01-2035.01.01");
        return b;
    }

    private static void click(View v, String text) {
        // Walks the view tree depth first and clicks every TextView whose text equals the given
        // text exactly. A matched view is not searched further, and if nothing matches, nothing is
        // clicked and the test does not fail here.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                click(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }
}
