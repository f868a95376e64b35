/*
 * Binds the codef2 layout, a LinearLayout root with the two TextViews lCode and lName. Both
 * inflate methods end in bind, which finds the two views by id and builds an instance only when
 * both exist. If either is missing, bind throws an exception that names the missing id.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class Codef2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lCode;

  @NonNull
  public final TextView lName;

  private Codef2Binding(@NonNull LinearLayout rootView, @NonNull TextView lCode,
      @NonNull TextView lName) {
    this.rootView = rootView;
    this.lCode = lCode;
    this.lName = lName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Codef2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Codef2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent gives the root layout params even without attaching. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.codef2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Codef2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // lCode is looked up first. If it is missing, id still equals R.id.l_code at the break, and
    // lName is never searched.
    missingId: {
      id = R.id.l_code;
      TextView lCode = ViewBindings.findChildViewById(rootView, id);
      if (lCode == null) {
        break missingId;
      }

      id = R.id.l_name;
      TextView lName = ViewBindings.findChildViewById(rootView, id);
      if (lName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new Codef2Binding((LinearLayout) rootView, lCode, lName);
    }
    // This turns the id kept from the failed lookup into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
