/*
 * Opens two message screens directly, without the main screen. The system message list is opened
 * with no sign-in and must show two built-in messages. The notice screen loads one notice by the
 * id passed in its intent, and that notice is inserted straight into the backend store, so its id
 * comes from the store's reply.
 */
package com.torroren.android.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.NoticeActivity;
import com.torroren.android.main.mvp.ui.activity.SysMsgListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    /** The system messages screen lists the app's own messages, newest first. */
    @Test
    public void systemMessages() throws Exception {
        Activity msgs = Robolectric.buildActivity(SysMsgListActivity.class).setup().get();
        RecyclerView rows = msgs.findViewById(R.id.mRvAddressList);
        // The rows are counted right after setup with no wait, and the later one in the expected
        // order comes first.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("示例商城祝你元宵节快乐，生意兴隆", ((TextView) Me.row(rows, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("欢迎进入示例商城APP", ((TextView) Me.row(rows, 1).findViewById(R.id.tv_title)).getText().toString());
    }

    /** A notice published by the platform is shown by its id. */
    @Test
    public void noticeById() throws Exception {
        Sellers.signIn("13900005601");
        JsonObject n = new JsonObject();
        n.addProperty("title", "端午节配送安排");
        n.addProperty("content", "6月22日至24日暂停配送。");
        n.addProperty("status", 1);
        // The id the store assigns is read from the inserted record and passed to the screen as
        // the id extra.
        String id = Backend.start().store().insert("setting.notice", n).get("id").getAsString();
        Activity notice = Robolectric.buildActivity(NoticeActivity.class, new Intent().putExtra("id", id)).setup().get();
        TextView title = notice.findViewById(R.id.tv_notice_title);
        // The title is filled in after a request, so waiting for it to be non-empty comes before
        // both fields are read.
        Screens.waitFor(() -> title.getText().length() > 0, 5000);
        assertEquals("端午节配送安排", title.getText().toString());
        assertEquals("6月22日至24日暂停配送。", ((TextView) notice.findViewById(R.id.tv_notice_content)).getText().toString());
    }
}
