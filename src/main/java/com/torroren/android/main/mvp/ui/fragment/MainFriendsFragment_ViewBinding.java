/*
 * Binds MainFriendsFragment's search view, two layouts and expandable list by id, checking each
 * view's type in the constructor. unbind sets those fields and the held target to null, so that a
 * second call fails.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.android.main.widget.CustomExpandableListView;

public class MainFriendsFragment_ViewBinding implements Unbinder {
  private MainFriendsFragment target;

  @UiThread
  public MainFriendsFragment_ViewBinding(MainFriendsFragment target, View source) {
    this.target = target;

    target.mMainFriendsSearch = Utils.findRequiredViewAsType(source, R.id.main_friends_search, "field 'mMainFriendsSearch'", SearchView.class);
    target.mLlNewFriend = Utils.findRequiredViewAsType(source, R.id.ll_new_friend, "field 'mLlNewFriend'", LinearLayout.class);
    target.mLlNewGroup = Utils.findRequiredViewAsType(source, R.id.ll_new_group, "field 'mLlNewGroup'", LinearLayout.class);
    target.mExplistview = Utils.findRequiredViewAsType(source, R.id.explistview, "field 'mExplistview'", CustomExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFriendsFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainFriendsSearch = null;
    target.mLlNewFriend = null;
    target.mLlNewGroup = null;
    target.mExplistview = null;
  }
}
