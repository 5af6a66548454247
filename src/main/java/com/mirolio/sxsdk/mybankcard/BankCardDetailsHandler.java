/*
 * Message callback for BankCardDetailsFragment that reacts to three codes: 1 returns to the card
 * list, 1001 sends the delete request, and 4040 reports an error. Every message, known or not, is
 * reported as handled by returning true.
 */
package com.mirolio.sxsdk.mybankcard;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mirolio.sxsdk.utils.SxUtils;

import org.simple.eventbus.EventBus;

final class BankCardDetailsHandler implements Handler.Callback {
    final BankCardDetailsFragment fragment;

    BankCardDetailsHandler(BankCardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                // The list screen is notified over EventBus with this string tag before a new list
                // screen is started and this one is finished.
                EventBus.getDefault().post("MyBankCardListFragment");
                Intent intent = new Intent(this.fragment.activity, MyBankCardListFragment.class);
                this.fragment.startActivity(intent);
                this.fragment.finish();
                break;
            }
            case 1001: {
                // the key id arrives with the encrypted password; delete the card with it
                this.fragment.keyId = (String) message.obj;
                this.fragment.DelDefaultHttp("" + this.fragment.Tyeptag, this.fragment.pwdEditText.getAESCiphertext());
                break;
            }
            case 4040: {
                // The password entry is cleared before the error text carried in obj is shown.
                this.fragment.pwdEditText.clear();
                String text = (String) message.obj;
                SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", text, "111");
                break;
            }
            default:
                break;
        }
        return true;
    }
}
