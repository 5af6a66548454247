// Stand-in for the RxPay library (com.cuieney.sdk.rxpay): written from this project's callers.
// Alipay and WeChat Pay cannot be reached here, so every payment answers UNPAID: the Observable
// emits false. Only a test may change that, through setPaidForTests.
package com.cuieney.sdk.rxpay;

import android.app.Activity;

import io.reactivex.Observable;

import org.json.JSONObject;

public class RxPay {
    private static volatile boolean paidForTests = false;

    public RxPay(Activity activity) {
    }

    /**
     * FOR TESTS ONLY: makes the following payments answer paid (true) or unpaid (false, the
     * default). No app code calls this.
     */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    /** Pays the Alipay order string orderInfo; emits whether it was paid. */
    public Observable<Boolean> requestAlipay(String orderInfo) {
        return Observable.just(paidForTests);
    }

    /** Pays the WeChat order json; emits whether it was paid. */
    public Observable<Boolean> requestWXpay(JSONObject json) {
        return Observable.just(paidForTests);
    }
}
