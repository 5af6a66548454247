/*
 * Runs the customer application screens and the ID card capture screen against the backend started
 * once for the class. One test goes from the type picker to the supplier form, uploads a licence
 * photo, feeds back an ID card photo whose OCR is unavailable and checks that no application is
 * stored. Another checks that the type picker shows the pending state, then the passed state once
 * the customer is saved with status 1, and that the purchaser choices open their own screens. The
 * last hands a bitmap straight to the capture callback and checks that the screen neither finishes
 * nor returns a result, and that it refuses to open without its extras.
 */
package com.torroren.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.ui.activity.ApplicationSupplierActivity;
import com.torroren.android.main.mvp.ui.activity.IdentifyActivity;
import com.torroren.android.main.mvp.ui.activity.SelectSupplierTypeActivity;
import com.torroren.android.main.widget.cropcamera.CommCameraView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    /**
     * The supplier application form: licence photos upload to the server, but the ID card photos go
     * through the cloud OCR, which answers unavailable, so the form refuses to be sent without them.
     */
    @Test
    public void supplierFormUploadsLicenceButNeedsOcrForIdCard() throws Exception {
        // A plain account with no application, so the picker shows the apply buttons rather than a
        // review state.
        Accounts.signUp("13900005201", "pw123456");
        LoginData.LoginResult me = Accounts.signIn(RuntimeEnvironment.getApplication(), "13900005201", "pw123456");
        Activity select = Robolectric.buildActivity(SelectSupplierTypeActivity.class,
                new Intent().putExtra("type", "supplier")).setup().get();
        Screens.waitFor(() -> select.findViewById(R.id.ll_apply_content).getVisibility() == View.VISIBLE, 5000);
        select.findViewById(R.id.btn_individual).performClick();
        // Checks which screen the individual button starts before starting it by hand.
        Intent next = Screens.nextStarted();
        assertEquals(ApplicationSupplierActivity.class.getName(), next.getComponent().getClassName());
        Activity form = Screens.start(next);

        // The attachment table is shared with other tests, so the check is against this baseline,
        // not an absolute count.
        int files = Backend.start().store().list("attachment.attachment").size();
        form.findViewById(R.id.iv_license_scan).performClick();
        Me.pickImage(form);
        RecyclerView licences = form.findViewById(R.id.rv_special_image);
        Screens.waitFor(() -> licences.getAdapter().getItemCount() == 1, 5000);
        // One picked licence image makes one row in the list and one more stored attachment.
        assertEquals(files + 1, Backend.start().store().list("attachment.attachment").size());

        form.findViewById(R.id.iv_id_front).performClick();
        // The camera screen is not run; its result is delivered straight back to the form, marked
        // as the front of the ID card.
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("contentType", "IDCardFront"));
        // The OCR answer arrives asynchronously, so the test waits for its toast.
        Screens.waitFor(() -> "OCR service is not available".equals(ShadowToast.getTextOfLatestToast()), 5000);

        // With no front photo accepted, register is refused and no custom.apply row exists for
        // this user.
        form.findViewById(R.id.btn_register).performClick();
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Backend.start().store().find("custom.apply", "user_id", me.id));
    }

    /** The application screen shows what the review decided: pending, then passed. */
    @Test
    public void applicationStateFollowsReview() throws Exception {
        // A customer set up this way is still under review, so the picker shows 审核中 and hides the
        // apply buttons.
        String token = Me.signInWithCustomer("13900005202").token;
        Activity pending = Robolectric.buildActivity(SelectSupplierTypeActivity.class,
                new Intent().putExtra("type", "supplier")).setup().get();
        Screens.waitFor(() -> pending.findViewById(R.id.ll_tips_content).getVisibility() == View.VISIBLE, 5000);
        assertEquals("审核中", ((TextView) pending.findViewById(R.id.tv_states)).getText().toString());
        assertEquals(View.GONE, pending.findViewById(R.id.ll_apply_content).getVisibility());

        // Sets the status to 1; a new picker instance is built to load the state again.
        Accounts.post("v3/custom.custom/save", "{\"status\":1}", token);
        Activity passed = Robolectric.buildActivity(SelectSupplierTypeActivity.class,
                new Intent().putExtra("type", "supplier")).setup().get();
        Screens.waitFor(() -> "恭喜您！审核已通过".contentEquals(((TextView) passed.findViewById(R.id.tv_states)).getText()), 5000);

        // The purchaser picker shows the apply buttons for this user even though the supplier
        // review has passed.
        Activity buyer = Robolectric.buildActivity(SelectSupplierTypeActivity.class,
                new Intent().putExtra("type", "purchaser")).setup().get();
        Screens.waitFor(() -> buyer.findViewById(R.id.ll_apply_content).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, buyer.findViewById(R.id.ll_tips_content).getVisibility());
        buyer.findViewById(R.id.btn_individual).performClick();
        // The screens are matched by simple class name; the same picker instance serves both
        // buttons.
        assertEquals("ApplyPurchaserActivity", Screens.start(Screens.nextStarted()).getClass().getSimpleName());
        buyer.findViewById(R.id.btn_enterprise).performClick();
        assertEquals("ApplyEnterpriseActivity", Screens.start(Screens.nextStarted()).getClass().getSimpleName());
    }

    /**
     * The ID card capture screen hands the picture to the cloud OCR; the OCR answers unavailable, so
     * the screen stays on the camera and answers nothing to its caller.
     */
    @Test
    public void identityCaptureStaysWhenOcrUnavailable() throws Exception {
        // The intent carries type 0 and resultCode 7.
        Activity identify = Robolectric.buildActivity(IdentifyActivity.class,
                new Intent().putExtra("type", 0).putExtra("resultCode", 7)).setup().get();
        CommCameraView camera = identify.findViewById(R.id.commCameraView);
        ((CommCameraView.CommCameraLisenter) Me.field(camera, "cameraLisenter"))
                .captureSuccess(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // A loading dialog must be showing right after the capture and must close once the OCR
        // call has answered.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Screens.waitFor(() -> !loading.isShowing(), 5000);
        assertFalse(identify.isFinishing());
        // No result was set, so the code is still RESULT_CANCELED, and the 拍照 control is still on
        // screen.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(identify).getResultCode());
        assertTrue(Me.find(camera, "拍照") != null);

        // Built with no extras at all, the screen toasts 参数错误！ and finishes at once.
        Activity noType = Robolectric.buildActivity(IdentifyActivity.class).setup().get();
        assertEquals("参数错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(noType.isFinishing());
    }
}
