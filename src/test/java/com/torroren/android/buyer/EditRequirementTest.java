/*
 * Drives the requirement form three ways: started blank to see the checks made on the phone,
 * opened for editing from a requirement's detail, and opened by route once that requirement is
 * cancelled. A buyer, a category and one requirement are created over HTTP first, and the edit is
 * confirmed by reading the price the backend stored. Screens the app asks for are captured as
 * intents and started by the test.
 */
package com.torroren.android.buyer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.main.mvp.ui.activity.PublishRequirementActivity;
import com.torroren.android.main.mvp.ui.activity.RequirementDetailActivity;
import com.torroren.networklib.widget.CustomNavigatorBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The requirement form's checks and its edit mode: an empty form is refused on the phone, the server's
 * refusal of a price of 0 reaches the screen, and editing (from the detail's 编辑) loads the saved
 * requirement and saves the change; a cancelled requirement can no longer be edited.
 */
@RunWith(RobolectricTestRunner.class)
public class EditRequirementTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void formChecksAndEditMode() throws Exception {
        // Registered, approved and logged in, so every screen below runs in this buyer's session.
        String token = Market.account("13930001101", "武昌食堂", false).token;
        String category = Market.create("v3/goods.goods_category/create", "{\"name\":\"豆类\",\"pid\":0}", token);
        String demand = Market.demand(token, category, "黄豆", "4.0");

        Activity blank = Screens.start(new Intent(RuntimeEnvironment.getApplication(), PublishRequirementActivity.class));
        Market.click(blank.findViewById(R.id.tv_push_bt));
        // With every field empty the name message comes first, so the name is checked before the
        // description.
        assertEquals("请输入产品名称!", ShadowToast.getTextOfLatestToast());
        ((TextView) blank.findViewById(R.id.tv_name)).setText("绿豆");
        // Market.click sleeps until 1100 ms have passed since the last click on this button, so
        // the app's double-click guard keeps this one.
        Market.click(blank.findViewById(R.id.tv_push_bt));
        assertEquals("请输入需求描述!", ShadowToast.getTextOfLatestToast());

        Activity detail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RequirementDetailActivity.class).putExtra("id", demand).putExtra("type", "1"));
        Market.waitText(detail.getWindow().getDecorView(), "黄豆");
        Market.click(((CustomNavigatorBar) detail.findViewById(R.id.ll_barMenu)).getRightText());
        final Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent that the 编辑 click asks for.
        Screens.waitFor(() -> (next[0] = Screens.nextStarted()) != null, 8000);
        Activity form = Screens.start(next[0]);
        Screens.waitFor(() -> "黄豆".equals(((TextView) form.findViewById(R.id.tv_name)).getText().toString()), 8000);
        assertEquals("豆类", ((TextView) form.findViewById(R.id.tv_category)).getText().toString());
        // The address the demand helper created, shown as its region joined to the street line.
        assertEquals("湖北省-武汉市-洪山区光谷大道1号", ((TextView) form.findViewById(R.id.tv_received_address)).getText().toString());

        ((TextView) form.findViewById(R.id.tv_input_price)).setText("0");
        Market.click(form.findViewById(R.id.tv_push_bt));
        // Price 0 passes the phone's checks and is sent; the refusal comes back from the server.
        Screens.waitFor(() -> "报价必须大于0".equals(ShadowToast.getTextOfLatestToast()), 8000);
        ((TextView) form.findViewById(R.id.tv_input_price)).setText("4.6");
        Market.click(form.findViewById(R.id.tv_push_bt));
        // The form finishing means the save went through.
        Screens.waitFor(form::isFinishing, 8000);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("4.6", Backend.start().store().get("demand.demand", demand).get("price").getAsString());

        // Cancelled over HTTP with the buyer's token, outside any screen.
        com.torroren.android.Accounts.post("v3/demand.demand/cancel", "{\"id\":" + demand + "}", token);
        ARouter.getInstance().build("/purchase/add/requirement").withString("typeValue", "1").withString("id", demand).navigation();
        Screens.waitFor(() -> (next[0] = Screens.nextStarted()) != null, 8000);
        Activity late = Screens.start(next[0]);
        // The cancelled requirement still loads into the form; only the submit is refused.
        Screens.waitFor(() -> "黄豆".equals(((TextView) late.findViewById(R.id.tv_name)).getText().toString()), 8000);
        Market.click(late.findViewById(R.id.tv_push_bt));
        Screens.waitFor(() -> "该需求已结束，不能修改".equals(ShadowToast.getTextOfLatestToast()), 8000);
    }
}
