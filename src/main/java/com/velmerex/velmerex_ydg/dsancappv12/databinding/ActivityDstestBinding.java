/*
 * Gives typed access to the activity_dstest layout: a RelativeLayout root holding two
 * RelativeLayouts, a TextView, an ImageView and two Buttons. Callers either go through an inflate
 * overload, which inflates the layout and forwards the root to bind, or call bind on a root they
 * inflated themselves. bind resolves the six children in a fixed order and constructs the object
 * only when none is missing.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityDstestBinding implements ViewBinding {
  /**
   * Same view that bind received; getRoot returns it as is.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout OCRButtonContainer;

  @NonNull
  public final TextView OCRTextView;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button ocrButton;

  @NonNull
  public final Button takePicture;

  private ActivityDstestBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout OCRButtonContainer, @NonNull TextView OCRTextView,
      @NonNull RelativeLayout imageContainer, @NonNull ImageView imageView,
      @NonNull Button ocrButton, @NonNull Button takePicture) {
    this.rootView = rootView;
    this.OCRButtonContainer = OCRButtonContainer;
    this.OCRTextView = OCRTextView;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
    this.ocrButton = ocrButton;
    this.takePicture = takePicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDstestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, using parent only for layout parameters, then attaches by
   * hand if asked. This way root is always the layout's own root, which is the view bind must
   * search. A null parent works only while attachToParent is false.
   */
  @NonNull
  public static ActivityDstestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dstest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDstestBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.OCRButtonContainer;
      RelativeLayout OCRButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (OCRButtonContainer == null) {
        break missingId;
      }

      id = R.id.OCRTextView;
      TextView OCRTextView = ViewBindings.findChildViewById(rootView, id);
      if (OCRTextView == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ocrButton;
      Button ocrButton = ViewBindings.findChildViewById(rootView, id);
      if (ocrButton == null) {
        break missingId;
      }

      id = R.id.takePicture;
      Button takePicture = ViewBindings.findChildViewById(rootView, id);
      if (takePicture == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout, or a
      // ClassCastException is thrown.
      return new ActivityDstestBinding((RelativeLayout) rootView, OCRButtonContainer, OCRTextView,
          imageContainer, imageView, ocrButton, takePicture);
    }
    // Example: if ocrButton is absent, the first four lookups pass and id is left at
    // R.id.ocrButton. getResourceName then gives a package:id/ocrButton style name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
