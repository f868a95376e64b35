/*
 * Gives typed, final access to seven views of the activity_cameras layout — two Buttons, an
 * ImageView, an EditText, two TextViews and a GridView — under a ConstraintLayout root. inflate
 * builds the tree and defers to bind, which checks each id in order. bind throws on the first id
 * with no matching view, so a returned object never holds a null field.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityCamerasBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * yclSvDet here is a GridView, so the ycl_sv_det view in this layout must be a GridView or
   * bind's assignment fails with ClassCastException.
   */
  public final Button bEnd;

  public final Button button14;

  public final ImageView imageView;

  public final EditText mle1;

  public final TextView textView28;

  public final TextView textView29;

  public final GridView yclSvDet;

  private ActivityCamerasBinding(ConstraintLayout rootView, Button bEnd,
      Button button14, ImageView imageView, EditText mle1,
      TextView textView28, TextView textView29, GridView yclSvDet) {
    this.rootView = rootView;
    this.bEnd = bEnd;
    this.button14 = button14;
    this.imageView = imageView;
    this.mle1 = mle1;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.yclSvDet = yclSvDet;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCamerasBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCamerasBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is left to the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cameras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root, cast only after all seven views are found.
   */
  public static ActivityCamerasBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's id.
    int id;
    missingId: {
      // With both mle_1 and ycl_sv_det missing, the message names mle_1, since lookups stop at the
      // first failure.
      id = R.id.b_end;
      Button bEnd = ViewBindings.findChildViewById(rootView, id);
      if (bEnd == null) {
        break missingId;
      }

      id = R.id.button14;
      Button button14 = ViewBindings.findChildViewById(rootView, id);
      if (button14 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.mle_1;
      EditText mle1 = ViewBindings.findChildViewById(rootView, id);
      if (mle1 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.ycl_sv_det;
      GridView yclSvDet = ViewBindings.findChildViewById(rootView, id);
      if (yclSvDet == null) {
        break missingId;
      }

      return new ActivityCamerasBinding((ConstraintLayout) rootView, bEnd, button14, imageView,
          mle1, textView28, textView29, yclSvDet);
    }
    // The id is turned into its package:type/name string so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
