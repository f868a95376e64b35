/*
 * Holds the five views of layout activity_mjp01b010202 (TextView atDate, Button bAdd, CheckBox
 * cbMod, and ListView fields yclSvDet and yclSvHead) under a ConstraintLayout root. Inflation goes
 * through inflate to bind, and bind alone creates instances. The field set matches
 * ActivityMjp01b0102Binding, but the views come from a different layout.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityMjp01b010202Binding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView atDate;

    public final Button bAdd;

    public final CheckBox cbMod;

    public final ListView yclSvDet;

    public final ListView yclSvHead;

    /**
     * Private and called only from bind once all five views were found, so every field is
     * non-null.
     */
    private ActivityMjp01b010202Binding(ConstraintLayout rootView,
            TextView atDate, Button bAdd, CheckBox cbMod,
            ListView yclSvDet, ListView yclSvHead) {
        this.rootView = rootView;
        this.atDate = atDate;
        this.bAdd = bAdd;
        this.cbMod = cbMod;
        this.yclSvDet = yclSvDet;
        this.yclSvHead = yclSvHead;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMjp01b010202Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMjp01b010202Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false so that root is the layout's own top view. The
        // optional addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_mjp01b010202, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves at_date, b_add, cb_mod, ycl_sv_det and ycl_sv_head in turn. Any null leaves the
     * block before the constructor runs, and a root of another type than ConstraintLayout fails at
     * the cast.
     */
    public static ActivityMjp01b010202Binding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.at_date;
            TextView atDate = ViewBindings.findChildViewById(rootView, id);
            if (atDate == null) {
                break missingId;
            }

            id = R.id.b_add;
            Button bAdd = ViewBindings.findChildViewById(rootView, id);
            if (bAdd == null) {
                break missingId;
            }

            id = R.id.cb_mod;
            CheckBox cbMod = ViewBindings.findChildViewById(rootView, id);
            if (cbMod == null) {
                break missingId;
            }

            id = R.id.ycl_sv_det;
            ListView yclSvDet = ViewBindings.findChildViewById(rootView, id);
            if (yclSvDet == null) {
                break missingId;
            }

            id = R.id.ycl_sv_head;
            ListView yclSvHead = ViewBindings.findChildViewById(rootView, id);
            if (yclSvHead == null) {
                break missingId;
            }

            return new ActivityMjp01b010202Binding((ConstraintLayout) rootView, atDate, bAdd, cbMod,
                    yclSvDet, yclSvHead);
        }
        // Example: if only ycl_sv_head is absent, id ends as R.id.ycl_sv_head, the last id tried,
        // and that id's resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
