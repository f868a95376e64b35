/*
 * Wraps a header layout whose root is a LinearLayout and looks up no children. The inflate
 * overloads inflate, optionally attach, then pass the result to bind.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class Ycbarp07HeadBinding
        implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;


    private Ycbarp07HeadBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Ycbarp07HeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Ycbarp07HeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without receiving the view. Attaching follows through
        // addView, which throws NullPointerException for attachToParent true with a null parent.
        View root = inflater.inflate(R.layout.ycbarp07_head, parent, false);
        if (attachToParent)
            parent.addView(root);

        return bind(root);
    }

    @NonNull
    public static Ycbarp07HeadBinding bind(@NonNull View rootView) {
        if (rootView == null)
            throw new NullPointerException("rootView");

        // Any root other than a LinearLayout throws ClassCastException here.
        return new Ycbarp07HeadBinding((LinearLayout) rootView);
    }

}
