/*
 * Binds the activity_mjp01b12 layout, whose only required children are two ListViews held in
 * yclSvDet and yclSvHead. inflate creates the tree and hands its root to bind, which must find
 * both ids before the binding is built.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.ListView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityMjp01b12Binding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final ListView yclSvDet;
    public final ListView yclSvHead;
    private ActivityMjp01b12Binding(ConstraintLayout rootView
            , ListView yclSvDet
            , ListView yclSvHead) {
        this.rootView = rootView;
        this.yclSvDet = yclSvDet;
        this.yclSvHead = yclSvHead;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMjp01b12Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMjp01b12Binding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches, so the binding wraps the layout root; an attachToParent of
        // true with a null parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.activity_mjp01b12, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMjp01b12Binding bind(View rootView) {

        int id;
        missingId:
        {
            // ycl_sv_det is tried before ycl_sv_head, so if both are absent the message names
            // ycl_sv_det.
            id = R.id.ycl_sv_det;
            ListView yclSvDet = ViewBindings.findChildViewById(rootView, id);
            if (yclSvDet == null) {
                break missingId;
            }
            ListView yclSvHead = ViewBindings.findChildViewById(rootView, id = R.id.ycl_sv_head);
            if (yclSvHead == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is handed a root that is not a
            // ConstraintLayout.
            return new ActivityMjp01b12Binding((ConstraintLayout) rootView
                    , yclSvDet
                    , yclSvHead);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
