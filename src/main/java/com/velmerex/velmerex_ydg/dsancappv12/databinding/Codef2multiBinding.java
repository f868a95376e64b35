/*
 * Binds the codef2multi layout, a LinearLayout root holding the CheckBox lChk and the TextViews
 * lCode and lName. inflate creates the view tree and passes it on to bind. bind can also be given
 * a view inflated elsewhere. It looks up all three children before the private constructor stores
 * them in final fields.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class Codef2multiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox lChk;

  @NonNull
  public final TextView lCode;

  @NonNull
  public final TextView lName;

  private Codef2multiBinding(@NonNull LinearLayout rootView, @NonNull CheckBox lChk,
      @NonNull TextView lCode, @NonNull TextView lName) {
    this.rootView = rootView;
    this.lChk = lChk;
    this.lCode = lCode;
    this.lName = lName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Codef2multiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Codef2multiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attachment happens separately, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.codef2multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Codef2multiBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in the order lChk, lCode, lName. The first that returns null breaks out with id
    // still set to its id.
    missingId: {
      id = R.id.l_chk;
      CheckBox lChk = ViewBindings.findChildViewById(rootView, id);
      if (lChk == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout, or this cast fails.
      return new Codef2multiBinding((LinearLayout) rootView, lChk, lCode, lName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed text followed by the resource name, for example ending in
    // :id/l_code when lCode is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
