/*
 * Binds a row view to typed references for its six TextViews, where the root is a support-library
 * ConstraintLayout. The inflate overloads inflate the yjbarmovelistrow layout and then call bind.
 * Code that already holds a view can call bind directly. bind finds cd_date, cd_order, cd_zan,
 * fr_deptnm, textView10 and to_deptnm in that order, and throws a NullPointerException that names
 * the first id it cannot find.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

/**
 * The references are fixed at construction, so a caller that reuses a row reuses this holder along
 * with it.
 */
public final class YjbarmovelistrowBinding implements ViewBinding {
  /**
   * This root is returned from getRoot and was cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cdDate;

  @NonNull
  public final TextView cdOrder;

  @NonNull
  public final TextView cdZan;

  @NonNull
  public final TextView frDeptnm;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView toDeptnm;

  /**
   * The constructor is called only by bind, once every argument has been checked for null.
   */
  private YjbarmovelistrowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cdDate,
      @NonNull TextView cdOrder, @NonNull TextView cdZan, @NonNull TextView frDeptnm,
      @NonNull TextView textView10, @NonNull TextView toDeptnm) {
    this.rootView = rootView;
    this.cdDate = cdDate;
    this.cdOrder = cdOrder;
    this.cdZan = cdZan;
    this.frDeptnm = frDeptnm;
    this.textView10 = textView10;
    this.toDeptnm = toDeptnm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YjbarmovelistrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the inflated root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YjbarmovelistrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed to the inflater only supplies layout params. Adding the view happens by
    // hand when attachToParent is true, and parent must then not be null.
    View root = inflater.inflate(R.layout.yjbarmovelistrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YjbarmovelistrowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // On a failed lookup control breaks out of the block, and id keeps the value of the failed
    // lookup. If cd_zan is missing, cd_date and cd_order were found and id is R.id.cd_zan.
    missingId: {
      id = R.id.cd_date;
      TextView cdDate = ViewBindings.findChildViewById(rootView, id);
      if (cdDate == null) {
        break missingId;
      }

      id = R.id.cd_order;
      TextView cdOrder = ViewBindings.findChildViewById(rootView, id);
      if (cdOrder == null) {
        break missingId;
      }

      id = R.id.cd_zan;
      TextView cdZan = ViewBindings.findChildViewById(rootView, id);
      if (cdZan == null) {
        break missingId;
      }

      id = R.id.fr_deptnm;
      TextView frDeptnm = ViewBindings.findChildViewById(rootView, id);
      if (frDeptnm == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.to_deptnm;
      TextView toDeptnm = ViewBindings.findChildViewById(rootView, id);
      if (toDeptnm == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all six views are found, and it throws
      // ClassCastException for a root of any other type.
      return new YjbarmovelistrowBinding((ConstraintLayout) rootView, cdDate, cdOrder, cdZan,
          frDeptnm, textView10, toDeptnm);
    }
    // The message uses the id's package:id/entry name, for example "Missing required view with ID:
    // <package>:id/cd_zan".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
