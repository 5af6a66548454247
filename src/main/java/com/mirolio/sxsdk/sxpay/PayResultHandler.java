/*
 * Applies messages posted to PayResultFragment's handler. Message 4040 shows the string in obj as
 * a dialog. Message 1, posted by CheckOrderCallback after it stores the URLs, loads up to two
 * images with Picasso into the fragment's image views.
 */
package com.mirolio.sxsdk.sxpay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;

/**
 * fun: the Callback of PayResultFragment handler
 */
final class PayResultHandler implements Handler.Callback {

    final PayResultFragment fragment;

    PayResultHandler(PayResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4040:
                String msgStr = (String) msg.obj;
                SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", msgStr, "111");
                break;
            case 1:
                // Whether schoolImg is shown and loaded depends on retUrl being non-empty, while
                // the image itself comes from imgUrl.
                if (!TextUtils.isEmpty(fragment.retUrl)) {
                    fragment.schoolImg.setVisibility(View.VISIBLE);
                    Logs.i("my", "查询活动返回报文" + fragment.imgUrl);
                    // Memory and network caches are bypassed for both reading and storing, so each
                    // load fetches the image afresh.
                    Picasso.get().load(fragment.imgUrl)
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                            .into(fragment.schoolImg);
                }
                if (!TextUtils.isEmpty(fragment.dkimgurl)) {
                    fragment.dkImg.setVisibility(View.VISIBLE);
                    // The rq_dk_img resource shows while the image loads and replaces it if
                    // loading fails.
                    Picasso.get().load(fragment.dkimgurl)
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                            .placeholder(R.mipmap.rq_dk_img)
                            .error(R.mipmap.rq_dk_img).into(fragment.dkImg);

                }
                break;
            default:
                break;
        }
        // Every message, including unknown codes, is reported as handled. Unlike PayDetailHandler,
        // no progress dialog is dismissed here.
        return true;
    }

}
