/*
 * Binds the activity_ycbarp081cust layout, exposing its nine required child views (six EditTexts,
 * two Buttons and one TextView) as typed final fields. inflate builds the tree and passes its root
 * to bind, which looks the ids up in a fixed order and then either builds the instance through the
 * private constructor or throws a NullPointerException naming the first id not found.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityYcbarp081custBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EditText atAddr;

  public final EditText atCustcode;

  public final EditText atCustname;

  public final EditText atRemk;

  public final EditText atSawonname;

  public final EditText atTel;

  public final Button bClose;

  public final Button bSave;

  public final TextView textView26;

  /**
   * Only bind calls this, after all nine views were found, so none of the fields is null.
   */
  private ActivityYcbarp081custBinding(ConstraintLayout rootView, EditText atAddr,
      EditText atCustcode, EditText atCustname, EditText atRemk,
      EditText atSawonname, EditText atTel, Button bClose,
      Button bSave, TextView textView26) {
    this.rootView = rootView;
    this.atAddr = atAddr;
    this.atCustcode = atCustcode;
    this.atCustname = atCustname;
    this.atRemk = atRemk;
    this.atSawonname = atSawonname;
    this.atTel = atTel;
    this.bClose = bClose;
    this.bSave = bSave;
    this.textView26 = textView26;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityYcbarp081custBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityYcbarp081custBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached by the inflater, so the returned view
    // is the layout root; attachment happens only through the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_ycbarp081cust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityYcbarp081custBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A null result breaks out with id still set to R.id.at_addr, so the thrown message names
      // at_addr.
      id = R.id.at_addr;
      EditText atAddr = ViewBindings.findChildViewById(rootView, id);
      if (atAddr == null) {
        break missingId;
      }

      // at_custcode is typed EditText in this binding but TextView in the ActivityYcbarp081
      // binding; if the view under this id in this layout is not an EditText, the generic
      // assignment throws ClassCastException.
      id = R.id.at_custcode;
      EditText atCustcode = ViewBindings.findChildViewById(rootView, id);
      if (atCustcode == null) {
        break missingId;
      }

      id = R.id.at_custname;
      EditText atCustname = ViewBindings.findChildViewById(rootView, id);
      if (atCustname == null) {
        break missingId;
      }

      id = R.id.at_remk;
      EditText atRemk = ViewBindings.findChildViewById(rootView, id);
      if (atRemk == null) {
        break missingId;
      }

      id = R.id.at_sawonname;
      EditText atSawonname = ViewBindings.findChildViewById(rootView, id);
      if (atSawonname == null) {
        break missingId;
      }

      id = R.id.at_tel;
      EditText atTel = ViewBindings.findChildViewById(rootView, id);
      if (atTel == null) {
        break missingId;
      }

      id = R.id.b_close;
      Button bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after every lookup passed; another root
      // type fails here with ClassCastException.
      return new ActivityYcbarp081custBinding((ConstraintLayout) rootView, atAddr, atCustcode,
          atCustname, atRemk, atSawonname, atTel, bClose, bSave, textView26);
    }
    // getResourceName converts the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
