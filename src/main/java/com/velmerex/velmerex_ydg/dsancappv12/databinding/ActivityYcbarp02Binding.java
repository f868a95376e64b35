/*
 * Binds layout activity_ycbarp02 to a holder that exposes its ConstraintLayout root and seven
 * child views as final fields. Both inflate overloads end in bind, which also accepts a tree
 * inflated elsewhere. bind either returns a holder with every view found or throws naming the
 * first id that is missing.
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
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityYcbarp02Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bInsert;

  @NonNull
  public final Button bRetrieve;

  @NonNull
  public final ListView lSch;

  @NonNull
  public final TextView sDate;

  @NonNull
  public final TextView tDate;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView42;

  /**
   * Private, so instances come only from bind after every view has been found; each field is set
   * once here and never reassigned.
   */
  private ActivityYcbarp02Binding(@NonNull ConstraintLayout rootView, @NonNull Button bInsert,
      @NonNull Button bRetrieve, @NonNull ListView lSch, @NonNull TextView sDate,
      @NonNull TextView tDate, @NonNull TextView textView41, @NonNull TextView textView42) {
    this.rootView = rootView;
    this.bInsert = bInsert;
    this.bRetrieve = bRetrieve;
    this.lSch = lSch;
    this.sDate = sDate;
    this.tDate = tDate;
    this.textView41 = textView41;
    this.textView42 = textView42;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYcbarp02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYcbarp02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout root itself comes back for bind; parent, if
    // given, only supplies its layout params.
    View root = inflater.inflate(R.layout.activity_ycbarp02, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYcbarp02Binding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and reaching the throw;
    // lookups run in this order, so the first absent id listed is the one reported.
    missingId: {
      id = R.id.b_insert;
      // If a view with this id exists but is not a Button, the cast throws ClassCastException
      // instead of reaching the missing-view path.
      Button bInsert = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bInsert == null) {
        break missingId;
      }

      id = R.id.b_retrieve;
      Button bRetrieve = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bRetrieve == null) {
        break missingId;
      }

      id = R.id.l_sch;
      ListView lSch = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (lSch == null) {
        break missingId;
      }

      id = R.id.s_date;
      TextView sDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sDate == null) {
        break missingId;
      }

      id = R.id.t_date;
      TextView tDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tDate == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityYcbarp02Binding((ConstraintLayout) rootView, bInsert, bRetrieve, lSch,
          sDate, tDate, textView41, textView42);
    }
    // Example: if b_insert is found but b_retrieve is absent, id is left at R.id.b_retrieve and
    // the message ends with its full name in package:id/b_retrieve form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
