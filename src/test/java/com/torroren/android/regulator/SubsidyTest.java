/*
 * Covers the subsidy flow from start to finish. A supplier fills in the form opened by route, and
 * the application shows as pending with its amount. A regulator approves it on the review screen,
 * and the supplier, signed in again, finds it under the passed tab with the amount in its detail.
 * The class setup seeds the subsidy types and a two-level policy tree that the form's pickers
 * read. The second test picks a policy that has no children.
 */
package com.torroren.android.regulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.Wallet;
import com.torroren.android.main.mvp.ui.activity.SubsidyApplicationActivity;
import com.torroren.android.main.mvp.ui.activity.SubsidyApplicationHistoryActivity;
import com.torroren.android.main.mvp.ui.activity.SubsidyApprovalActivity;
import com.torroren.android.main.mvp.ui.activity.SubsidyReviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Subsidies ("/suplier/subsidyapplication/add"): a supplier applies, the application waits in the history, the
 * regulator approves it (SubsidyApprovalActivity, SubsidyReviewActivity) and the supplier's detail shows it passed.
 */
@RunWith(RobolectricTestRunner.class)
public class SubsidyTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
        // Two subsidy types; the form's type picker below takes index 0, 種植补贴.
        Reg.record("regulator.regulator_subsidy_type", "{\"type\":1,\"content\":[\"种植补贴\",\"农机购置补贴\"]}");
        Reg.record("regulator.regulator_policy_pv_type", "{\"name\":\"农机购置政策\",\"pid\":0}");   // no sub-policies; listed second
        // The returned id of 惠农政策 becomes the pid of 耕地地力保护补贴办法, which makes that policy its only
        // child.
        long pid = Reg.record("regulator.regulator_policy_pv_type", "{\"name\":\"惠农政策\",\"pid\":0}");
        Reg.record("regulator.regulator_policy_pv_type", "{\"name\":\"耕地地力保护补贴办法\",\"pid\":" + pid + "}");
    }

    @Test
    public void supplierAppliesAndRegulatorApproves() throws Exception {
        Reg.supplier("13960000051");
        ARouter.getInstance().build("/suplier/subsidyapplication/add").navigation();
        Activity form = Screens.start(Wallet.next());
        assertTrue(form instanceof SubsidyApplicationActivity);
        Reg.type(form, R.id.tv_subsidy_title, "早稻种植补贴申请");
        Reg.pick(form.findViewById(R.id.ll_tv_select_type), 0);
        Reg.type(form, R.id.tv_subsidy_num, "1500");
        // Index 0 is 惠农政策 and its child 0 is 耕地地力保护补贴办法, as the basis the review screen shows
        // confirms.
        Reg.pick(form.findViewById(R.id.ll_tv_select_policy), 0, 0);
        Reg.type(form, R.id.tv_detail, "种植早稻一百亩");
        form.findViewById(R.id.tv_push_bt).performClick();
        // The form finishes on a successful submit; the success toast and the history screen
        // follow.
        Screens.waitFor(form::isFinishing, 10000);
        Sellers.toast("提交成功！");
        Activity history = Screens.start(Wallet.next());
        assertTrue(history instanceof SubsidyApplicationHistoryActivity);
        // The amount 1500 is shown as 1500元, and the state as 待审批.
        Reg.waitRow(history, "1500元");
        Reg.waitRow(history, "待审批");

        Reg.regulator("13960000052", "汉南区农业局");
        Activity approval = Reg.start(SubsidyApprovalActivity.class);
        // The approval row names the applicant as 供货户 followed by the phone number.
        Reg.waitRow(approval, "供货户13960000051");
        Sellers.clickRow(Reg.waitRow(approval, "种植早稻一百亩"));
        Activity review = Screens.start(Wallet.next());
        assertTrue(review instanceof SubsidyReviewActivity);
        assertEquals("耕地地力保护补贴办法", Reg.text(review, R.id.tv_subsidy_basis));
        Reg.type(review, R.id.et_subsidy_reason, "材料齐全");
        review.findViewById(R.id.btn_agree).performClick();
        Screens.waitFor(review::isFinishing, 10000);
        Sellers.toast("操作成功！");

        Accounts.signIn(RuntimeEnvironment.getApplication(), "13960000051", "pw123456");
        Activity mine = Reg.start(SubsidyApplicationHistoryActivity.class);
        ((TabLayout) mine.findViewById(R.id.mytab)).getTabAt(2).select();
        Reg.waitRow(mine, "已通过");
        Sellers.clickRow(Reg.waitRow(mine, "早稻种植补贴申请"));
        Activity detail = Screens.start(Wallet.next());
        Reg.waitText(detail, "1500元");
        // The detail screen puts the status in tv_disaster_place.
        assertEquals("已通过", Reg.text(detail, R.id.tv_disaster_place));
    }

    /** A policy with no sub-policies is chosen as it is. */
    @Test
    public void aPolicyWithoutSubPoliciesIsChosen() throws Exception {
        Reg.supplier("13960000053");
        ARouter.getInstance().build("/suplier/subsidyapplication/add").navigation();
        Activity form = Screens.start(Wallet.next());
        // Index 1 is 农机购置政策. It has no children, so one index is enough, and its name becomes the
        // selected policy.
        Reg.pick(form.findViewById(R.id.ll_tv_select_policy), 1);
        assertEquals("农机购置政策", Reg.text(form, R.id.tv_select_policy));
    }
}
