/*
 * Walks an information report from a supplier to a regulator's approval. The supplier opens the
 * report list and adds a report through the form, choosing a stored subcategory on the category
 * screen and units and a location from pickers. The supplier then reports the saved row. The
 * regulator finds the row unreviewed, checks its detail fields and agrees, after which the stored
 * report's status is 1. Units are stored once for the class, and the app's asset SQL is loaded
 * before any picker needs region data.
 */
package com.torroren.android.regulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.Wallet;
import com.torroren.android.main.db.DBAssetsSql;
import com.torroren.networklib.utils.SharedPreHelper;
import com.torroren.android.main.mvp.ui.activity.AddInfoReportActivity;
import com.torroren.android.main.mvp.ui.activity.InfoReportActivity;
import com.torroren.android.main.mvp.ui.activity.InfoReportDetailActivity;
import com.torroren.android.main.mvp.ui.activity.InfoReportTypeActivity;
import com.torroren.android.main.mvp.ui.activity.SelectSysCategotyListActivity;
import com.torroren.networklib.widget.CustomNavigatorBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Information reports ("/suplier/inforeport/list"): a supplier adds its production information and reports it;
 * the regulator finds it unreviewed (InfoReportTypeActivity), checks it in the detail, and it moves to reviewed.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoReportTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
        // Both units are type 2 and active, so both are offered by the form's unit pickers.
        Reg.record("setting.unit", "{\"key\":\"斤\",\"type\":2,\"status\":1}");
        Reg.record("setting.unit", "{\"key\":\"亩\",\"type\":2,\"status\":1}");     // newest first: 亩 then 斤
    }

    @Test
    public void supplierReportsAndRegulatorChecks() throws Exception {
        // Loads the app's SQL from its assets; the location picker below reads from this data.
        DBAssetsSql.executeAssetsSQL(RuntimeEnvironment.getApplication());
        // Polls the shared preference flag, for up to 10 seconds, until it reads true before any
        // location is picked.
        Screens.waitFor(() -> SharedPreHelper.getBooleanSF(RuntimeEnvironment.getApplication(), "SGY_ADDRESS_ISSAVE_0621"), 10000);
        Reg.supplier("13960000081");
        // A subcategory 薯类 under the existing 粮油 category, so the category screen is clicked
        // through two levels.
        Reg.record("goods.goods_category", "{\"name\":\"薯类\",\"status\":1,\"pid\":" + Sellers.category("粮油") + "}");
        ARouter.getInstance().build("/suplier/inforeport/list").navigation();
        Activity list = Screens.start(Wallet.next());
        assertTrue(list instanceof InfoReportActivity);
        ((CustomNavigatorBar) list.findViewById(R.id.ll_barMenu)).getRightText().performClick();
        // This intent is kept so the form's result can later be delivered to the list as the reply
        // to it.
        Intent add = Wallet.next();
        Activity form = Screens.start(add);
        assertTrue(form instanceof AddInfoReportActivity);
        Reg.type(form, R.id.tv_name, "红薯");
        Reg.type(form, R.id.tv_sku_name, "西瓜红");
        Reg.type(form, R.id.tv_special, "薯块均匀 无病虫害");          // sent URL-encoded
        form.findViewById(R.id.ll_tv_catid).performClick();
        Intent pick = Wallet.next();
        assertEquals(SelectSysCategotyListActivity.class.getName(), pick.getComponent().getClassName());
        // The category screen is built directly from the intent. Its controller is kept so the
        // screen can be torn down once it finishes.
        ActivityController<SelectSysCategotyListActivity> picker = Robolectric.buildActivity(SelectSysCategotyListActivity.class, pick).setup();
        Activity categories = picker.get();
        Sellers.clickRow(Reg.waitText(categories, "粮油"));
        Sellers.clickRow(Reg.waitText(categories, "薯类"));
        ((CustomNavigatorBar) categories.findViewById(R.id.ll_barMenu)).getRightText().performClick();
        assertTrue(categories.isFinishing());
        picker.pause().stop().destroy();                    // as Android ends a finished screen
        // Polls for up to 5 seconds until the chosen category appears on the form.
        Screens.waitFor(() -> "薯类".equals(Reg.text(form, R.id.tv_catid)), 5000);
        Reg.type(form, R.id.tv_input_plant, "50");
        // Given the newest-first order, index 0 is 亩 here and index 1 below is 斤. The list
        // therefore shows 规模：50亩 and 预计产量：2000斤.
        Reg.pick(form.findViewById(R.id.ll_tv_scale_unit), 0);
        Reg.type(form, R.id.tv_input_production, "2000");
        Reg.pick(form.findViewById(R.id.ll_stock_num_unit), 1);
        // The brand picker is confirmed at its default position.
        Reg.pick(form.findViewById(R.id.ll_tv_barnd));
        // Picks the first entry on each of the three wheels, which reads back as 北京市-北京市-东城区.
        Reg.pick(form.findViewById(R.id.ll_base_location), 0, 0, 0);
        assertEquals("北京市-北京市-东城区", Reg.text(form, R.id.tv_base_location));
        form.findViewById(R.id.tv_push_bt).performClick();
        Screens.waitFor(form::isFinishing, 10000);
        // Delivers the form's result to the list as the reply to the add intent, so the list shows
        // the new row.
        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Reg.waitRow(list, "规模：50亩");
        Reg.waitRow(list, "预计产量：2000斤");
        Reg.waitRow(list, "薯块均匀 无病虫害");
        // Clicks the row's 上报 control, after which the same row must show 已上报.
        Reg.waitRow(list, "上报").performClick();
        Sellers.toast("上报成功！");
        Reg.waitRow(list, "已上报");

        Reg.regulator("13960000082", "东城区农业局");
        Activity review = Reg.start(InfoReportTypeActivity.class);
        Reg.waitRow(review, "规模：50亩");
        Reg.waitRow(review, "预计产量：2000斤");                    // the output in its own unit, not the area's
        Sellers.clickRow(Reg.waitRow(review, "品种：西瓜红"));
        Activity detail = Screens.start(Wallet.next());
        assertTrue(detail instanceof InfoReportDetailActivity);
        Reg.waitText(detail, "2000");
        assertEquals("斤", Reg.text(detail, R.id.stock_num_unit));
        assertEquals("薯类", Reg.text(detail, R.id.tv_catid));
        assertEquals("北京市-北京市-东城区", Reg.text(detail, R.id.tv_base_location));
        assertEquals("薯块均匀 无病虫害", Reg.text(detail, R.id.tv_special));
        // The review panel with the agree button must be visible to the regulator.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_review).getVisibility());
        detail.findViewById(R.id.btn_agree).performClick();
        Screens.waitFor(detail::isFinishing, 10000);
        Sellers.toast("操作成功！");
        // Agreeing must set the stored report's status to 1.
        assertEquals(1, Backend.start().store().find("goods.goods_report", "goods_name", "红薯").get("status").getAsInt());
    }
}
