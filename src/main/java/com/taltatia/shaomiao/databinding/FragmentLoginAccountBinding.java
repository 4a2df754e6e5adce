/*
 * Binds the fragment_login_account layout, whose root is a LoadingLayout containing three
 * ExEditTexts, two TextViews and a TabLayout. bind resolves the six child ids in order and throws
 * naming the first that is absent. The ivLoading field is not looked up at all; it is the root
 * itself. Callers therefore reach the same object through getRoot() and ivLoading, so changes made
 * through one are visible through the other.
 */
package com.taltatia.shaomiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.common.view.text.ExEditText;
import com.taltatia.shaomiao.R;

public final class FragmentLoginAccountBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final ExEditText ivAccount;

  @NonNull
  public final ExEditText ivAgreePassword;

  @NonNull
  public final LoadingLayout ivLoading;

  @NonNull
  public final ExEditText ivPassword;

  @NonNull
  public final TextView ivSubmit;

  @NonNull
  public final TextView ivToWechat;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentLoginAccountBinding(@NonNull LoadingLayout rootView,
      @NonNull ExEditText ivAccount, @NonNull ExEditText ivAgreePassword,
      @NonNull LoadingLayout ivLoading, @NonNull ExEditText ivPassword, @NonNull TextView ivSubmit,
      @NonNull TextView ivToWechat, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.ivAccount = ivAccount;
    this.ivAgreePassword = ivAgreePassword;
    this.ivLoading = ivLoading;
    this.ivPassword = ivPassword;
    this.ivSubmit = ivSubmit;
    this.ivToWechat = ivToWechat;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_account;
      ExEditText ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.iv_agree_password;
      ExEditText ivAgreePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreePassword == null) {
        break missingId;
      }

      // ivLoading is taken from rootView by a cast rather than a lookup, so it can never trigger
      // the missing-view error. id is left unchanged at this step.
      LoadingLayout ivLoading = (LoadingLayout) rootView;

      id = R.id.iv_password;
      ExEditText ivPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.iv_submit;
      TextView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.iv_to_wechat;
      TextView ivToWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivToWechat == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside ivLoading, so both constructor arguments
      // are the same object. A root that is not a LoadingLayout would already have thrown
      // ClassCastException at the earlier cast, before iv_password was searched.
      return new FragmentLoginAccountBinding((LoadingLayout) rootView, ivAccount, ivAgreePassword,
          ivLoading, ivPassword, ivSubmit, ivToWechat, tabLayout);
    }
    // Only the six searched child ids can reach this message; a wrong root type never produces it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
