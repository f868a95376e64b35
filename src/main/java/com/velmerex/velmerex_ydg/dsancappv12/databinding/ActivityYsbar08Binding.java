/*
 * Binds layout activity_ysbar08, exposing twelve child views as public final fields and the root
 * through getRoot. Both inflate overloads create the tree and hand it to bind. bind resolves each
 * ID in a fixed order and calls the private constructor only when all twelve are present.
 * Otherwise it throws a NullPointerException naming the first absent ID. The root must be a
 * ConstraintLayout because bind casts it.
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

public final class ActivityYsbar08Binding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once in the constructor; bind has rejected null for
   * every one before that point.
   */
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
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Private, so the only way to obtain a binding is through bind or inflate.
   */
  private ActivityYsbar08Binding(@NonNull ConstraintLayout rootView, @NonNull ListView barcode,
      @NonNull Button barundo, @NonNull EditText cbar, @NonNull CheckBox cbxDelete,
      @NonNull CheckBox cbxZan, @NonNull Button docQry, @NonNull Button docView,
      @NonNull EditText jno, @NonNull TextView textView15, @NonNull TextView textView17,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.barundo = barundo;
    this.cbar = cbar;
    this.cbxDelete = cbxDelete;
    this.cbxZan = cbxZan;
    this.docQry = docQry;
    this.docView = docView;
    this.jno = jno;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYsbar08Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is left detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYsbar08Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root comes back instead of the parent; a
    // non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_ysbar08, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYsbar08Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Any failed lookup breaks here to the throw, with id left at the failing ID.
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

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // textView3 is looked up after textView17 because the names are compared character by
      // character, and '1' sorts before '3'. So with textView17 and textView3 both absent,
      // textView17 is reported.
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

      // Runs only when all twelve lookups succeed. A root that is not a ConstraintLayout causes a
      // ClassCastException here.
      return new ActivityYsbar08Binding((ConstraintLayout) rootView, barcode, barundo, cbar,
          cbxDelete, cbxZan, docQry, docView, jno, textView15, textView17, textView3, textView4);
    }
    // The message ends with the full resource name, e.g. one ending in id/jno if that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
