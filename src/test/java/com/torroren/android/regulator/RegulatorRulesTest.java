/*
 * Checks rules of the regulator and reporting screens against the backend. Forms reject incomplete
 * input without storing anything. The subsidy tabs on both sides split records by review state,
 * and histories list only the caller's records. A review that a colleague has already made is
 * refused while the screen stays open, and the policy list loads further pages on pull-up. Records
 * are created directly through post, which fails the test unless the response code is "200".
 * stored counts the records kept under the nouns in NOUNS, so a test can show that nothing was
 * written.
 */
package com.torroren.android.regulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.google.gson.JsonObject;
import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.Wallet;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.ui.activity.DisasterReportActivity;
import com.torroren.android.main.mvp.ui.activity.DisasterReportHistoryActivity;
import com.torroren.android.main.mvp.ui.activity.InfoReportDetailActivity;
import com.torroren.android.main.mvp.ui.activity.PovertyActivity;
import com.torroren.android.main.mvp.ui.activity.PublishInfoActivity;
import com.torroren.android.main.mvp.ui.activity.PublishingPolicyActivity;
import com.torroren.android.main.mvp.ui.activity.SubsidyApplicationActivity;
import com.torroren.android.main.mvp.ui.activity.SubsidyApplicationHistoryActivity;
import com.torroren.android.main.mvp.ui.activity.SubsidyApprovalActivity;
import com.torroren.android.main.mvp.ui.activity.SubsidyReviewActivity;
import com.torroren.android.main.mvp.ui.fragment.SubsidyApplicationHistoryFragment;
import com.torroren.android.main.mvp.ui.fragment.SubsidyApprovalFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The rules the regulator's and the reporting screens rest on: required input, review states, own records, stale reviews, paging. */
@RunWith(RobolectricTestRunner.class)
public class RegulatorRulesTest {
    /**
     * The store keys that stored() sums. A form that wrote anything under one of these nouns would
     * change the total that formsRefuseIncompleteInput compares.
     */
    private static final String[] NOUNS = {"regulator.regulator_policy", "regulator.regulator_news",
            "regulator.regulator_disaster", "regulator.regulator_subsidy"};

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    /**
     * Asserts code "200", using the whole response as the failure message. Returns result.id when
     * result is a JSON object and null otherwise.
     */
    private static String post(String path, String json, String token) throws Exception {
        JsonObject r = Accounts.post(path, json, token);
        assertEquals(r.toString(), "200", r.get("code").getAsString());
        return r.get("result").isJsonObject() ? r.getAsJsonObject("result").get("id").getAsString() : null;
    }

    /**
     * Files a 种植补贴 application as the token's owner. The content is the title plus 说明, which is
     * the text the rows show, so the title 甲-通过 appears as 甲-通过说明.
     */
    private static String apply(String token, String title) throws Exception {
        return post("v3/regulator.regulator_subsidy/create", "{\"params\":{\"title\":\"" + title + "\",\"type\":\"种植补贴\","
                + "\"amount\":\"800\",\"basis\":\"耕地地力保护补贴办法\",\"content\":\"" + title + "说明\"}}", token);
    }

    private static int stored() throws Exception {
        int n = 0;
        // Adds up the list sizes of all four nouns; with no write in between, the totals before
        // and after are equal.
        for (String noun : NOUNS) n += Backend.start().store().list(noun).size();
        return n;
    }

    @Test
    public void formsRefuseIncompleteInput() throws Exception {
        Reg.regulator("13960000101", "东西湖区农业局");
        int before = stored();
        // Each form is submitted with a required field left empty, and the latest toast names the
        // missing input. The info and subsidy forms get a title first, so their check goes on to
        // the missing type.
        Reg.start(PublishingPolicyActivity.class).findViewById(R.id.tv_push_bt).performClick();
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
        Activity info = Reg.start(PublishInfoActivity.class);
        Reg.type(info, R.id.tv_info_title, "通知");
        info.findViewById(R.id.tv_push_bt).performClick();
        assertEquals("请选择信息类型", ShadowToast.getTextOfLatestToast());
        Reg.start(DisasterReportActivity.class).findViewById(R.id.tv_push_bt).performClick();
        assertEquals("请选择灾情类型", ShadowToast.getTextOfLatestToast());
        Activity subsidy = Reg.start(SubsidyApplicationActivity.class);
        Reg.type(subsidy, R.id.tv_subsidy_title, "补贴");
        subsidy.findViewById(R.id.tv_push_bt).performClick();
        assertEquals("请选择补贴类型!", ShadowToast.getTextOfLatestToast());
        // A blank pending application whose images list is set to an empty list is passed as the
        // info extra. Disagreeing without a reason must then be refused.
        AddInfoReportData.SubsidyApprovalListResult.SubsidyApprovalList pending = new AddInfoReportData.SubsidyApprovalListResult.SubsidyApprovalList();
        pending.images = new ArrayList<>();
        Activity review = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SubsidyReviewActivity.class).putExtra("info", pending));
        review.findViewById(R.id.btn_disagree).performClick();
        assertEquals("请填写拒绝原因/整改措施！", ShadowToast.getTextOfLatestToast());
        // After five refused submissions the stored total is unchanged, so none of the forms wrote
        // a record.
        assertEquals(before, stored());
    }

    @Test
    public void subsidyTabsFollowTheReview() throws Exception {
        String supplier = Reg.supplier("13960000111").token;
        // Three applications from one supplier: one is approved with status 1, one is refused with
        // status -1, and one stays pending.
        String passed = apply(supplier, "甲-通过"), refused = apply(supplier, "乙-驳回");
        apply(supplier, "丙-待审");
        String regulator = Reg.regulator("13960000112", "江岸区农业局").token;
        post("v3/regulator.regulator_subsidy/review", "{\"id\":\"" + passed + "\",\"status\":\"1\",\"reason\":\"同意\"}", regulator);
        post("v3/regulator.regulator_subsidy/review", "{\"id\":\"" + refused + "\",\"status\":\"-1\",\"reason\":\"缺少种植证明\"}", regulator);

        Activity approval = Reg.start(SubsidyApprovalActivity.class);
        // Waits until the refused application is listed under status 1 and the pending one under
        // status 0. Together with the checks below, this shows that status 1 holds both approved
        // and refused records, while status 0 holds only the pending one.
        Screens.waitFor(() -> Reg.rowsOf(approval, SubsidyApprovalFragment.class, "status", 1).contains("乙-驳回说明")
                && Reg.rowsOf(approval, SubsidyApprovalFragment.class, "status", 0).contains("丙-待审说明"), 10000);
        List<String> todo = Reg.rowsOf(approval, SubsidyApprovalFragment.class, "status", 0);
        assertTrue(todo.toString(), todo.contains("丙-待审说明") && !todo.contains("甲-通过说明") && !todo.contains("乙-驳回说明"));
        assertTrue(Reg.rowsOf(approval, SubsidyApprovalFragment.class, "status", 1).contains("甲-通过说明"));
        Sellers.clickRow(Reg.waitRow(approval, "乙-驳回说明"));
        Activity done = Screens.start(Wallet.next());
        // The refused record's detail shows 未通过 and the regulator's reason, and bb_bt is gone.
        assertEquals("未通过", Reg.text(done, R.id.tv_subsidy_status));
        assertEquals("缺少种植证明", Reg.text(done, R.id.et_subsidy_reason));
        assertEquals(View.GONE, done.findViewById(R.id.bb_bt).getVisibility());

        // Signs in again as the supplier, whose history has separate tabs for states 0, 1 and -1.
        Accounts.signIn(RuntimeEnvironment.getApplication(), "13960000111", "pw123456");
        Activity history = Reg.start(SubsidyApplicationHistoryActivity.class);
        String[][] tabs = {{"0", "丙-待审"}, {"1", "甲-通过"}, {"-1", "乙-驳回"}};
        for (int i = 0; i < tabs.length; i++) {
            ((TabLayout) history.findViewById(R.id.mytab)).getTabAt(i + 1).select();
            String state = tabs[i][0], title = tabs[i][1];
            Screens.waitFor(() -> Reg.rowsOf(history, SubsidyApplicationHistoryFragment.class, "state", state).contains(title), 10000);
            List<String> rows = Reg.rowsOf(history, SubsidyApplicationHistoryFragment.class, "state", state);
            // other == tabs[i] compares references and is true only for the current row. Each tab
            // must therefore show its own title and neither of the other two.
            for (String[] other : tabs) assertEquals(rows.toString(), other == tabs[i], rows.contains(other[1]));
        }
    }

    @Test
    public void historiesShowOnlyTheCallersOwnRecords() throws Exception {
        // The other supplier files a disaster report and a poverty record; the supplier created
        // second files only a disaster report.
        String other = Reg.supplier("13960000121").token;
        post("v3/regulator.regulator_disaster/create", "{\"params\":{\"type\":\"旱灾\",\"content\":\"别家旱情\",\"time\":\"2024-06-01\"}}", other);
        post("v3/custom.poverty/create", "{\"num\":\"7\"}", other);
        String mine = Reg.supplier("13960000122").token;
        post("v3/regulator.regulator_disaster/create", "{\"params\":{\"type\":\"霜冻\",\"content\":\"本家霜冻\",\"time\":\"2024-06-02\"}}", mine);

        Activity history = Reg.start(DisasterReportHistoryActivity.class);
        Reg.waitRow(history, "本家霜冻");
        // Searches every text in the window, not only the rows, so the other supplier's report
        // must be absent anywhere on the screen.
        assertFalse(Reg.texts(history.getWindow().getDecorView()).contains("别家旱情"));
        // Only the other supplier created a poverty record, so this screen must show its empty
        // message.
        Reg.waitText(Reg.start(PovertyActivity.class), "没有 扶贫 信息!");
    }

    @Test
    public void staleReviewsAreRefused() throws Exception {
        String supplier = Reg.supplier("13960000131").token;
        String subsidy = apply(supplier, "丁-重复审核");
        // A goods report is created and then updated by id; check_report below acts on this
        // record.
        String report = post("v3/goods.goods_report/create", "{\"goods_name\":\"莲藕\",\"sku_name\":\"九孔藕\",\"catid\":1}", supplier);
        post("v3/goods.goods_report/update", "{\"id\":" + report + "}", supplier);
        String colleague = Reg.regulator("13960000132", "汉阳区农业局").token;
        // A second regulator is logged in after the colleague. The screens below are started after
        // this login, and the colleague's token is used only for the direct posts.
        Reg.regulator("13960000133", "汉阳区农业局二科");

        Activity approval = Reg.start(SubsidyApprovalActivity.class);
        Sellers.clickRow(Reg.waitRow(approval, "丁-重复审核说明"));
        Activity review = Screens.start(Wallet.next());
        Intent check = new Intent(RuntimeEnvironment.getApplication(), InfoReportDetailActivity.class)
                .putExtra("id", report).putExtra("type", "1").putExtra("ischecked", "1");
        Activity detail = Screens.start(check);
        Reg.waitText(detail, "九孔藕");
        // The colleague reviews both records after the two screens have loaded them, so each
        // screen still holds the record as pending.
        post("v3/regulator.regulator_subsidy/review", "{\"id\":\"" + subsidy + "\",\"status\":\"1\",\"reason\":\"同意\"}", colleague);
        post("v3/regulator.production/check_report", "{\"id\":\"" + report + "\",\"status\":1}", colleague);

        Reg.type(review, R.id.et_subsidy_reason, "同意");
        review.findViewById(R.id.btn_agree).performClick();
        // The refusal shows as a toast, and the review screen does not finish.
        Sellers.toast("该申请已审核");
        assertFalse(review.isFinishing());
        detail.findViewById(R.id.btn_agree).performClick();
        Sellers.toast("该信息不在待审核状态");
        assertFalse(detail.isFinishing());
    }

    @Test
    public void policyTabLoadsMorePagesOnPullUp() throws Exception {
        String token = Reg.regulator("13960000141", "青山区农业局").token;
        // Twelve 服务 policies, titled 服务政策1 to 服务政策12.
        for (int i = 1; i <= 12; i++)
            post("v3/regulator.regulator_policy/create", "{\"params\":{\"type\":\"服务\",\"title\":\"服务政策" + i + "\",\"content\":\"-\"}}", token);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/supervise/agriculturalpolicy/home").navigation();
        Activity home = Screens.start(Wallet.next());
        ((TabLayout) home.findViewById(R.id.mytab)).getTabAt(3).select();
        Reg.waitRow(home, "服务政策12");
        // The first load has 服务政策12 but not 服务政策2, so the twelve records do not all arrive in one
        // page.
        assertFalse(Reg.texts(home.getWindow().getDecorView()).contains("服务政策2"));
        View list = null;
        // The list behind tab 3 is the fragment whose state argument is "3"; fragments without
        // arguments are skipped by the null check.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) home).getSupportFragmentManager().getFragments())
            if ("3".equals(f.getArguments() == null ? null : f.getArguments().getString("state"))) list = f.getView().findViewById(R.id.refreshLayout);
        // After the pull-up, the lower-numbered titles that were missing before must appear.
        Screens.pull(list, true);
        Reg.waitRow(home, "服务政策1");
        Reg.waitRow(home, "服务政策2");
    }
}
