/*
 * Exercises the SDK's web screen by fetching the gateway's page text with OkHttp and calling the
 * screen's sxsdk JavaScript interface directly, since the web view runs no script. The loan test
 * finds the apply call in the page, makes it, fills the loan form and fetches the page again to
 * see the application. The keyboard test calls passwordKey and waits for the screen to load its
 * answer as a javascript: URL. member enters the wallet and makes a member for each test, using
 * the backend started once per class.
 */
package com.torroren.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.activity.BindingAtActivity;
import com.mirolio.sxsdk.activity.CommonWebViewMainActivity;
import com.mirolio.sxsdk.smallloan.SmallLoanAgreemeetActivity;
import com.mirolio.sxsdk.smallloan.SmallLoanOneActivity;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.torroren.android.Backend;
import com.torroren.android.Screens;
import com.torroren.android.Wallet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The gateway's pages in the SDK's web screen, calling its JavaScript interface as the page's
 * script would (a web view runs no script here): the loan centre's small-loan application, the
 * financial page's pay password keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void loanCentreAppliesForSmallLoanUnderItsOrderNumber() throws Exception {
        member("13800089001", "OPEN-WP-1");
        // The loan button on this screen starts the web screen for the loan centre.
        Robolectric.buildActivity(BindingAtActivity.class).setup().get().findViewById(R.id.ivBtn_loan).performClick();
        Activity centre = Screens.start(Wallet.next());
        // The URL the web view loaded is fetched again below, so the test reads the same page the
        // screen shows.
        String url = shadowOf(webView(centre)).getLastLoadedUrl();
        // Finds the order number in the page's sxsdk.smallLoan('…') call. \w+ matches only
        // letters, digits and underscores, so an order number with other characters would not be
        // found.
        Matcher apply = Pattern.compile("sxsdk\\.smallLoan\\('(\\w+)'\\)").matcher(page(url, null));
        assertTrue(apply.find());
        // Calls the interface as the page's script would. The SDK keeps the order number in
        // SXAppClient.smallLoan_orderno and opens the loan form.
        interfaceOf(centre).smallLoan(apply.group(1));
        Intent form = Wallet.next();
        assertEquals(SmallLoanOneActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(apply.group(1), SXAppClient.smallLoan_orderno);

        Activity loan = Screens.start(form);
        ((EditText) loan.findViewById(R.id.smallloan_one_me_income_edt)).setText("8000");
        ((EditText) loan.findViewById(R.id.smallloan_one_me_job_edt)).setText("江津花椒合作社");
        ((EditText) loan.findViewById(R.id.smallloan_one_year_edt)).setText("25");
        // Clears Robolectric's record of shown dialogs, so a dialog left from earlier cannot be
        // taken for this click's message.
        ShadowDialog.reset();
        loan.findViewById(R.id.smallloan_one_activity_button).performClick();
        // A term of 25 years is refused with this message, and 10 is accepted below.
        assertEquals("请输入正确的贷款年限", Wallet.waitDialog());
        ((EditText) loan.findViewById(R.id.smallloan_one_year_edt)).setText("10");
        loan.findViewById(R.id.smallloan_one_activity_button).performClick();
        assertEquals(SmallLoanAgreemeetActivity.class.getName(), Wallet.next().getComponent().getClassName());
        // Fetching the page again shows the application recorded under the same order number with
        // its 10-year term.
        assertTrue(page(url, null).contains(apply.group(1) + " 10年 已提交"));
    }

    @Test
    public void financialPageKeyboardRequestOpensTheKeyboard() throws Exception {
        member("13800089002", "OPEN-WP-2");
        // The financial page is on the SDK's configured server. The screen loads this URL, and the
        // test fetches the same URL below with the session token.
        String url = SXAppClient.httpIp + SXAppClient.FINANCIALHTML;
        // as the check-in's msgCode 5000 opens it, posting the session
        Activity financial = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CommonWebViewMainActivity.class)
                .putExtra("goUrl", url).putExtra("tag", "1"));
        assertTrue(page(url, SXAppClient.TOKENSTR).contains("onclick=\"sxsdk.passwordKey(3)\""));
        interfaceOf(financial).passwordKey(3);
        // the keyboard opens with the pay key and sends the page its (still empty) text
        Screens.waitFor(() -> String.valueOf(shadowOf(webView(financial)).getLastLoadedUrl()).startsWith("javascript:regPayinPassWord(\"\","), 10000);
    }

    @Test
    public void marriedStateAfterSingleShowsTheMarriageProofUpload() throws Exception {
        // Each pass opens the marriage state popup again and picks one option from the latest
        // popup window, and the second choice is the one the label must show.
        Activity loan = Robolectric.buildActivity(SmallLoanOneActivity.class).setup().get();
        for (int option : new int[] {R.id.smallloan_hyselet_pw_two, R.id.smallloan_hyselet_pw_five}) {
            loan.findViewById(R.id.smallloan_one_selet_hystate).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
        }
        assertEquals("已婚且有子女", ((TextView) loan.findViewById(R.id.smallloan_one_selet_hystate)).getText().toString());
        // That second choice also makes the marriage proof upload row visible.
        assertEquals(View.VISIBLE, loan.findViewById(R.id.smallloan_one_hyzm_layout).getVisibility());
    }

    private static void member(String phone, String openid) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Wallet.enter(host, openid, "", r -> { });
        Wallet.member(host, phone, "135790", "abc12345");
    }

    private static WebView webView(Activity web) {
        return web.findViewById(R.id.webview_main_wv);
    }

    private static CommonWebViewMainActivity.SdkJs interfaceOf(Activity web) {
        // Reads the object the screen registered under the name sxsdk, which is the name the
        // page's script calls. The cast fails if an object of another type was registered.
        return (CommonWebViewMainActivity.SdkJs) shadowOf(webView(web)).getJavascriptInterface("sxsdk");
    }

    /** The page's text, fetched as the web view does (posted the session's token when given). */
    private static String page(String url, String token) throws Exception {
        // Sends a GET by default. With a token, the request becomes a form POST carrying tokenStr,
        // as the check-in posts the session.
        Request.Builder req = new Request.Builder().url(url);
        if (token != null) {
            req.post(new FormBody.Builder().add("tokenStr", token).build());
        }
        // try-with-resources closes the response once its body has been read in full.
        try (Response r = new OkHttpClient().newCall(req.build()).execute()) {
            return r.body().string();
        }
    }
}
