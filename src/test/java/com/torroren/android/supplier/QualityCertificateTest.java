/*
 * Checks the quality-certificate screen that the add-product form opens, using image uploads to
 * the test backend. The first test goes from the form into the screen, uploads one green-food
 * photo and confirms. It then hands the screen's result intent back to the form and checks what
 * the form shows. The second test opens the screen on its own, uploads into both the green and
 * organic sections and re-chooses the green photo by a long press. It checks that each section
 * still holds one image and that the names returned list both.
 */
package com.torroren.android.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.AddProductNewActivity;
import com.torroren.android.main.mvp.ui.activity.QualityCertificateActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the add-product form the supplier uploads a green-food certificate; the form shows it. */
@RunWith(RobolectricTestRunner.class)
public class QualityCertificateTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void uploadedCertificateReturnsToTheForm() throws Exception {
        Sellers.signIn("13900000051");
        Activity form = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AddProductNewActivity.class));
        form.findViewById(R.id.ll_tv_quality).performClick();
        // The started intent is kept because receiveResult below must be given the same intent to
        // route the result back to the form.
        Intent open = Screens.nextStarted();
        Activity quality = Screens.start(open);
        assertTrue(quality instanceof QualityCertificateActivity);

        quality.findViewById(R.id.tv_green_food).performClick();
        quality.findViewById(R.id.iv_green_food_upload).performClick();
        Find.pickImage(quality);
        RecyclerView uploaded = quality.findViewById(R.id.rv_green_food_upload);
        // The upload finishes asynchronously; one item in the section's list means the stored
        // photo came back.
        Screens.waitFor(() -> uploaded.getAdapter().getItemCount() == 1, 5000);
        quality.findViewById(R.id.tv_ensure).performClick();
        assertTrue(quality.isFinishing());
        // 9102 is the result code this screen finishes with, and it is passed back unchanged at
        // the form's receiveResult.
        assertEquals(9102, shadowOf(quality).getResultCode());
        Intent result = shadowOf(quality).getResultIntent();
        String url = result.getStringArrayListExtra("allImageUrl").get(0);
        // The returned image address must also appear inside qualityConfig, so the config
        // describes the uploaded file.
        assertTrue(result.getStringExtra("qualityConfig").contains(url));
        assertTrue(url.startsWith(Backend.start().baseUrl()));      // the file the server stored

        shadowOf(form).receiveResult(open, 9102, result);
        // The form lists each chosen certificate name followed by a comma, so one green
        // certificate reads 绿色食品,.
        assertEquals("绿色食品,", ((TextView) form.findViewById(R.id.tv_quality)).getText().toString());
    }

    /** A long press on the green-food photo after an organic one was uploaded chooses the green one again. */
    @Test
    public void rechosenCertificateStaysInItsSection() throws Exception {
        Sellers.signIn("13900000052");
        // The screen is started directly here, with no form behind it, because only its own result
        // is checked.
        Activity quality = Screens.start(new Intent(RuntimeEnvironment.getApplication(), QualityCertificateActivity.class));
        quality.findViewById(R.id.tv_green_food).performClick();
        quality.findViewById(R.id.iv_green_food_upload).performClick();
        Find.pickImage(quality);
        RecyclerView green = quality.findViewById(R.id.rv_green_food_upload);
        Screens.waitFor(() -> green.getAdapter().getItemCount() == 1, 5000);
        quality.findViewById(R.id.tv_organic_food).performClick();
        quality.findViewById(R.id.iv_organic_food_upload).performClick();
        Find.pickImage(quality);
        RecyclerView organic = quality.findViewById(R.id.rv_organic_food_upload);
        Screens.waitFor(() -> organic.getAdapter().getItemCount() == 1, 5000);

        View root = quality.getWindow().getDecorView();
        // Without a layout pass the RecyclerView creates no child views, so getChildAt(0) below
        // would have nothing to press. 1080 by 6000 gives both sections room.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        green.getChildAt(0).findViewById(R.id.iv_show_image).performLongClick();
        Find.pickImage(quality);
        // Green stays at one item, so the re-chosen photo replaced the first one rather than being
        // added.
        Screens.waitFor(() -> green.getAdapter().getItemCount() == 1, 5000);
        // The organic section keeps its one photo, so the re-choice did not land there.
        assertEquals(1, organic.getAdapter().getItemCount());
        quality.findViewById(R.id.tv_ensure).performClick();
        assertTrue(quality.isFinishing());
        // The names come in section order, each followed by a comma.
        assertEquals("绿色食品,有机食品,", shadowOf(quality).getResultIntent().getStringExtra("selectName"));
    }
}
