/*
 * Binds the five views of layout activity_mjp01b0102 (TextView atDate, Button bAdd, CheckBox
 * cbMod, and the ListView fields yclSvDet and yclSvHead) to final public fields. The two inflate
 * overloads funnel into bind, which checks every id before it constructs the object. The class
 * mirrors ActivityMjp01b010202Binding field for field but reads layout activity_mjp01b0102.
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

public final class ActivityMjp01b0102Binding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView atDate;

    public final Button bAdd;

    public final CheckBox cbMod;

    public final ListView yclSvDet;

    public final ListView yclSvHead;

    /**
     * Reachable only through bind after all five lookups passed, so no stored view is null.
     */
    private ActivityMjp01b0102Binding(ConstraintLayout rootView, TextView atDate,
            Button bAdd, CheckBox cbMod, ListView yclSvDet,
            ListView yclSvHead) {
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

    public static ActivityMjp01b0102Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMjp01b0102Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is added to parent by hand rather than by the inflater so that bind receives
        // the layout root instead of parent. A null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_mjp01b0102, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids in a fixed order and quits at the first one absent. rootView must be a
     * ConstraintLayout for the constructor call to succeed.
     */
    public static ActivityMjp01b0102Binding bind(View rootView) {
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

            return new ActivityMjp01b0102Binding((ConstraintLayout) rootView, atDate, bAdd, cbMod,
                    yclSvDet, yclSvHead);
        }
        // Example: if at_date resolves but b_add does not, id holds R.id.b_add, and only that one
        // name is reported even when cb_mod is also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
