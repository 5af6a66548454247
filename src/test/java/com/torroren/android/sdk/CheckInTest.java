/*
 * Checks that entering the SDK with an openid routes by binding state. Before binding, the intent
 * names SdkMainActivity, which shows the order number. After the member is created and the openid
 * bound, the same entry names PayDetailFragment, which shows the order's price.
 */
package com.torroren.android.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.SdkMainActivity;
import com.mirolio.sxsdk.sxpay.PayDetailFragment;
import com.torroren.android.Backend;
import com.torroren.android.Screens;
import com.torroren.android.Wallet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** GoSxPlugin's check-in: an unbound openid gets the SDK's main screen, a bound one the order's pay screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void checkInOpensMainScreenThenPayDetailOnceBound() throws Exception {
        // The order is created with amount 25.8, which the pay screen shows with two decimals as
        // 25.80元.
        Wallet.order("T8-CI-1", "25.8");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // The empty lambda means this test does not use the entry's callback.
        Intent first = Wallet.enter(host, "OPEN-CI-1", "T8-CI-1", r -> { });
        assertEquals(SdkMainActivity.class.getName(), first.getComponent().getClassName());
        Activity main = Screens.start(first);
        assertEquals("订单号：T8-CI-1", ((TextView) main.findViewById(R.id.sdk_main_order_tv)).getText().toString());

        Wallet.member(host, "13800081001", "135790", "abc12345");
        Wallet.bind(host, "OPEN-CI-1");
        Intent second = Wallet.enter(host, "OPEN-CI-1", "T8-CI-1", r -> { });
        assertEquals(PayDetailFragment.class.getName(), second.getComponent().getClassName());
        Activity pay = Screens.start(second);
        TextView price = (TextView) pay.findViewById(R.id.pay_order_price_tv);
        // The price is filled in after the screen starts, so the wait needs non-empty text before
        // the comparison.
        Screens.waitFor(() -> price.getText().length() > 0, 10000);
        assertEquals("25.80元", price.getText().toString());
    }
}
