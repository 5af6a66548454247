/*
 * A supplier fills the disaster form and submits it, and the stored level is checked. The test
 * then reads the history screen that opens next and the report's detail. After that, a regulator
 * account opens the prevention screen and must find the report and the reporter's name. The
 * disaster types are stored once for the class, so the type picker lists 洪涝, 旱灾 and 病虫害 in that
 * order.
 */
package com.torroren.android.regulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.Wallet;
import com.torroren.android.main.mvp.ui.activity.DisasterPreventionActivity;
import com.torroren.android.main.mvp.ui.activity.DisasterReportActivity;
import com.torroren.android.main.mvp.ui.activity.DisasterReportHistoryActivity;
import com.torroren.android.main.mvp.ui.activity.DisasterReportHistoryDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Disaster reports ("/suplier/disasterreport/add"): a supplier reports a flood, finds it in the history and its
 * detail, and the regulator sees it with the reporter under 洪涝 (DisasterPreventionActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class DisasterReportTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
        // Entry 0 of this list, 洪涝, is what the type picker's index 0 selects and what the history
        // shows.
        Reg.record("regulator.regulator_disaster_type", "{\"type\":1,\"content\":[\"洪涝\",\"旱灾\",\"病虫害\"]}");
    }

    @Test
    public void supplierReportsAndRegulatorSeesIt() throws Exception {
        Reg.supplier("13960000041");
        ARouter.getInstance().build("/suplier/disasterreport/add").navigation();
        Activity form = Screens.start(Wallet.next());
        assertTrue(form instanceof DisasterReportActivity);
        Reg.pick(form.findViewById(R.id.ll_tv_select_type), 0);
        // The level wheel is set to index 1, and the stored record must then hold level "2".
        Reg.pick(form.findViewById(R.id.ll_tv_select_leave), 1);
        Reg.type(form, R.id.tv_disaster_place, "新洲区旧街镇");
        // With no wheel indexes given, the date picker is confirmed at its default, which the
        // detail later shows as today's date.
        Reg.pick(form.findViewById(R.id.ll_tv_select_disaster_time));
        Reg.type(form, R.id.tv_detail, "暴雨致三百亩稻田被淹");
        form.findViewById(R.id.tv_push_bt).performClick();
        Screens.waitFor(form::isFinishing, 10000);
        Sellers.toast("上报成功！");
        // Uses the same yyyy-MM-dd pattern in which the detail shows the happening time.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("2", Backend.start().store().find("regulator.regulator_disaster", "content", "暴雨致三百亩稻田被淹")
                .get("level").getAsString());

        // After the submit, the next intent from Wallet must lead to the history screen.
        Activity history = Screens.start(Wallet.next());
        assertTrue(history instanceof DisasterReportHistoryActivity);
        Reg.waitText(history, "洪涝");
        Sellers.clickRow(Reg.waitText(history, "暴雨致三百亩稻田被淹"));
        Activity detail = Screens.start(Wallet.next());
        assertTrue(detail instanceof DisasterReportHistoryDetailActivity);
        Reg.waitText(detail, "新洲区旧街镇");
        assertEquals(today, Reg.text(detail, R.id.tv_disaster_happen_time));
        // The reporter is shown by the supplier's customer name, 供货户 followed by the mobile.
        assertEquals("供货户13960000041", Reg.text(detail, R.id.tv_disaster_report_user));

        Reg.regulator("13960000042", "新洲区农业局");
        Activity regulator = Reg.start(DisasterPreventionActivity.class);
        Reg.waitText(regulator, "暴雨致三百亩稻田被淹");
        // On the regulator's list the reporter's name is wrapped in 【】.
        Reg.waitText(regulator, "【供货户13960000041】");
    }
}
