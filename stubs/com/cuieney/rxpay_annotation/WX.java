// Stand-in for the RxPay library's annotation (com.cuieney.rxpay_annotation): written from this
// project's callers. It names the app package for WeChat Pay's callback activity; nothing is
// generated from it here.
package com.cuieney.rxpay_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface WX {
    String packageName();
}
