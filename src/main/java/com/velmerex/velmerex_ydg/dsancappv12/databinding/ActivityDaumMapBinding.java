/*
 * Binds its layout resource to a typed object holding the ConstraintLayout root and one
 * RelativeLayout child found under the map_view id. inflate creates the tree and calls bind. bind
 * returns an instance only if map_view exists, and otherwise throws naming that id.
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
import android.widget.RelativeLayout;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityDaumMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout mapView;

  /**
   * Only bind calls this, after confirming mapView is non-null.
   */
  private ActivityDaumMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDaumMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDaumMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching, when asked, is done by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_daum_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDaumMapBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, reaching the code after this block always means map_view was not
    // found, so id there is always R.id.map_view.
    missingId: {
      id = R.id.map_view;
      RelativeLayout mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new ActivityDaumMapBinding((ConstraintLayout) rootView, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
