/*
 * Wraps the view tree of layout activity_ysbar05 and holds typed references to fourteen of its
 * child views. Callers either inflate the layout through one of the two inflate overloads or hand
 * an existing tree to bind. Both paths end in bind, which resolves every child ID and only then
 * calls the private constructor. If any listed ID cannot be found, no binding is created and bind
 * throws a NullPointerException naming that ID. The root must be a ConstraintLayout, because bind
 * casts it to that type.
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

public final class ActivityYsbar05Binding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot. It is the same object that was passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set once in the constructor. bind checks each one for
   * null beforehand, so none is null in a constructed binding.
   */
  @NonNull
  public final Button button20;

  @NonNull
  public final Button button30;

  @NonNull
  public final Button button31;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final CheckBox cbxDelete;

  @NonNull
  public final CheckBox cbxZan;

  @NonNull
  public final ListView codelist;

  @NonNull
  public final Button docQry;

  @NonNull
  public final EditText editText5;

  @NonNull
  public final EditText editText6;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  /**
   * Private, so a binding can only come from bind, which has already confirmed that every argument
   * is non-null.
   */
  private ActivityYsbar05Binding(@NonNull ConstraintLayout rootView, @NonNull Button button20,
      @NonNull Button button30, @NonNull Button button31, @NonNull EditText cbar,
      @NonNull CheckBox cbxDelete, @NonNull CheckBox cbxZan, @NonNull ListView codelist,
      @NonNull Button docQry, @NonNull EditText editText5, @NonNull EditText editText6,
      @NonNull TextView textView15, @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull TextView textView21) {
    this.rootView = rootView;
    this.button20 = button20;
    this.button30 = button30;
    this.button31 = button31;
    this.cbar = cbar;
    this.cbxDelete = cbxDelete;
    this.cbxZan = cbxZan;
    this.codelist = codelist;
    this.docQry = docQry;
    this.editText5 = editText5;
    this.editText6 = editText6;
    this.textView15 = textView15;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYsbar05Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and is left
    // detached. The caller must place binding.getRoot() into a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYsbar05Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. That way LayoutInflater returns the
    // layout's own root rather than the parent, while a non-null parent still supplies layout
    // params for that root.
    View root = inflater.inflate(R.layout.activity_ysbar05, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYsbar05Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the ID whose lookup failed.
    missingId: {
      // IDs are tried in the order written, which is sorted by name. If both cbx_zan and
      // textView21 are absent, the lookup stops at cbx_zan, and only cbx_zan is reported.
      id = R.id.button20;
      Button button20 = ViewBindings.findChildViewById(rootView, id);
      if (button20 == null) {
        break missingId;
      }

      id = R.id.button30;
      Button button30 = ViewBindings.findChildViewById(rootView, id);
      if (button30 == null) {
        break missingId;
      }

      id = R.id.button31;
      Button button31 = ViewBindings.findChildViewById(rootView, id);
      if (button31 == null) {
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

      id = R.id.codelist;
      ListView codelist = ViewBindings.findChildViewById(rootView, id);
      if (codelist == null) {
        break missingId;
      }

      id = R.id.doc_qry;
      Button docQry = ViewBindings.findChildViewById(rootView, id);
      if (docQry == null) {
        break missingId;
      }

      id = R.id.editText5;
      EditText editText5 = ViewBindings.findChildViewById(rootView, id);
      if (editText5 == null) {
        break missingId;
      }

      id = R.id.editText6;
      EditText editText6 = ViewBindings.findChildViewById(rootView, id);
      if (editText6 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityYsbar05Binding((ConstraintLayout) rootView, button20, button30, button31,
          cbar, cbxDelete, cbxZan, codelist, docQry, editText5, editText6, textView15, textView19,
          textView20, textView21);
    }
    // getResourceName gives the full package:type/entry name, so an absent editText6 produces a
    // message ending in id/editText6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
