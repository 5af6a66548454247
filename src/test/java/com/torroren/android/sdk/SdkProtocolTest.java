/*
 * Robolectric tests of what every SDK request relies on, run against the backend started once for
 * the class. One test seals a phone-exists query with JsonData and opens it again with
 * UXUNMSGEncrypt. It then checks that a sign with one changed character is refused on the device
 * by a SecurityException and by the server with HTTP 400. Another test plants an unknown session
 * token and follows the timeout dialog out of the SDK. A third calls GoSxPlugin with an
 * unrecognised mode and checks that SXAppClient's callback, openid and URL stay as the first entry
 * left them.
 */
package com.torroren.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.mybankcard.MyBankCardListFragment;
import com.mirolio.sxsdk.utils.PayResultCallback;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.torroren.android.Backend;
import com.torroren.android.Screens;
import com.torroren.android.Wallet;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The rules under every SDK job: the sealed message envelope, the session timeout and GoSxPlugin's mode check. */
@RunWith(RobolectricTestRunner.class)
public class SdkProtocolTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void envelopeOpensAsSealedAndRefusesAlteredSign() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Wallet.enter(host, "OPEN-PR-1", "", r -> { });
        String sealed = JsonData.SetJsonHeadReqMsg(host, new JSONObject().put("phoneno", "13800089001"),
                ServiceCodeEnum.REGISTPHONEEXIST, 1);
        JSONObject envelope = new JSONObject(sealed);
        assertEquals(221, envelope.getInt("commonId"));
        // Decrypting yields the plain message, wrapped under checkInfoExistReqMsg, with the
        // service name in msghead and the request fields in msgreq.
        JSONObject msg = new JSONObject(UXUNMSGEncrypt.getInstance().decrypt(envelope)).getJSONObject("checkInfoExistReqMsg");
        assertEquals("REGISTPHONEEXIST", msg.getJSONObject("msghead").getString("servicename"));
        assertEquals("13800089001", msg.getJSONObject("msgreq").getString("phoneno"));

        String sign = envelope.getString("sign");
        // Only the first character of the sign is flipped, between 0 and 1, so a single-character
        // change is enough for a refusal.
        envelope.put("sign", (sign.charAt(0) == '0' ? "1" : "0") + sign.substring(1));
        try {
            UXUNMSGEncrypt.getInstance().decrypt(envelope);
            fail("an altered sign was accepted");
        } catch (SecurityException expected) {
            // refused
        }
        // The altered envelope is also posted straight to the SDK's endpoint, without going
        // through the app.
        Request req = new Request.Builder().url(SXAppClient.HTTPURL)
                .post(RequestBody.create(MediaType.parse("application/json"), envelope.toString())).build();
        try (Response r = new OkHttpClient().newCall(req).execute()) {
            assertEquals(400, r.code());
        }
    }

    @Test
    public void unknownSessionShowsTimeoutAndLeavesSdk() throws Exception {
        List<String> results = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Wallet.enter(host, "OPEN-PR-2", "", results::add);
        // The unknown token is set after entry, so the next screen's requests carry a session the
        // server does not know.
        SXAppClient.TOKENSTR = "not-a-session";
        // Starting the card list screen with that token is answered with the timeout dialog.
        Activity cards = Robolectric.buildActivity(MyBankCardListFragment.class).setup().get();
        assertEquals("操作已超时", Wallet.waitDialog());
        // Cancelling the dialog both finishes the screen and reports exit to the host callback.
        ShadowDialog.getLatestDialog().findViewById(R.id.addbankcard_dialog_cancel).performClick();
        assertTrue(cards.isFinishing());
        assertEquals("[exit]", results.toString());
    }

    @Test
    public void unknownModeShowsDialogAndKeepsSession() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The first callback is kept so that its identity can be compared after the refused entry.
        PayResultCallback first = r -> { };
        Wallet.enter(host, "OPEN-PR-3", "", first);
        String url = SXAppClient.HTTPURL;
        Map<String, String> p = new HashMap<>();
        p.put("mode", "09");
        p.put("openid", "OPEN-PR-4");
        // The call uses mode 09, a new openid and a new callback; none of the three may replace
        // what the first entry stored.
        SxUtils.GoSxPlugin(host, p, r -> { });
        assertEquals("请输入正确的环境标识", Wallet.dialogText());
        assertEquals(first, SXAppClient.mCallback);
        assertEquals("OPEN-PR-3", SXAppClient.openid);
        assertEquals(url, SXAppClient.HTTPURL);
        // No screen is started by the refused call.
        assertNull(Screens.nextStarted());
    }
}
