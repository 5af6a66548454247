/*
 * Runs on the UI thread when the password keyboard appears. It injects a script that appends a
 * spacer div sized to the keyboard and scrolls the input into view, then notifies the page through
 * doShowAction. It also records the keyboard height and clears this input's entry in
 * outer.manager. HideKeyboardRunnable later removes the spacer by its id 'keyboard'.
 */
package com.mirolio.sxsdk.utils;

/**
 * 显示键盘启动器。
 */
final class ShowKeyboardRunnable implements Runnable{

    private final ShowKeyboardAction action;

    ShowKeyboardRunnable(ShowKeyboardAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
		Logs.i("showdoActionFunctionhideaction=====","=====---------------");

    	// The edit's pixel height is divided by the WebView scale to get page units. The script
    	// sums offsetTop up the offsetParent chain to find the input's top. If the space below the
    	// input is smaller than the keyboard, it scrolls the input's bottom to just above the
    	// keyboard. Example: clientHeight 600, top 500, input height 40, scrollTop 0, keyboard 250
    	// give a space of 60, and 60 < 250, so scrollTop becomes 500+40-600+250 = 190.
    	action.outer.mwebview.loadUrl("javascript:"
                + "var edittext = document.getElementById('"
                + action.inputId
                + "');"
                + "var keyboardheight = " + (action.edit.getHeight() / action.outer.mwebview.getScale()) + ";"
                + "var clientHeight;"
                + "if ( document.compatMode == 'CSS1Compat' ) {clientHeight = document.documentElement.clientHeight;} "
                + "else {clientHeight = document.body.clientHeight;}"
                + "var actualTop = edittext.offsetTop; var current = edittext.offsetParent; "
                + "while (current !== null){actualTop += current.offsetTop; current = current.offsetParent;};"
                +"var screenbottom = clientHeight - actualTop + document.body.scrollTop - edittext.clientHeight;"
				+ "var keyboard = document.createElement('div');" + "keyboard.style.height = keyboardheight + 'px';"
				+ "keyboard.id = 'keyboard';"
				+ "document.body.appendChild(keyboard);"
                + "if (screenbottom < keyboardheight) {"
                + "document.body.scrollTop = actualTop + edittext.clientHeight - clientHeight + keyboardheight;"
                + "}");
        action.outer.mwebview.loadUrl("javascript:" + "doShowAction(\"" + action.inputId + "\")");

        action.outer.keyboardHeight = action.edit.getKeyboardHeight();
        
        // Each show clears the object stored in outer.manager under this input id. If manager.get
        // returns null here, the call throws.
        action.outer.manager.get(action.inputId).clear();
    }
}
