/*
 * Binds a layout whose root is a LinearLayout and exposes only that root, with no child views
 * looked up. Both inflate overloads end in bind, which can also wrap a view inflated elsewhere.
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

public final class Ujp03p02s1HeadBinding
        implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;


    private Ujp03p02s1HeadBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Ujp03p02s1HeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Ujp03p02s1HeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens separately below, and
        // attachToParent true with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.ujp03p02s1_head, parent, false);
        if (attachToParent)
            parent.addView(root);

        return bind(root);
    }

    @NonNull
    public static Ujp03p02s1HeadBinding bind(@NonNull View rootView) {
        if (rootView == null)
            throw new NullPointerException("rootView");

        // A root of any other view type fails this cast with ClassCastException.
        return new Ujp03p02s1HeadBinding((LinearLayout) rootView);
    }

}
