/*
 * Gives typed, final references to the ConstraintLayout root and the eleven child views of the
 * activity_ysbar10 layout. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated view to bind. Both routes end in bind, which looks up each
 * child by id and hands them all to the private constructor, so an instance exists only when every
 * view was found. getRoot returns the same view that bind received.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityYsbar10Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView barcode;

  @NonNull
  public final Button barundo;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final CheckBox cbxDelete;

  @NonNull
  public final CheckBox cbxZan;

  @NonNull
  public final Button docQry;

  @NonNull
  public final Button docView;

  @NonNull
  public final EditText jno;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private ActivityYsbar10Binding(@NonNull ConstraintLayout rootView, @NonNull ListView barcode,
      @NonNull Button barundo, @NonNull EditText cbar, @NonNull CheckBox cbxDelete,
      @NonNull CheckBox cbxZan, @NonNull Button docQry, @NonNull Button docView,
      @NonNull EditText jno, @NonNull TextView textView18, @NonNull TextView textView3,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.barundo = barundo;
    this.cbar = cbar;
    this.cbxDelete = cbxDelete;
    this.cbxZan = cbxZan;
    this.docQry = docQry;
    this.docView = docView;
    this.jno = jno;
    this.textView18 = textView18;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYsbar10Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYsbar10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false still lets the inflater build layout
    // params that suit that parent. Attaching by hand below keeps root as the inflated view,
    // because inflate would return the parent when attaching.
    View root = inflater.inflate(R.layout.activity_ysbar10, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYsbar10Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the first view that
    // was missing. Lookups after that one are never tried.
    missingId: {
      id = R.id.barcode;
      ListView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barundo;
      Button barundo = ViewBindings.findChildViewById(rootView, id);
      if (barundo == null) {
        break missingId;
      }

      id = R.id.cbar;
      EditText cbar = ViewBindings.findChildViewById(rootView, id);
      if (cbar == null) {
        break missingId;
      }

      id = R.id.cbx_delete;
      CheckBox cbxDelete = ViewBindings.findChildViewById(rootView, id);
      if (cbxDelete == null) {
        break missingId;
      }

      id = R.id.cbx_zan;
      CheckBox cbxZan = ViewBindings.findChildViewById(rootView, id);
      if (cbxZan == null) {
        break missingId;
      }

      id = R.id.doc_qry;
      Button docQry = ViewBindings.findChildViewById(rootView, id);
      if (docQry == null) {
        break missingId;
      }

      id = R.id.doc_view;
      Button docView = ViewBindings.findChildViewById(rootView, id);
      if (docView == null) {
        break missingId;
      }

      id = R.id.jno;
      EditText jno = ViewBindings.findChildViewById(rootView, id);
      if (jno == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups returned non-null.
      return new ActivityYsbar10Binding((ConstraintLayout) rootView, barcode, barundo, cbar,
          cbxDelete, cbxZan, docQry, docView, jno, textView18, textView3, textView4);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing jno is
    // reported as something ending in :id/jno.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any of the views therefore fails here, when binding, rather than leaving
    // a null field for later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
