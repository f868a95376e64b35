/*
 * Binds the codef2sawon layout, a LinearLayout root with the CheckBox chkChoice and the TextViews
 * lCode and lName. The inflate methods create the tree, optionally add it to a parent and then
 * call bind. bind resolves the three children by id and constructs the immutable holder only when
 * all of them are present.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class Codef2sawonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkChoice;

  @NonNull
  public final TextView lCode;

  @NonNull
  public final TextView lName;

  private Codef2sawonBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkChoice,
      @NonNull TextView lCode, @NonNull TextView lName) {
    this.rootView = rootView;
    this.chkChoice = chkChoice;
    this.lCode = lCode;
    this.lName = lName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Codef2sawonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Codef2sawonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. The root is added to it below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.codef2sawon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Codef2sawonBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // chkChoice is checked first, then lCode, then lName. id always holds the id of the lookup
    // just tried, so the error names exactly the first view that failed.
    missingId: {
      id = R.id.chk_choice;
      CheckBox chkChoice = ViewBindings.findChildViewById(rootView, id);
      if (chkChoice == null) {
        break missingId;
      }

      id = R.id.l_code;
      TextView lCode = ViewBindings.findChildViewById(rootView, id);
      if (lCode == null) {
        break missingId;
      }

      id = R.id.l_name;
      TextView lName = ViewBindings.findChildViewById(rootView, id);
      if (lName == null) {
        break missingId;
      }

      // Reached only with all three views non-null. The root must be a LinearLayout for this cast.
      return new Codef2sawonBinding((LinearLayout) rootView, chkChoice, lCode, lName);
    }
    // This produces a package:type/entry resource name from the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
