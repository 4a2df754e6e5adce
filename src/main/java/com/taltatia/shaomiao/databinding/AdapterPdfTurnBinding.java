/*
 * Binds the adapter_pdf_turn layout, a LinearLayout root holding two TextViews, ad_desc and
 * ad_title. bind requires both and checks ad_desc first. The inflate overloads reach bind only
 * after the layout has been inflated.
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

import com.taltatia.shaomiao.R;

public final class AdapterPdfTurnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final TextView adTitle;

  private AdapterPdfTurnBinding(@NonNull LinearLayout rootView, @NonNull TextView adDesc,
      @NonNull TextView adTitle) {
    this.rootView = rootView;
    this.adDesc = adDesc;
    this.adTitle = adTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPdfTurnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPdfTurnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_pdf_turn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPdfTurnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A missing ad_desc ends the search before ad_title is looked up, so only one missing id is
    // reported even when both are absent.
    missingId: {
      id = R.id.ad_desc;
      TextView adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      return new AdapterPdfTurnBinding((LinearLayout) rootView, adDesc, adTitle);
    }
    // Reached only by a break. id here is whichever of R.id.ad_desc or R.id.ad_title failed, and
    // getResourceName turns it into its text name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
