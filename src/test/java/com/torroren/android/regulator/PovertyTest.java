/*
 * A supplier opens the poverty page, which starts with its empty message. The supplier adds a
 * record of 12 households through the add dialog and its confirmation. The test checks the row and
 * the stored record, then deletes the record and sees the empty message again.
 */
package com.torroren.android.regulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.Wallet;
import com.torroren.android.main.mvp.ui.activity.PovertyActivity;
import com.torroren.networklib.widget.CustomNavigatorBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The poverty-relief page ("/suplier/Poverty/page"): a supplier records how many households it helps, then deletes it. */
@RunWith(RobolectricTestRunner.class)
public class PovertyTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void supplierAddsAndDeletesPovertyRecord() throws Exception {
        Reg.supplier("13960000071");
        ARouter.getInstance().build("/suplier/Poverty/page").navigation();
        Activity page = Screens.start(Wallet.next());
        assertTrue(page instanceof PovertyActivity);
        Reg.waitText(page, "没有 扶贫 信息!");
        CustomNavigatorBar bar = page.findViewById(R.id.ll_barMenu);
        assertEquals("添加", bar.getRightText().getText().toString());   // the layout's app:rightText
        bar.getRightText().performClick();
        // Waits up to 5 seconds for the add dialog to show before filling it.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_phone)).setText("12");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_bt).performClick();
        // A confirmation dialog follows, and its 确定 is clicked.
        Reg.dialogClick("确定");
        Sellers.toast("操作成功!");
        Reg.waitRow(page, "带动扶贫人数:12户");
        // Looks up the stored record by its num, which shows the count reached the backend.
        assertEquals("12", Backend.start().store().find("custom.poverty", "num", "12").get("num").getAsString());

        Reg.waitRow(page, "带动扶贫人数:12户");
        // btnDelete is found from the screen's root, and it asks for confirmation before the
        // record goes.
        page.findViewById(R.id.btnDelete).performClick();
        Reg.dialogClick("确定");
        Reg.waitText(page, "没有 扶贫 信息!");
    }
}
