/*
 * Runs on the UI thread after the password keyboard hides. It removes the spacer div from the
 * page, tells the page script which input closed, and records the keyboard height. It then checks
 * the entered password by input id, and on failure clears the field and shows a format dialog.
 */
package com.mirolio.sxsdk.utils;

import android.app.Activity;
import android.text.TextUtils;

final class HideKeyboardRunnable implements Runnable {

    private final HideKeyboardAction action;

    HideKeyboardRunnable(HideKeyboardAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
    	// Removes the element with id 'keyboard', the spacer div that ShowKeyboardRunnable appends
    	// so the page can scroll the input above the keyboard.
    	action.outer.mwebview.loadUrl("javascript:"
                + "var keyboard = document.getElementById('keyboard');"
                + "document.body.removeChild(keyboard);");
        action.outer.mwebview.loadUrl("javascript:" + "doHideAction(\"" + action.inputId + "\")");
        action.outer.keyboardHeight = action.edit.getKeyboardHeight();
        // Checks run only when showText, the last text PasswordTextWatcher recorded, is non-empty,
        // so an empty field is left alone. showText is a single field on outer, so it holds
        // whichever input changed last.
        if(!TextUtils.isEmpty(action.outer.showText )){
        // Ids "1" and "2" are login passwords. The field is cleared and the dialog shown if it
        // holds fewer than 8 characters, or if it has 8 or more and checkMatch returns false.
        if (action.inputId.equals("1") || action.inputId.equals("2")) {
            if (action.edit.getLength() < 8) { // 登录密码
                action.outer.clear(action.inputId);
                SxUtils.ToastshowDialogView((Activity) action.outer.mContext, "温馨提示", "登录密码须由8-16位数字、字母或符号混合组成。", "111");
                return;
            }else {
                boolean checkPwdStr = action.outer.checkMatch(action.inputId);
                Logs.i("登录密码检查==========",String.valueOf(checkPwdStr));
                if (!checkPwdStr) {
                    action.outer.clear(action.inputId);
                    SxUtils.ToastshowDialogView((Activity) action.outer.mContext, "温馨提示", "登录密码须由8-16位数字、字母或符号混合组成。", "111");
                    return;
                }
            }
        }else{
        	// Every other id is a payment password and must be exactly 6 long. Id "5" skips the
        	// pattern check. For the other ids a true result from checkMatch counts as a failure,
        	// which is the opposite of the login branch.
        	if (action.edit.getLength() != 6) { // 支付密码
        		action.outer.clear(action.inputId);
                 SxUtils.ToastshowDialogView((Activity) action.outer.mContext,"温馨提示", "支付密码为6位数字，不能包含6个连续数字或5位（含）以上重复数字。", "111");
                 return;
            }else if(!action.inputId.equals("5")){  //支付密码格式校验
            	boolean checkPwdStr = action.outer.checkMatch(action.inputId);
            	Logs.i("支付密码检查==========",String.valueOf(checkPwdStr));
            	if (checkPwdStr) {
                    action.outer.clear(action.inputId);
                    SxUtils.ToastshowDialogView((Activity) action.outer.mContext, "温馨提示", "支付密码为6位数字，不能包含6个连续数字或5位（含）以上重复数字。", "111");
                    return;
                }
            }
        }
        }
    }
}
