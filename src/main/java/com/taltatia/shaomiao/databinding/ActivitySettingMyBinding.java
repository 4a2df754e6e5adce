/*
 * Holds typed references to the views of the activity_setting_my layout: a LinearLayout root, one
 * TextView and eight MyListTabView rows. Both inflate overloads end in bind, and bind can also be
 * called on a root inflated elsewhere. bind looks up the nine ids in a fixed order and builds the
 * object only if all of them are present. Otherwise it throws, naming the first missing id.
 */
package com.taltatia.shaomiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltatia.common.view.layout.MyListTabView;
import com.taltatia.shaomiao.R;

public final class ActivitySettingMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivAccount;

  @NonNull
  public final MyListTabView ivChange;

  @NonNull
  public final MyListTabView ivKefu;

  @NonNull
  public final MyListTabView ivMan;

  @NonNull
  public final MyListTabView ivQuan;

  @NonNull
  public final MyListTabView ivTui;

  @NonNull
  public final MyListTabView ivVip;

  @NonNull
  public final MyListTabView ivXiao;

  @NonNull
  public final MyListTabView ivXieyi;

  private ActivitySettingMyBinding(@NonNull LinearLayout rootView, @NonNull TextView ivAccount,
      @NonNull MyListTabView ivChange, @NonNull MyListTabView ivKefu, @NonNull MyListTabView ivMan,
      @NonNull MyListTabView ivQuan, @NonNull MyListTabView ivTui, @NonNull MyListTabView ivVip,
      @NonNull MyListTabView ivXiao, @NonNull MyListTabView ivXieyi) {
    this.rootView = rootView;
    this.ivAccount = ivAccount;
    this.ivChange = ivChange;
    this.ivKefu = ivKefu;
    this.ivMan = ivMan;
    this.ivQuan = ivQuan;
    this.ivTui = ivTui;
    this.ivVip = ivVip;
    this.ivXiao = ivXiao;
    this.ivXieyi = ivXieyi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs,
    // rather than parent. parent still supplies layout params, and attaching is done by hand
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingMyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id that was not found.
    // For example, if iv_account and iv_change are found but iv_kefu is not, the message names
    // iv_kefu and the later ids are never searched.
    missingId: {
      id = R.id.iv_account;
      TextView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.iv_change;
      MyListTabView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_kefu;
      MyListTabView ivKefu = ViewBindings.findChildViewById(rootView, id);
      if (ivKefu == null) {
        break missingId;
      }

      id = R.id.iv_man;
      MyListTabView ivMan = ViewBindings.findChildViewById(rootView, id);
      if (ivMan == null) {
        break missingId;
      }

      id = R.id.iv_quan;
      MyListTabView ivQuan = ViewBindings.findChildViewById(rootView, id);
      if (ivQuan == null) {
        break missingId;
      }

      id = R.id.iv_tui;
      MyListTabView ivTui = ViewBindings.findChildViewById(rootView, id);
      if (ivTui == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      MyListTabView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_xiao;
      MyListTabView ivXiao = ViewBindings.findChildViewById(rootView, id);
      if (ivXiao == null) {
        break missingId;
      }

      id = R.id.iv_xieyi;
      MyListTabView ivXieyi = ViewBindings.findChildViewById(rootView, id);
      if (ivXieyi == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast to LinearLayout happens last, so a
      // root of another type throws ClassCastException here instead of the missing-view error.
      return new ActivitySettingMyBinding((LinearLayout) rootView, ivAccount, ivChange, ivKefu,
          ivMan, ivQuan, ivTui, ivVip, ivXiao, ivXieyi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
