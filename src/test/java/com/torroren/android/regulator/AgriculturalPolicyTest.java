/*
 * Drives the regulator's policy flow against the local backend. It stores a regulator account and
 * a two-level type tree, and writes a PDF to external storage. It then fills the form behind the
 * policy home's bar, attaches the file through the folder screen and submits. The stored policy
 * and its attachment are read back from the backend's store. A fresh policy home is then opened to
 * find the title under its type's tab and check the detail intent.
 */
package com.torroren.android.regulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.Wallet;
import com.torroren.android.main.mvp.ui.activity.FolderActivity;
import com.torroren.android.main.mvp.ui.activity.PublishingPolicyActivity;
import com.torroren.networklib.widget.CustomNavigatorBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Agricultural policy ("/supervise/agriculturalpolicy/home"): the regulator publishes a policy with a file, its tab lists it. */
@RunWith(RobolectricTestRunner.class)
public class AgriculturalPolicyTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    /**
     * Routes to the policy home with index 0 and starts the screen from the intent Wallet.next()
     * returns. Each call gives a new screen, so the second call lists what was saved in between.
     */
    private static Activity policyHome() throws Exception {
        ARouter.getInstance().build("/supervise/agriculturalpolicy/home").withInt("index", 0).navigation();
        return Screens.start(Wallet.next());
    }

    @Test
    public void regulatorPublishesPolicyWithFile() throws Exception {
        Reg.regulator("13960000011", "江夏区农业局");
        // The parent type's id becomes the pid of the four tab types, so the form's type picker
        // gets two levels.
        long kinds = Reg.record("regulator.regulator_policy_type", "{\"name\":\"政策分类\",\"pid\":0}");
        for (String tab : new String[]{"产业", "补贴", "扶贫", "服务"})
            Reg.record("regulator.regulator_policy_type", "{\"name\":\"" + tab + "\",\"pid\":" + kinds + "}");
        // The folder screen must find this file by its name, so it is written, and read permission
        // granted, before the form opens.
        File doc = new File(Environment.getExternalStorageDirectory(), "docs/稻谷补贴细则.pdf");
        doc.getParentFile().mkdirs();
        Files.write(doc.toPath(), "%PDF-1.4 subsidy".getBytes("UTF-8"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        Activity home = policyHome();
        ((CustomNavigatorBar) home.findViewById(R.id.ll_barMenu)).getRightImage().performClick();
        Activity form = Screens.start(Wallet.next());
        assertTrue(form instanceof PublishingPolicyActivity);
        Reg.type(form, R.id.tv_news_title, "2024年稻谷补贴政策");
        Reg.type(form, R.id.tv_special, "每亩补贴120元");
        // First wheel index 0 is the parent 政策分类; second wheel index 1 is the second child stored,
        // 补贴.
        Reg.pick(form.findViewById(R.id.ll_tv_news_type), 0, 1);
        assertEquals("补贴", Reg.text(form, R.id.tv_news_type));
        form.findViewById(R.id.tv_upload_file).performClick();
        Intent chooser = Wallet.next();
        Activity folder = Screens.start(chooser);
        assertTrue(folder instanceof FolderActivity);
        Sellers.clickRow(Reg.waitText(folder, "稻谷补贴细则.pdf"));
        assertTrue(folder.isFinishing());
        // Hands the folder's result code and intent to the form as the reply to the chooser
        // intent, because the folder screen was started on its own rather than by the form.
        shadowOf(form).receiveResult(chooser, shadowOf(folder).getResultCode(), shadowOf(folder).getResultIntent());
        // Waits for the loading dialog to close before the form is submitted.
        Reg.quiet();

        form.findViewById(R.id.tv_push_bt).performClick();
        Screens.waitFor(form::isFinishing, 10000);
        Sellers.toast("发布成功！");
        JsonObject saved = Backend.start().store().find("regulator.regulator_policy", "title", "2024年稻谷补贴政策");
        assertEquals("补贴", saved.get("type").getAsString());
        JsonObject file = Backend.start().store().find("attachment.attachment", "name", "稻谷补贴细则.pdf");
        // The policy's file field must be a JSON array holding the stored attachment's url, e.g.
        // ["<that url>"].
        assertEquals("[\"" + file.get("url").getAsString() + "\"]", saved.get("file").toString());

        Activity again = policyHome();
        ((TabLayout) again.findViewById(R.id.mytab)).getTabAt(1).select();
        Sellers.clickRow(Reg.waitText(again, "2024年稻谷补贴政策"));
        Intent page = Wallet.next();
        assertTrue(page.getStringExtra("url").contains("regulator/policy/detail"));
        assertEquals("2024年稻谷补贴政策", page.getStringExtra("titleName"));
    }
}
