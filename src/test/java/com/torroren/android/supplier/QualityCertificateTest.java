package com.torroren.android.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
        Intent open = Screens.nextStarted();
        Activity quality = Screens.start(open);
        assertTrue(quality instanceof QualityCertificateActivity);

        quality.findViewById(R.id.tv_green_food).performClick();
        quality.findViewById(R.id.iv_green_food_upload).performClick();
        Find.pickImage(quality);
        RecyclerView uploaded = quality.findViewById(R.id.rv_green_food_upload);
        Screens.waitFor(() -> uploaded.getAdapter().getItemCount() == 1, 5000);
        quality.findViewById(R.id.tv_ensure).performClick();
        assertTrue(quality.isFinishing());
        assertEquals(9102, shadowOf(quality).getResultCode());
        Intent result = shadowOf(quality).getResultIntent();
        String url = result.getStringArrayListExtra("allImageUrl").get(0);
        assertTrue(result.getStringExtra("qualityConfig").contains(url));
        assertTrue(url.startsWith(Backend.start().baseUrl()));      // the file the server stored

        shadowOf(form).receiveResult(open, 9102, result);
        assertEquals("绿色食品,", ((TextView) form.findViewById(R.id.tv_quality)).getText().toString());
    }
}
