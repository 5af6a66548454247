// Stand-in for the RxPay library (com.cuieney.sdk.rxpay): written from this project's callers.
// Alipay and WeChat Pay cannot be reached here, so every payment answers UNPAID: the Observable
// emits false.
package com.cuieney.sdk.rxpay;

import android.app.Activity;

import io.reactivex.Observable;

import org.json.JSONObject;

public class RxPay {

    public RxPay(Activity activity) {
    }

    /** Pays the Alipay order string orderInfo; emits whether it was paid. */
    public Observable<Boolean> requestAlipay(String orderInfo) {
        return Observable.just(false);
    }

    /** Pays the WeChat order json; emits whether it was paid. */
    public Observable<Boolean> requestWXpay(JSONObject json) {
        return Observable.just(false);
    }
}
