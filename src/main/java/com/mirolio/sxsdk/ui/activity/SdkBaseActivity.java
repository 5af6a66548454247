/*
 * Base activity for SDK screens that fixes the startup order: intent parameters are unpacked and
 * passed to getParams, the layout from getLayoutResID is set, then initUi runs. Subclasses can
 * also build a standard title bar with a back button and an optional menu item. They share one
 * lazily created progress dialog, which is released in onDestroy.
 */
package com.mirolio.sxsdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.ui.dialog.ProgressDialog;

public abstract class SdkBaseActivity extends Activity {
    /**
     * Points at this same activity; it is set in onCreate for code that needs an Activity
     * reference.
     */
    public Activity activity;
    ProgressDialog mProgressDialog;

    @LayoutRes
    protected abstract int getLayoutResID();

    protected void getParams(Bundle params) {
    }

    public String getPageName() {
        return "";
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        // Parameters are parsed before setContentView, so getParams overrides cannot look up
        // views. initUi runs after the layout is set, when findViewById works.
        parseParams();
        setContentView(getLayoutResID());
        initUi();
    }

    protected void initTitleBar(String titlename, MenuCallback menu) {
        // Any exception is swallowed. If the layout lacks one of the title views, findViewById
        // returns null and setup stops at that point with no error.
        try {
            findViewById(R.id.all_title_goback_linlay).setOnClickListener(new GoBackClickListener(this));
            ((TextView) findViewById(R.id.all_title_name)).setText(titlename);
            // With a null menu, the right-hand view keeps its layout text and gets no click
            // listener.
            if (menu != null) {
                ((TextView) findViewById(R.id.all_title_right)).setText(menu.menuText);
                findViewById(R.id.all_title_right).setOnClickListener(new MenuClickListener(this, menu));
            }
        } catch (Exception e) {
        }
    }

    protected void initUi() {
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    public void hideKeyboard() {
        if (this != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    public void showProgressBar(boolean cancelalbe) {
        // Nothing is shown while the activity is finishing.
        if (!isFinishing()) {
            if (this.mProgressDialog == null) {
                // The dialog is created once and reused. setCancelable(true) is applied only at
                // creation, while the argument sets touch-outside cancelling on every show.
                this.mProgressDialog = (ProgressDialog) new ProgressDialog(this).setDesc("正在加载...").setCancelable(true);
            }
            this.mProgressDialog.setCancelableOnTouchOutside(cancelalbe).show();
        }
    }

    public void showProgressBarEnableTouchOutside() {
        showProgressBar(true);
    }

    public void showProgressBarUnableTouchOutside() {
        showProgressBar(false);
    }

    public void hideProgressBar() {
        if (this.mProgressDialog != null) {
            // hide keeps the instance, so the next showProgressBar reuses it.
            this.mProgressDialog.hide();
        }
    }

    private void parseParams() {
        Intent intent = getIntent();
        // A nested "Bundle" extra takes priority; otherwise all intent extras are used. The final
        // fallback to an empty Bundle means getParams never receives null.
        Bundle bundle = intent.getBundleExtra("Bundle");
        if (bundle == null) {
            bundle = intent.getExtras();
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        getParams(bundle);
    }

    protected void onDestroy() {
        super.onDestroy();
        if (this.mProgressDialog != null) {
            this.mProgressDialog.onDestroy();
        }
    }

    /**
     * This is an inner, non-static class, so it must be created from an activity instance. The
     * resource-id constructor resolves its text through that activity's getString. onClick does
     * nothing by default; subclasses override it to act on menu clicks.
     */
    public class MenuCallback {
        public String menuText;

        public MenuCallback(@StringRes int menuText) {
            this.menuText = SdkBaseActivity.this.getString(menuText);
        }

        public MenuCallback(String menuText) {
            this.menuText = menuText;
        }

        /**
         * Leaves menuText null, which initTitleBar then passes to setText.
         */
        public MenuCallback() {
        }

        public void onClick() {
        }
    }
}
