/*
 * Holds typed references to the views of the activity_barcode layout: a ConstraintLayout root with
 * a ListView, an EditText, an ImageView, a TextView and four Buttons. inflate builds the tree
 * under an optional parent and hands it to bind, the one place a binding is created. bind resolves
 * all eight children by id and either returns them together or throws for the first one absent, so
 * holders never see a partly filled binding.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView barcode;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button redraw;

  @NonNull
  public final TextView textView2;

  /**
   * Only bind calls this, after each of the eight lookups has returned non-null, which is what the
   * NonNull marks on the fields rest on.
   */
  private ActivityBarcodeBinding(@NonNull ConstraintLayout rootView, @NonNull ListView barcode,
      @NonNull Button button2, @NonNull Button button3, @NonNull Button button4,
      @NonNull EditText editText4, @NonNull ImageView imageView, @NonNull Button redraw,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.editText4 = editText4;
    this.imageView = imageView;
    this.redraw = redraw;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind was given, so inflating and then calling getRoot yields the
    // inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so the caller is the one to attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_barcode, parent, false);
    // When attachToParent is true, the root is added as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks stop at the first missing view, so a layout lacking both editText4 and textView2
      // reports only editText4.
      id = R.id.barcode;
      ListView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.editText4;
      EditText editText4 = ViewBindings.findChildViewById(rootView, id);
      if (editText4 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.redraw;
      Button redraw = ViewBindings.findChildViewById(rootView, id);
      if (redraw == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind must receive a tree whose top view is that
      // type.
      return new ActivityBarcodeBinding((ConstraintLayout) rootView, barcode, button2, button3,
          button4, editText4, imageView, redraw, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error text is the fixed prefix followed by the id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
