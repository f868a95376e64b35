/*
 * Holds typed references to the views of the aaaa layout: a ConstraintLayout root, two
 * LinearLayouts and four Buttons. Both inflate overloads build the tree and pass it to bind. bind
 * finds each child by id and returns a binding holding them all, or throws naming the first id it
 * could not find.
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
import android.widget.LinearLayout;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class AaaaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout boardLayout;

  @NonNull
  public final Button colorBtn;

  @NonNull
  public final Button eraserBtn;

  @NonNull
  public final Button penBtn;

  @NonNull
  public final LinearLayout toolsLayout;

  @NonNull
  public final Button undoBtn;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private AaaaBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout boardLayout,
      @NonNull Button colorBtn, @NonNull Button eraserBtn, @NonNull Button penBtn,
      @NonNull LinearLayout toolsLayout, @NonNull Button undoBtn) {
    this.rootView = rootView;
    this.boardLayout = boardLayout;
    this.colorBtn = colorBtn;
    this.eraserBtn = eraserBtn;
    this.penBtn = penBtn;
    this.toolsLayout = toolsLayout;
    this.undoBtn = undoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaaaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaaaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and adding afterwards lets parent supply the layout params while the
    // view is added only once, by addView.
    View root = inflater.inflate(R.layout.aaaa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaaaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order. If both colorBtn and undoBtn are absent, the message names
    // colorBtn's id, because it is checked first.
    missingId: {
      id = R.id.boardLayout;
      LinearLayout boardLayout = ViewBindings.findChildViewById(rootView, id);
      if (boardLayout == null) {
        break missingId;
      }

      id = R.id.colorBtn;
      Button colorBtn = ViewBindings.findChildViewById(rootView, id);
      if (colorBtn == null) {
        break missingId;
      }

      id = R.id.eraserBtn;
      Button eraserBtn = ViewBindings.findChildViewById(rootView, id);
      if (eraserBtn == null) {
        break missingId;
      }

      id = R.id.penBtn;
      Button penBtn = ViewBindings.findChildViewById(rootView, id);
      if (penBtn == null) {
        break missingId;
      }

      id = R.id.toolsLayout;
      LinearLayout toolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolsLayout == null) {
        break missingId;
      }

      id = R.id.undoBtn;
      Button undoBtn = ViewBindings.findChildViewById(rootView, id);
      if (undoBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout.
      return new AaaaBinding((ConstraintLayout) rootView, boardLayout, colorBtn, eraserBtn, penBtn,
          toolsLayout, undoBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message can be
    // read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
