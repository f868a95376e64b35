/*
 * Wraps the ujp03p01s1_head layout, a LinearLayout with four TextViews, behind typed fields.
 * inflate builds the tree and hands its root to bind, which finds h_name, h_out, h_prod and h_su
 * in that order. It calls the private constructor only after all four are found; a failed lookup
 * throws instead.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class Ujp03p01s1HeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once constructed; the same holds for hOut, hProd and hSu.
   */
  @NonNull
  public final TextView hName;

  @NonNull
  public final TextView hOut;

  @NonNull
  public final TextView hProd;

  @NonNull
  public final TextView hSu;

  private Ujp03p01s1HeadBinding(@NonNull LinearLayout rootView, @NonNull TextView hName,
      @NonNull TextView hOut, @NonNull TextView hProd, @NonNull TextView hSu) {
    this.rootView = rootView;
    this.hName = hName;
    this.hOut = hOut;
    this.hProd = hProd;
    this.hSu = hSu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ujp03p01s1HeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ujp03p01s1HeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the return value the head root; passing parent still supplies its layout
    // params, and the manual addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.ujp03p01s1_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ujp03p01s1HeadBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.h_name;
      TextView hName = ViewBindings.findChildViewById(rootView, id);
      if (hName == null) {
        break missingId;
      }

      id = R.id.h_out;
      TextView hOut = ViewBindings.findChildViewById(rootView, id);
      if (hOut == null) {
        break missingId;
      }

      id = R.id.h_prod;
      TextView hProd = ViewBindings.findChildViewById(rootView, id);
      if (hProd == null) {
        break missingId;
      }

      id = R.id.h_su;
      TextView hSu = ViewBindings.findChildViewById(rootView, id);
      if (hSu == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new Ujp03p01s1HeadBinding((LinearLayout) rootView, hName, hOut, hProd, hSu);
    }
    // id is the first lookup that came back null, for example h_out when h_name exists but h_out
    // does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
