package com.torroren.android.buyer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.app.utils.RongIMHelper;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.ui.activity.ConversationActivity;
import com.torroren.android.main.mvp.ui.activity.ProductInfoNewActivity;
import com.torroren.android.main.mvp.ui.activity.PurchaseDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A supplier starts a chat from a requirement (PurchaseDetailActivity, 聊一聊): RongIM opens the app's
 * ConversationActivity for the rong:// conversation with the requirement's card, the supplier's message
 * goes out, and the buyer reads it in the same conversation. A buyer's chat from a product's detail reaches its seller.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void supplierChatsWithBuyerAboutRequirement() throws Exception {
        LoginData.LoginResult buyer = Market.account("13930001001", "汉口酒店", false);
        String category = Market.create("v3/goods.goods_category/create", "{\"name\":\"菌菇\",\"pid\":0}", buyer.token);
        String demand = Market.demand(buyer.token, category, "香菇", "12");
        LoginData.LoginResult seller = Market.account("13930001002", "神农架菌场", true);
        // Connecting as the seller means the message sent next is shown under seller.id, as the
        // wait below expects.
        connect(seller.token);

        Activity detail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), PurchaseDetailActivity.class).putExtra("purchaseId", demand));
        Market.waitText(detail.getWindow().getDecorView(), "香菇");
        Market.click(detail.findViewById(R.id.ll_chat));
        Intent open = Screens.nextStarted();
        // Resolving the started intent shows which activity would handle it; that must be the
        // app's ConversationActivity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0);
        assertEquals(ConversationActivity.class.getName(), target.activityInfo.name);
        // A copy of the intent, now pointing at the resolved class, is started so the activity
        // gets the same data the chat button sent.
        Activity chat = Screens.start(new Intent(open).setClassName(target.activityInfo.packageName, target.activityInfo.name));
        assertEquals("香菇", ((TextView) chat.findViewById(R.id.tv_product)).getText().toString());
        assertEquals("13930001001", ((TextView) chat.findViewById(R.id.tv_name)).getText().toString());
        send(chat, "香菇有货，每天可供200斤");
        // Messages are shown as the sender id, a colon and the text, so the seller's message is
        // matched by seller.id.
        Market.waitText(chat.getWindow().getDecorView(), seller.id + ": 香菇有货，每天可供200斤");

        // the buyer, logged in on its phone, opens the conversation with the supplier
        Market.use("13930001001");
        connect(buyer.token);
        // The URI names the seller's id as a private conversation, and setClass makes the app's
        // ConversationActivity handle it directly.
        Activity reply = Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + RuntimeEnvironment.getApplication().getPackageName()
                + "/conversation/private?targetId=" + seller.id + "&title=" + Uri.encode("神农架菌场")))
                .setClass(RuntimeEnvironment.getApplication(), ConversationActivity.class));
        Market.waitText(reply.getWindow().getDecorView(), seller.id + ": 香菇有货，每天可供200斤");
    }

    @Test
    public void buyersMessageAboutAProductReachesTheSeller() throws Exception {
        LoginData.LoginResult seller = Market.account("13930001003", "蕲春艾园", true);
        String category = Market.create("v3/goods.goods_category/create", "{\"name\":\"艾草\",\"pid\":0}", seller.token);
        String sn = Market.product(seller.token, category, "艾条");
        Accounts.signUp("13930001005", "pw123456");                     // an account with no company: user and company ids differ
        Market.account("13930001004", "黄石药店", false);
        // Market.use makes this buyer the current account and returns its login result, whose
        // token and id are used below.
        LoginData.LoginResult buyer = Market.use("13930001004");
        connect(buyer.token);

        Activity detail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ProductInfoNewActivity.class).putExtra("Skusn", sn)
                .putExtra("SkuId", Backend.start().store().find("goods.goods_sku", "sn", sn).get("id").getAsString()).putExtra("from", "purchase"));
        // Waiting for the price text 3.5 shows the product detail has loaded before the chat
        // button is pressed.
        Market.waitText(detail.getWindow().getDecorView(), "3.5");
        Market.click(detail.findViewById(R.id.ll_chat));
        // The intent from the chat button is redirected to ConversationActivity by class name and
        // opened, and the question is sent from that screen.
        send(Screens.start(Screens.nextStarted().setClassName(RuntimeEnvironment.getApplication(), ConversationActivity.class.getName())), "艾条还有货吗");

        // the seller, logged in on its phone, is notified and finds the message in its conversation with the buyer
        Market.use("13930001003");
        connect(seller.token);
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification is expected for the buyer's single message once the seller has
        // connected.
        Screens.waitFor(() -> shadowOf(notices).size() == 1, 5000);
        Activity reply = Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + RuntimeEnvironment.getApplication().getPackageName()
                + "/conversation/private?targetId=" + buyer.id + "&title=" + Uri.encode("黄石药店"))).setClass(RuntimeEnvironment.getApplication(), ConversationActivity.class));
        // Matching on buyer.id checks that the message is attributed to the buyer's user id.
        Market.waitText(reply.getWindow().getDecorView(), buyer.id + ": 艾条还有货吗");
    }

    /** Connects the IM client with the account's IM token, as MainActivity does after login. */
    private static void connect(String token) throws Exception {
        // Asks the server for an IM token through create_rongrun using the account's API token;
        // idling the main looper afterwards lets callbacks posted there run before the test goes
        // on.
        String imtoken = Accounts.post("v3/custom.user/create_rongrun", "{}", token).getAsJsonObject("result").get("imtoken").getAsString();
        RongIMHelper.connect(RuntimeEnvironment.getApplication(), imtoken);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the conversation's input and presses 发送. */
    private static void send(Activity chat, String text) throws Exception {
        // The input is found through the 发送 button's parent rather than by a view id.
        View button = Market.text(chat.getWindow().getDecorView(), "发送");
        EditText input = Market.editText((View) button.getParent());
        input.setText(text);
        Market.click(button);
    }
}
