/*
 * Fills the four view fields of a MainGroupChatFragment from its inflated layout and empties them
 * on unbind. The lookups run in declaration order, and the first one that fails stops the rest,
 * leaving the later fields unset.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.android.main.widget.pinyin.SideBar;

public class MainGroupChatFragment_ViewBinding implements Unbinder {
  private MainGroupChatFragment target;

  @UiThread
  public MainGroupChatFragment_ViewBinding(MainGroupChatFragment target, View source) {
    this.target = target;

    target.mSearch = Utils.findRequiredViewAsType(source, R.id.main_friends_search, "field 'mSearch'", SearchView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    // The field named dialog is bound to a TextView found under the dialog id.
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.mSidBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSidBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainGroupChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above instead of
    // touching the fragment again.
    this.target = null;

    target.mSearch = null;
    target.mListView = null;
    target.dialog = null;
    target.mSidBar = null;
  }
}
