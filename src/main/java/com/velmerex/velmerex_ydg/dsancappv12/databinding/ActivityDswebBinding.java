/*
 * Binds the activity_dsweb layout, whose ConstraintLayout root must contain a TextView with id
 * t_msg, exposed as tMsg. inflate inflates the layout and passes the root to bind, which returns
 * the binding or throws NullPointerException naming the missing id.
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

public final class ActivityDswebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tMsg;

  private ActivityDswebBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tMsg) {
    this.rootView = rootView;
    this.tMsg = tMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDswebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDswebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dsweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDswebBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.t_msg;
      TextView tMsg = ViewBindings.findChildViewById(rootView, id);
      if (tMsg == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout.
      return new ActivityDswebBinding((ConstraintLayout) rootView, tMsg);
    }
    // Only reached when t_msg is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
