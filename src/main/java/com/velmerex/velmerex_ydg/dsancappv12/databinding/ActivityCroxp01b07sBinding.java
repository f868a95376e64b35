/*
 * Binds eleven views of the activity_croxp01b07s layout to final public fields: eight EditText
 * fields, two buttons and one TextView. The ConstraintLayout root is kept private behind getRoot.
 * The inflate overloads inflate the layout detached and pass the root to bind. bind finds the
 * views one by one in declaration order and aborts on the first missing id. Only when all eleven
 * are found does bind call the private constructor, so every field of a returned instance refers
 * to a view in the same tree.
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

public final class ActivityCroxp01b07sBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final Button bClose;

  @NonNull
  public final Button bSave;

  @NonNull
  public final TextView textView26;

  /**
   * Private, and assigns each field once. The argument order must match the call in bind, since
   * eight of the parameters share the EditText type and a swap would still compile.
   */
  private ActivityCroxp01b07sBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText atDisplay01, @NonNull EditText atDisplay02, @NonNull EditText atDisplay03,
      @NonNull EditText atDisplay04, @NonNull EditText atDisplay05, @NonNull EditText atDisplay06,
      @NonNull EditText atDisplay07, @NonNull EditText atDisplay08, @NonNull Button bClose,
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
  public static ActivityCroxp01b07sBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent; the caller is responsible for placing it in a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCroxp01b07sBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as the inflated layout root instead of parent, so bind and
    // getRoot refer to the layout itself. parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_croxp01b07s, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCroxp01b07sBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The eight display fields are checked from 01 to 08 before the buttons and textView26, so a
      // layout lacking both at_display03 and b_close reports at_display03.
      id = R.id.at_display01;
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

      // Reached only after all eleven lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityCroxp01b07sBinding((ConstraintLayout) rootView, atDisplay01, atDisplay02,
          atDisplay03, atDisplay04, atDisplay05, atDisplay06, atDisplay07, atDisplay08, bClose,
          bSave, textView26);
    }
    // The message carries the full resource name, such as
    // com.velmerex.velmerex_ydg.dsancappv12:id/at_display03, not the bare int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
