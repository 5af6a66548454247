// Stand-in for the PassGuard secure keyboard SDK (cn.passguard): written from this project's
// callers. The vendor's own native keyboard cannot be had here, so this is an EditText typed on the
// system keyboard that keeps what is typed hidden: while encryption is on (the default) the field
// holds one '*' per character and the typed text stays inside this object; callers get only what
// is computed from it: its length, its MD5 (lowercase hex), its AES ciphertext under the cipher key
// the caller sets, and whether it matches the caller's rule.
// AES contract (for the server side): AES/ECB/PKCS5Padding over the UTF-8 text, Base64 (no line
// breaks); the key is the cipher key's UTF-8 bytes when they are 16, 24 or 32 long, otherwise the
// first 16 bytes of their SHA-256.
package cn.passguard;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PassGuardEdit extends EditText {
    private static final String TAG = "PassGuardEdit";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** Keys keep their order (the system keyboard has no other). */
    public static final int KEY_NONE_CHAOS = 0;
    /** The number pad for ID card numbers: digits and X. */
    public static final int NUMPAD_TYPE_ID = 1;

    /** The caller's id for this field and the web page it serves (set by JsPassGuardUtil). */
    public String m_strid;
    public WebView m_webview;

    /** The typed text; null only while the EditText constructor runs. */
    private StringBuilder typed = new StringBuilder();
    private boolean encrypt = true;
    private int maxLength = -1;
    private String inputRegex;
    private String matchRegex;
    private String cipherKey;
    private boolean numberPad;
    private int numberPadType = -1;
    private boolean keyboardShowing;
    private doAction showAction;
    private doAction hideAction;

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyInput();
    }

    /** The licence of the vendor keyboard; there is no vendor keyboard here to check it. */
    public static void setLicense(String license) {
    }

    public void setEncrypt(boolean encrypt) {
        if (this.encrypt != encrypt) {
            this.encrypt = encrypt;
            clear();
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        applyInput();
    }

    /** Each typed character must match this rule; others are dropped. */
    public void setInputRegex(String inputRegex) {
        this.inputRegex = inputRegex;
        applyInput();
    }

    /** The rule checkMatch() tests the whole text against. */
    public void setMatchRegex(String matchRegex) {
        this.matchRegex = matchRegex;
    }

    public void useNumberPad(boolean use) {
        this.numberPad = use;
        applyInput();
    }

    public void setNumberPadType(int type) {
        this.numberPadType = type;
        applyInput();
    }

    /** Copy and paste on the field. */
    public void setClip(boolean clip) {
        setLongClickable(clip);
    }

    /** Key enlarging and its animation belong to the vendor keyboard; the system keyboard has its own. */
    public void setButtonPress(boolean press) {
    }

    public void setButtonPressAnim(boolean anim) {
    }

    /** Key shuffling belongs to the vendor keyboard; keys keep their order here. */
    public void setReorder(int chaos) {
    }

    /** The vendor keyboard's outside-touch watch; the system keyboard closes itself. */
    public void setWatchOutside(boolean watch) {
    }

    /** The vendor keyboard's way of updating a web page; the page is updated by the caller here. */
    public void setWebViewSyn(boolean syn) {
    }

    /** Whether the vendor keyboard stays up; the system keyboard follows the focus. */
    public void EditTextAlwaysShow(boolean show) {
    }

    public void setKeyBoardShowAction(doAction action) {
        this.showAction = action;
    }

    public void setKeyBoardHideAction(doAction action) {
        this.hideAction = action;
    }

    public void setCipherKey(String cipherKey) {
        this.cipherKey = cipherKey;
    }

    /** Applies the settings made so far to the field. */
    public void initPassGuardKeyBoard() {
        applyInput();
    }

    public void StartPassGuardKeyBoard() {
        requestFocus();
        showKeyboard();
    }

    public void StopPassGuardKeyBoard() {
        hideKeyboard();
    }

    public boolean isKeyBoardShowing() {
        return keyboardShowing;
    }

    /** The height the soft keyboard covers at the bottom of this window, in pixels. */
    public int getKeyboardHeight() {
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int height = getRootView().getHeight() - visible.bottom;
        return Math.max(0, height);
    }

    public void clear() {
        setText("");
    }

    public int getLength() {
        return typed.length();
    }

    public String getMD5() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(typed.toString().getBytes(UTF8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The AES ciphertext of the text (see the top of this file); "" while no cipher key is set. */
    public String getAESCiphertext() {
        if (TextUtils.isEmpty(cipherKey)) {
            return "";
        }
        try {
            byte[] key = cipherKey.getBytes(UTF8);
            if (key.length != 16 && key.length != 24 && key.length != 32) {
                key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key), 16);
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(typed.toString().getBytes(UTF8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether the whole text matches the match rule; false while no rule is set. The rules are
     * written for the vendor's regex engine, where a back-reference digit inside [...] is an octal
     * character; it is read that way here.
     */
    public boolean checkMatch() {
        if (TextUtils.isEmpty(matchRegex)) {
            return false;
        }
        try {
            return Pattern.compile(javaRegex(matchRegex)).matcher(typed).matches();
        } catch (PatternSyntaxException e) {
            Log.e(TAG, "match rule: " + e.getMessage());
            return false;
        }
    }

    /** {how many of digits, lower case, upper case and other characters the text has, its length}. */
    public int[] getPassLevel() {
        boolean digit = false, lower = false, upper = false, other = false;
        for (int i = 0; i < typed.length(); i++) {
            char c = typed.charAt(i);
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else {
                other = true;
            }
        }
        int kinds = (digit ? 1 : 0) + (lower ? 1 : 0) + (upper ? 1 : 0) + (other ? 1 : 0);
        return new int[]{kinds, typed.length()};
    }

    /** Replacing the whole text starts the typed text afresh (the filters then record the new text). */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (typed != null) {
            typed.setLength(0);
        }
        super.setText(text, type);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            showKeyboard();
        } else {
            hideKeyboard();
        }
    }

    private void showKeyboard() {
        if (keyboardShowing) {
            return;
        }
        keyboardShowing = true;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, 0);
        }
        if (showAction != null) {
            showAction.doActionFunction();
        }
    }

    private void hideKeyboard() {
        if (!keyboardShowing) {
            return;
        }
        keyboardShowing = false;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (hideAction != null) {
            hideAction.doActionFunction();
        }
    }

    /**
     * Sets the soft keyboard's kind and the filters: length, the allowed characters of a number pad,
     * the input rule, then the hiding filter. The key listener is a plain text one: a digits key
     * listener would also filter, after the hiding filter, and drop the '*'s.
     */
    private void applyInput() {
        setKeyListener(TextKeyListener.getInstance());
        List<InputFilter> filters = new ArrayList<>();
        if (maxLength >= 0) {
            filters.add(new InputFilter.LengthFilter(maxLength));
        }
        if (numberPad && numberPadType == NUMPAD_TYPE_ID) {
            setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            filters.add(new RuleFilter("[0-9Xx]"));
        } else if (numberPad) {
            setRawInputType(InputType.TYPE_CLASS_NUMBER);
            filters.add(new RuleFilter("[0-9]"));
        } else {
            setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        if (!TextUtils.isEmpty(inputRegex)) {
            filters.add(new RuleFilter(inputRegex));
        }
        filters.add(new HidingFilter());
        setFilters(filters.toArray(new InputFilter[0]));
    }

    /** Drops typed characters that do not match the input rule. */
    private static final class RuleFilter implements InputFilter {
        private final Pattern rule;

        RuleFilter(String regex) {
            this.rule = Pattern.compile(javaRegex(regex));
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                String c = String.valueOf(source.charAt(i));
                if (rule.matcher(c).matches()) {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept;
        }
    }

    /** Records each edit in the typed text and, while encryption is on, puts '*' in the field instead. */
    private final class HidingFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence inserted = source.subSequence(start, end);
            typed.replace(dstart, dend, inserted.toString());
            if (!encrypt) {
                return null;
            }
            char[] stars = new char[end - start];
            Arrays.fill(stars, '*');
            return new String(stars);
        }
    }

    /** Reads a back-reference digit inside [...] as the octal character the vendor's engine makes of it. */
    private static String javaRegex(String regex) {
        StringBuilder out = new StringBuilder();
        boolean inClass = false;
        for (int i = 0; i < regex.length(); i++) {
            char c = regex.charAt(i);
            if (c == '\\' && i + 1 < regex.length()) {
                char next = regex.charAt(++i);
                out.append(c);
                if (inClass && next >= '1' && next <= '7') {
                    out.append('0');
                }
                out.append(next);
                continue;
            }
            if (c == '[') {
                inClass = true;
            } else if (c == ']') {
                inClass = false;
            }
            out.append(c);
        }
        return out.toString();
    }
}
