/*
 * Binds the codef2ucal00 layout and exposes eight view fields. Seven of them are TextViews found
 * by id, and the eighth, lSang, is the LinearLayout root itself. inflate builds the tree and calls
 * bind. bind checks each TextView in turn and throws with the name of the first missing id. lSang
 * needs no lookup and never fails.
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

public final class Codef2ucal00Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lAddr;

  @NonNull
  public final TextView lCode;

  @NonNull
  public final TextView lCustcode;

  @NonNull
  public final TextView lDamdang;

  @NonNull
  public final TextView lName;

  /**
   * This is the same object as rootView and getRoot(). bind sets it by casting the root, not by
   * searching children.
   */
  @NonNull
  public final LinearLayout lSang;

  @NonNull
  public final TextView lSangho;

  @NonNull
  public final TextView lTel;

  private Codef2ucal00Binding(@NonNull LinearLayout rootView, @NonNull TextView lAddr,
      @NonNull TextView lCode, @NonNull TextView lCustcode, @NonNull TextView lDamdang,
      @NonNull TextView lName, @NonNull LinearLayout lSang, @NonNull TextView lSangho,
      @NonNull TextView lTel) {
    this.rootView = rootView;
    this.lAddr = lAddr;
    this.lCode = lCode;
    this.lCustcode = lCustcode;
    this.lDamdang = lDamdang;
    this.lName = lName;
    this.lSang = lSang;
    this.lSangho = lSangho;
    this.lTel = lTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Codef2ucal00Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Codef2ucal00Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.codef2ucal00, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are resolved in the order lAddr, lCode, lCustcode, lDamdang, lName, lSangho, lTel. The
   * break for the first missing one leaves its id in id.
   */
  @NonNull
  public static Codef2ucal00Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.l_addr;
      TextView lAddr = ViewBindings.findChildViewById(rootView, id);
      if (lAddr == null) {
        break missingId;
      }

      id = R.id.l_code;
      TextView lCode = ViewBindings.findChildViewById(rootView, id);
      if (lCode == null) {
        break missingId;
      }

      id = R.id.l_custcode;
      TextView lCustcode = ViewBindings.findChildViewById(rootView, id);
      if (lCustcode == null) {
        break missingId;
      }

      id = R.id.l_damdang;
      TextView lDamdang = ViewBindings.findChildViewById(rootView, id);
      if (lDamdang == null) {
        break missingId;
      }

      id = R.id.l_name;
      TextView lName = ViewBindings.findChildViewById(rootView, id);
      if (lName == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot break out. id still equals R.id.l_name, but
      // that makes no difference because the next step reassigns it before any break.
      LinearLayout lSang = (LinearLayout) rootView;

      // If lSangho is missing, id becomes R.id.l_sangho, the break happens, and lTel is never
      // searched.
      id = R.id.l_sangho;
      TextView lSangho = ViewBindings.findChildViewById(rootView, id);
      if (lSangho == null) {
        break missingId;
      }

      id = R.id.l_tel;
      TextView lTel = ViewBindings.findChildViewById(rootView, id);
      if (lTel == null) {
        break missingId;
      }

      // The first argument and lSang are both the root view, so rootView and lSang refer to one
      // view. The cast requires a LinearLayout root.
      return new Codef2ucal00Binding((LinearLayout) rootView, lAddr, lCode, lCustcode, lDamdang,
          lName, lSang, lSangho, lTel);
    }
    // The id left by the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
