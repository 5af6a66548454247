/*
 * Keeps a map from string ids to PassGuardEdit secure-input fields and exposes per-id operations
 * on them for a WebView page. newPassGuard must run first for an id: it builds the field, wires
 * the text, show and hide callbacks back to this object, applies the preset for the given type and
 * stores the field. Every other per-id method looks the field up with manager.get, so an id that
 * was never registered, or was removed by destory, ends in a NullPointerException. Call setWebview
 * before newPassGuard, because the WebView is copied onto each field when it is created.
 */
package com.mirolio.sxsdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.passguard.PassGuardEdit;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态密码键盘管理类
 */
public class JsPassGuardUtil {
    static final String TAG = JsPassGuardUtil.class.getSimpleName();
    static JsPassGuardUtil instance;
    /**
     * Keyed by the caller's id; registering the same id again replaces the earlier field.
     */
    HashMap<String, PassGuardEdit> manager = new HashMap<String, PassGuardEdit>();
    Context mContext;
    WebView mwebview;
    String showText;

    public interface PasswordListener {
        void textChange(String text, String ciphertext);
    }

    /**
     * Returned by getKeyboardHeight and never assigned in this class, so it defaults to 0.
     */
    int keyboardHeight;

    public void setWebview(WebView mwebview) {
        this.mwebview = mwebview;
    }

    private JsPassGuardUtil() {
    }


    /**
     * The context given here is used to build every PassGuardEdit.
     */
    public JsPassGuardUtil(Context context) {
        this.mContext = context;
    }

    public boolean hasPassGuard(String id) {
        return manager.containsKey(id);
    }

    /**
     * @param types      1:字母数字混合密码(8-16位)，2:6位数字密码
     * @param id         密码键盘标识
     * @param mimakeystr 加密key
     */

    public void newPassGuard(int types, String id, String mimakeystr, final PasswordListener listener) {
        // System.loadLibrary does nothing extra when the library is already loaded, so calling it
        // for each field is harmless, but it must come before the field is constructed.
        System.loadLibrary("PassGuard");
        final PassGuardEdit keditText = new PassGuardEdit(mContext, null);
        keditText.m_strid = id;
        keditText.m_webview = mwebview;
        // The watcher and both keyboard actions receive this object and the field (the actions
        // also get the id), so they can call back into the manager.
        keditText.addTextChangedListener(new PasswordTextWatcher(this, listener, keditText));
        HideKeyboardAction hide = new HideKeyboardAction(this, id, keditText);
        keditText.setKeyBoardShowAction(new ShowKeyboardAction(this, id, keditText));
        keditText.setKeyBoardHideAction(hide);
        keditText.setButtonPressAnim(true);
        keditText.setCipherKey(mimakeystr);
        // The license is read from the static SXAppClient.passguarkey when the field is created.
        keditText.setLicense(SXAppClient.passguarkey);// 设置授权文件


        keditText.setButtonPress(true);
        // Any type other than 1 or 2 skips the presets, leaving length and match rules at the
        // field's defaults.
        switch (types) {
            case 1:
                // The lookaheads reject input made only of digits, only of letters, or only of
                // other characters; the body then allows 8 to 16 characters of any kind.
                keditText.setMatchRegex("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{8,16}$");
                keditText.setMaxLength(16);
                break;
            case 2: {
                keditText.setMaxLength(6);
                keditText.useNumberPad(true);
                keditText.setMatchRegex("^(\\d)\\1{0,3}[^\\1]{1}\\1{1,4}$|\\d{0,1}(\\d)\\2{4}\\d{0,1}|(?:(?:0(?=1)|1(?=2)|2(?=3)|3(?=4)|4(?=5)|5(?=6)|6(?=7)|7(?=8)|8(?=9)){5}\\d|(?:9(?=8)|8(?=7)|7(?=6)|6(?=5)|5(?=4)|4(?=3)|3(?=2)|2(?=1)|1(?=0)){5}\\d)");
                break;
            }
            default:
                break;
        }

        // These settings are applied after the type presets, so every type gets fixed key order
        // and outside-touch watching.
        keditText.setReorder(keditText.KEY_NONE_CHAOS);
        keditText.setWatchOutside(true);
        keditText.EditTextAlwaysShow(false);

        manager.put(id, keditText);
        manager.get(id).setCipherKey(mimakeystr);
    }

    /**
     * 初始化密码键盘
     *
     * @param id
     */
    public void initPassGuardEdit(String id) {

        manager.get(id).initPassGuardKeyBoard();
    }

    /**
     * 密码键盘弹出
     *
     * @param id
     */
    public void StartPassGuardKeyBoard(String id) {
        // Hides every other showing keyboard first, so opening one field does not leave another
        // open.
        StopPassGuardKeyBoardAllExceptID(id);
        manager.get(id).StartPassGuardKeyBoard();
    }

    /**
     * 密码键盘执行隐藏
     *
     * @param id
     */
    public void StopPassGuardKeyBoard(String id) {
        manager.get(id).StopPassGuardKeyBoard();
    }

    public void StopPassGuardKeyBoardAll() {

        // Only fields that report a showing keyboard are stopped; no entries are removed from the
        // map.
        for (Map.Entry<String, PassGuardEdit> entry : manager.entrySet()) {
            if (entry.getValue().isKeyBoardShowing()) {
                entry.getValue().StopPassGuardKeyBoard();

            }
        }
    }

    public void StopPassGuardKeyBoardAllExceptID(String id) {

        for (Map.Entry<String, PassGuardEdit> entry : manager.entrySet()) {
            if (!entry.getKey().equals(id)) {
                if (entry.getValue().isKeyBoardShowing()) {
                    entry.getValue().StopPassGuardKeyBoard();
                }
            }
        }
    }

    /**
     * 设置是否加密
     *
     * @param b
     * @param id
     */
    public void setEncrypt(String id, boolean b) {
        manager.get(id).setEncrypt(b);
    }

    /**
     * 根据webview 是否支持 同步方式
     *
     * @param webViewSyn
     * @param id
     */
    public void setWebViewSyn(String id, boolean webViewSyn) {
        manager.get(id).setWebViewSyn(webViewSyn);

    }

    /**
     * 是否在press的时候创建临时放大的button
     *
     * @param isButton
     * @param id
     */
    public void setButtonPress(String id, boolean isButton) {
        manager.get(id).setButtonPress(isButton);

    }

    /**
     * 设置最大的长度
     *
     * @param Maxlength
     * @param id
     */
    public void setMaxLength(String id, int Maxlength) {
        manager.get(id).setMaxLength(Maxlength);

    }

    /**
     * 设置当前通过输入时的正则
     *
     * @param setInputRegex
     * @param id
     */
    public void setInputRegex(String id, String setInputRegex) {
        manager.get(id).setInputRegex(setInputRegex);
    }

    /**
     * 设置匹配校验的正则，为空时使用默认规则
     *
     * @param setMatchRegex
     * @param id
     */
    public void setMatchRegex(String id, String setMatchRegex) {
        // A null or empty regex falls back to a default of 6 to 14 ASCII letters and digits, not
        // all digits and not all letters; for example "abc123" passes and "123456" fails.
        if (TextUtils.isEmpty(setMatchRegex)) {
            setMatchRegex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,14}$";
        }
        manager.get(id).setMatchRegex(setMatchRegex);

    }

    /**
     * 设置键盘按键乱序方式
     *
     * @param chaos
     * @param id
     */
    public void setReorder(String id, int chaos) {
        manager.get(id).setReorder(chaos);
    }

    public boolean checkMatch(String id) {
        return manager.get(id).checkMatch();

    }

    public int[] getPassLevel(String id) {
        return manager.get(id).getPassLevel();
    }

    /**
     * 使用数字键盘
     *
     * @param id
     */
    public void useNumberPad(String id, boolean use) {
        manager.get(id).useNumberPad(use);
    }

    public void setCipherKey(String id, String cipherKey) {
        manager.get(id).setCipherKey(cipherKey);
    }

    /**
     * @param id
     * @return 返回 AES 加密后的密文
     */
    public String getOutput1(String id) {
        return manager.get(id).getAESCiphertext();
    }

    public String getText(String id) {
        return manager.get(id).getText().toString();
    }

    /**
     * @return 返回用 MD5 加密后的密码密文
     */
    public String getOutput2(String id) {
        manager.get(id).getMD5();
        return manager.get(id).getMD5();
    }

    /**
     * @return 返回密码长度
     */
    public int getOutput3(String id) {
        return manager.get(id).getLength();
    }

    /**
     * 键盘是否正在显示
     *
     * @param id
     */
    public boolean isKeyBoardShowing(String id) {
        return manager.get(id).isKeyBoardShowing();
    }

    public boolean hasKeyBoardShowing() {
        // Stops at the first showing keyboard; an empty map returns false.
        for (Map.Entry<String, PassGuardEdit> entry : manager.entrySet()) {
            if (entry.getValue().isKeyBoardShowing()) {
                return true;
            }
        }
        return false;
    }

    public void setWatchOutside(String id,boolean watch) {
        manager.get(id).setWatchOutside(watch);
    }

    public void EditTextAlwaysShow(String id,boolean watch) {
        manager.get(id).EditTextAlwaysShow(watch);
    }

    /**
     * 清空密码键盘内容
     *
     * @param id
     */
    public void clear(String id) {
        manager.get(id).clear();
    }

    public void destory(String id) {
        // Only drops the map entry and does not stop a showing keyboard. Later per-id calls for
        // this id throw until newPassGuard registers it again.
        manager.remove(id);
    }

    /**
     * 输入内容是否符合匹配规则
     *
     * @param id
     */
    public boolean isMatchRule(String id) {
        // Runs the same check as checkMatch.
        return manager.get(id).checkMatch();
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }


    /**
     * 设置加密key
     *
     * @param id
     * @param mimakeystr 加密key
     */
    public void cipherKey(String id, String mimakeystr) {
        // Has the same effect as setCipherKey(id, mimakeystr).
        manager.get(id).setCipherKey(mimakeystr);

    }

}
