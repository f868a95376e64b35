/*
 * Wraps the views of the activity_dstest01 layout in typed final fields: a RelativeLayout root,
 * two inner RelativeLayouts, a TextView, an ImageView and two Buttons. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up each child by id and builds the
 * object only when all six exist, so every public field is non-null for the life of the instance.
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

public final class ActivityDstest01Binding implements ViewBinding {
  /**
   * Root view handed to bind, returned unchanged by getRoot.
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

  /**
   * Private, so an instance exists only after bind has confirmed every view.
   */
  private ActivityDstest01Binding(@NonNull RelativeLayout rootView,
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
  public static ActivityDstest01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets its layout parameters. Attaching is
   * done separately with addView when attachToParent is true, so the value passed to bind is the
   * root and not the parent. With attachToParent true, parent must be non-null.
   */
  @NonNull
  public static ActivityDstest01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dstest01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDstest01Binding bind(@NonNull View rootView) {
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

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDstest01Binding((RelativeLayout) rootView, OCRButtonContainer, OCRTextView,
          imageContainer, imageView, ocrButton, takePicture);
    }
    // Reached only after a break. For example, with no imageView in the layout, id holds
    // R.id.imageView and the message ends with its name in package:id/imageView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
