/*
 * Binds the activity_croxp01b09s layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which looks up fourteen views by id and stores them with the root in one
 * instance whose fields are final. Both inflate overloads end in bind, so a caller gets an
 * instance only when every lookup succeeded. A missing view ends in an exception naming the first
 * absent id, and a view of the wrong class ends in a ClassCastException.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public final class ActivityCroxp01b09sBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given root to ConstraintLayout, so a
   * layout whose root has another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * atDisplay01 to atDisplay11 are eleven EditText fields, each filled from the matching id
   * at_display01 to at_display11 and never null once constructed.
   */
  @NonNull
  public final EditText atDisplay01;

  @NonNull
  public final EditText atDisplay02;

  @NonNull
  public final EditText atDisplay03;

  @NonNull
  public final EditText atDisplay04;

  @NonNull
  public final EditText atDisplay05;

  @NonNull
  public final EditText atDisplay06;

  @NonNull
  public final EditText atDisplay07;

  @NonNull
  public final EditText atDisplay08;

  @NonNull
  public final EditText atDisplay09;

  @NonNull
  public final EditText atDisplay10;

  @NonNull
  public final EditText atDisplay11;

  @NonNull
  public final Button bClose;

  @NonNull
  public final Button bSave;

  @NonNull
  public final TextView textView26;

  /**
   * Private, so each instance comes from bind after all lookups pass; the constructor only stores
   * references and checks nothing.
   */
  private ActivityCroxp01b09sBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText atDisplay01, @NonNull EditText atDisplay02, @NonNull EditText atDisplay03,
      @NonNull EditText atDisplay04, @NonNull EditText atDisplay05, @NonNull EditText atDisplay06,
      @NonNull EditText atDisplay07, @NonNull EditText atDisplay08, @NonNull EditText atDisplay09,
      @NonNull EditText atDisplay10, @NonNull EditText atDisplay11, @NonNull Button bClose,
      @NonNull Button bSave, @NonNull TextView textView26) {
    this.rootView = rootView;
    this.atDisplay01 = atDisplay01;
    this.atDisplay02 = atDisplay02;
    this.atDisplay03 = atDisplay03;
    this.atDisplay04 = atDisplay04;
    this.atDisplay05 = atDisplay05;
    this.atDisplay06 = atDisplay06;
    this.atDisplay07 = atDisplay07;
    this.atDisplay08 = atDisplay08;
    this.atDisplay09 = atDisplay09;
    this.atDisplay10 = atDisplay10;
    this.atDisplay11 = atDisplay11;
    this.bClose = bClose;
    this.bSave = bSave;
    this.textView26 = textView26;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCroxp01b09sBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCroxp01b09sBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because then it would return the parent instead of
    // the inflated view; parent here only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_croxp01b09s, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCroxp01b09sBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching and breaks out of this block on a null result, so
    // the lines after the block run only for a missing view, with id naming it. If at_display01 to
    // at_display05 are found but at_display06 is not, id holds R.id.at_display06 and the remaining
    // eight lookups are skipped.
    missingId: {
      id = R.id.at_display01;
      // The generic result is cast to the local's type, so a view with this id but an unrelated
      // class throws ClassCastException here rather than breaking out.
      EditText atDisplay01 = ViewBindings.findChildViewById(rootView, id);
      if (atDisplay01 == null) {
        break missingId;
      }

      id = R.id.at_display02;
      EditText atDisplay02 = ViewBindings.findChildViewById(rootView, id);
      if (atDisplay02 == null) {
        break missingId;
      }

      id = R.id.at_display03;
      EditText atDisplay03 = ViewBindings.findChildViewById(rootView, id);
      if (atDisplay03 == null) {
        break missingId;
      }

      id = R.id.at_display04;
      EditText atDisplay04 = ViewBindings.findChildViewById(rootView, id);
      if (atDisplay04 == null) {
        break missingId;
      }

      id = R.id.at_display05;
      EditText atDisplay05 = ViewBindings.findChildViewById(rootView, id);
      if (atDisplay05 == null) {
        break missingId;
      }

      id = R.id.at_display06;
      EditText atDisplay06 = ViewBindings.findChildViewById(rootView, id);
      if (atDisplay06 == null) {
        break missingId;
      }

      id = R.id.at_display07;
      EditText atDisplay07 = ViewBindings.findChildViewById(rootView, id);
      if (atDisplay07 == null) {
        break missingId;
      }

      id = R.id.at_display08;
      EditText atDisplay08 = ViewBindings.findChildViewById(rootView, id);
      if (atDisplay08 == null) {
        break missingId;
      }

      id = R.id.at_display09;
      EditText atDisplay09 = ViewBindings.findChildViewById(rootView, id);
      if (atDisplay09 == null) {
        break missingId;
      }

      id = R.id.at_display10;
      EditText atDisplay10 = ViewBindings.findChildViewById(rootView, id);
      if (atDisplay10 == null) {
        break missingId;
      }

      id = R.id.at_display11;
      EditText atDisplay11 = ViewBindings.findChildViewById(rootView, id);
      if (atDisplay11 == null) {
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

      return new ActivityCroxp01b09sBinding((ConstraintLayout) rootView, atDisplay01, atDisplay02,
          atDisplay03, atDisplay04, atDisplay05, atDisplay06, atDisplay07, atDisplay08, atDisplay09,
          atDisplay10, atDisplay11, bClose, bSave, textView26);
    }
    // Turns the int id into its full package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
