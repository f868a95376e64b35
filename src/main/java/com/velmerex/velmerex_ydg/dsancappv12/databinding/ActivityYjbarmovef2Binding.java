/*
 * Binds the activity_yjbarmovef2 layout, exposing seven required views (two Buttons, two
 * EditTexts, a ListView and two TextViews) as final fields. Both inflate overloads end in bind,
 * which checks the ids in a fixed order and then either builds the instance or throws a
 * NullPointerException naming the first missing view.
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
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityYjbarmovef2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button bCancle;

  public final Button bDate;

  public final EditText ccode;

  public final ListView codelist;

  public final EditText editText;

  public final TextView textView14;

  public final TextView textView16;

  /**
   * Private and unchecked; bind supplies only non-null views, in this exact parameter order.
   */
  private ActivityYjbarmovef2Binding(ConstraintLayout rootView, Button bCancle,
      Button bDate, EditText ccode, ListView codelist,
      EditText editText, TextView textView14, TextView textView16) {
    this.rootView = rootView;
    this.bCancle = bCancle;
    this.bDate = bDate;
    this.ccode = ccode;
    this.codelist = codelist;
    this.editText = editText;
    this.textView14 = textView14;
    this.textView16 = textView16;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityYjbarmovef2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityYjbarmovef2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; addView attaches
    // it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_yjbarmovef2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityYjbarmovef2Binding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is written before each lookup so that a break leaves it naming the view just missed;
      // for example, if b_cancle and codelist are both absent, only b_cancle is reported.
      id = R.id.b_cancle;
      Button bCancle = ViewBindings.findChildViewById(rootView, id);
      if (bCancle == null) {
        break missingId;
      }

      id = R.id.b_date;
      Button bDate = ViewBindings.findChildViewById(rootView, id);
      if (bDate == null) {
        break missingId;
      }

      id = R.id.ccode;
      EditText ccode = ViewBindings.findChildViewById(rootView, id);
      if (ccode == null) {
        break missingId;
      }

      id = R.id.codelist;
      ListView codelist = ViewBindings.findChildViewById(rootView, id);
      if (codelist == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // Reached only after all seven lookups; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityYjbarmovef2Binding((ConstraintLayout) rootView, bCancle, bDate, ccode,
          codelist, editText, textView14, textView16);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
