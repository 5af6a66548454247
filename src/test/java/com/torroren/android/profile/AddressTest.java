/*
 * Drives a signed-in customer's address list and address form against the backend started once for
 * the class, then checks both what the screens show and what the backend stored. Each test signs
 * in with its own mobile number, and the store is filtered by that user's id, not counted over the
 * whole table. Picking an area needs the bundled SQL assets to have been run first and the
 * SGY_ADDRESS_ISSAVE_0621 preference to have turned true; only then does the add helper tap the
 * area row and confirm whatever the picker offers.
 */
package com.torroren.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.main.db.DBAssetsSql;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.ui.activity.MyAddressListActivity;
import com.torroren.networklib.utils.SharedPreHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Runs once before the tests; later calls to Backend.start() in the tests are made to reach
     * its store.
     */
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    /** Adds two addresses (picking the area), makes the second the default, edits the first, deletes it. */
    @Test
    public void addEditSetDefaultDelete() throws Exception {
        // The returned id is kept to filter the stored addresses down to this user's at the end.
        LoginData.LoginResult me = Me.signInWithCustomer("13900005001");
        // Loads the area data that the area picker in add() reads, then waits up to 5 s for the
        // flag recording it was saved.
        DBAssetsSql.executeAssetsSQL(RuntimeEnvironment.getApplication());
        Screens.waitFor(() -> SharedPreHelper.getBooleanSF(RuntimeEnvironment.getApplication(), "SGY_ADDRESS_ISSAVE_0621"), 5000);
        Activity list = Robolectric.buildActivity(MyAddressListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.mmRvAddressList);

        // The first address is saved as default; the second has its default box turned off in
        // add().
        add(list, "张三", "中关村大街1号", true);
        add(list, "李四", "珞喻路2号", false);
        // The list puts the newest row first: after adding 张三 then 李四, row 0 is 李四 and row 1 is
        // 张三, the default, so only row 1 shows the default tag.
        Screens.waitFor(() -> count(rows) == 2, 5000);
        assertEquals("李四", text(Me.row(rows, 0), R.id.tv_name));
        assertEquals(View.VISIBLE, Me.row(rows, 1).findViewById(R.id.tv_default_address).getVisibility());
        assertEquals(View.GONE, Me.row(rows, 0).findViewById(R.id.tv_default_address).getVisibility());

        // Making row 0 (李四) the default must move the tag: the wait needs both the success toast
        // and the tag on row 0, and the next line checks row 1 lost it.
        Me.row(rows, 0).findViewById(R.id.btnUnRead).performClick();
        Screens.waitFor(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast())
                && Me.row(rows, 0).findViewById(R.id.tv_default_address).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, Me.row(rows, 1).findViewById(R.id.tv_default_address).getVisibility());

        // Row 1 is still 张三; tapping its card opens the edit form, which should show the area
        // picked when it was added.
        Me.row(rows, 1).findViewById(R.id.cd_child).performClick();
        Activity edit = Screens.start(Screens.nextStarted());
        assertEquals("北京市-北京市-东城区", text(edit.getWindow().getDecorView(), R.id.tv_city));
        ((EditText) edit.findViewById(R.id.et_name)).setText("张三丰");
        // Saving closes the form and the list reloads, so the wait is on the renamed row rather
        // than on the form.
        edit.findViewById(R.id.ll_save).performClick();
        Screens.waitFor(() -> "张三丰".equals(text(Me.row(rows, 1), R.id.tv_name)), 5000);
        assertTrue(edit.isFinishing());

        // Deletes the non-default row (张三丰) after confirming the dialog; deleting the default is
        // refused, as the next test shows.
        Me.row(rows, 1).findViewById(R.id.btnDelete).performClick();
        Me.clickInDialog("确定");
        Screens.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(1, count(rows));
        List<JsonObject> stored = Backend.start().store().list("user.address");
        // Other tests' users share the store, so only this user's rows are kept; the single
        // survivor must be 李四 with isdefault 1.
        stored.removeIf(a -> a.get("user_id").getAsInt() != me.id);
        assertEquals(1, stored.size());
        assertEquals("李四", stored.get(0).get("name").getAsString());
        assertEquals(1, stored.get(0).get("isdefault").getAsInt());
    }

    /** The form refuses missing fields (no area picked too), and the list refuses to delete the default address. */
    @Test
    public void formChecksAndDefaultCannotBeDeleted() throws Exception {
        // A fresh user, so the check at the end can prove that no address of theirs was stored.
        LoginData.LoginResult me = Me.signInWithCustomer("13900005002");
        Activity list = Robolectric.buildActivity(MyAddressListActivity.class).setup().get();
        list.findViewById(R.id.iv_add_address).performClick();
        Activity form = Screens.start(Screens.nextStarted());
        // Each step fills one more field, taps save and expects the toast for the next missing
        // one. Step 0 leaves the form empty (fields[0] is 0, so its text is never typed) and
        // expects 请输入联系人名称; step 3 fills the street and, with no area picked, expects 请选择地区！.
        String[][] steps = {{"", "请输入联系人名称"}, {"王五", "请输入联系人电话"}, {"13900005002", "请输入地址"}, {"解放碑1号", "请选择地区！"}};
        int[] fields = {0, R.id.et_name, R.id.et_tel, R.id.et_address};
        for (int i = 0; i < steps.length; i++) {
            if (fields[i] != 0) {
                ((EditText) form.findViewById(fields[i])).setText(steps[i][0]);
            }
            form.findViewById(R.id.ll_save).performClick();
            assertEquals(steps[i][1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused saves may have reached the backend.
        assertTrue(Backend.start().store().list("user.address").stream().noneMatch(a -> a.get("user_id").getAsInt() == me.id));
        form.finish();
        // The area data is loaded only now, after the checks, before add() has to use the area
        // picker.
        DBAssetsSql.executeAssetsSQL(RuntimeEnvironment.getApplication());
        Screens.waitFor(() -> SharedPreHelper.getBooleanSF(RuntimeEnvironment.getApplication(), "SGY_ADDRESS_ISSAVE_0621"), 5000);
        add(list, "王五", "解放碑1号", true);

        RecyclerView rows = list.findViewById(R.id.mmRvAddressList);
        Screens.waitFor(() -> count(rows) == 1, 5000);
        // The only row is the default one, so delete is refused with a toast and the row stays.
        Me.row(rows, 0).findViewById(R.id.btnDelete).performClick();
        assertEquals("无法删除默认地址", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(rows));
    }

    /** Opens the add form from the list, fills it, picks the first area and saves. */
    private static void add(Activity list, String name, String street, boolean isDefault) throws Exception {
        list.findViewById(R.id.iv_add_address).performClick();
        // The add button starts the form; the started intent is taken and its activity started by
        // hand.
        Activity form = Screens.start(Screens.nextStarted());
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_tel)).setText("13900005001");
        ((EditText) form.findViewById(R.id.et_address)).setText(street);
        // The form starts as default; tapping the no box turns that off.
        if (!isDefault) {
            form.findViewById(R.id.checkbox_no).performClick();
        }
        // Waits until the form's listTypeLeaveThree is set before opening the area picker.
        Screens.waitFor(() -> Me.field(form, "listTypeLeaveThree") != null, 5000);
        form.findViewById(R.id.ll_select_city).performClick();
        Me.clickInDialog("确定");
        // A non-empty area text means the picker's choice was taken.
        Screens.waitFor(() -> text(form.getWindow().getDecorView(), R.id.tv_city).length() > 0, 5000);
        form.findViewById(R.id.ll_save).performClick();
        // The form finishes only after a save the backend accepted.
        Screens.waitFor(form::isFinishing, 5000);
    }

    private static int count(RecyclerView rows) {
        // Before the first load there may be no adapter, counted here as zero rows.
        return rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        // The id must name a TextView in the given view tree.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
