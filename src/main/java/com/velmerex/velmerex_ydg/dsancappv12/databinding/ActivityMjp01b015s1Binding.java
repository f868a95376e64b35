/*
 * Gives typed access to the six views of layout activity_mjp01b015s1: TextView fields atDate,
 * attMdat and textView65, Button bAdd, and ListView fields yclSvHead and yclSvDet. Its fields are
 * those of ActivityMjp01b015Binding without attMdate and cbar. Both inflate overloads end in bind,
 * which either returns a fully bound instance or throws.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityMjp01b015s1Binding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView atDate;

    public final TextView attMdat;

    public final Button bAdd;

    public final TextView textView65;

    public final ListView yclSvDet;

    public final ListView yclSvHead;

    /**
     * Reached only from bind after every lookup returned a view, so the six fields are non-null.
     */
    private ActivityMjp01b015s1Binding(ConstraintLayout rootView, TextView atDate,
            TextView attMdat, Button bAdd, TextView textView65,
            ListView yclSvDet, ListView yclSvHead) {
        this.rootView = rootView;
        this.atDate = atDate;
        this.attMdat = attMdat;
        this.bAdd = bAdd;
        this.textView65 = textView65;
        this.yclSvDet = yclSvDet;
        this.yclSvHead = yclSvHead;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMjp01b015s1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMjp01b015s1Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Because attach is false, root is always the layout's top view. It is added to parent
        // only when attachToParent is true, and parent must then not be null.
        View root = inflater.inflate(R.layout.activity_mjp01b015s1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves at_date, att_mdat, b_add, textView65, ycl_sv_det and ycl_sv_head in order, stopping
     * at the first miss. The root must be a ConstraintLayout for the constructor call to pass the
     * cast.
     */
    public static ActivityMjp01b015s1Binding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.at_date;
            TextView atDate = ViewBindings.findChildViewById(rootView, id);
            if (atDate == null) {
                break missingId;
            }

            id = R.id.att_mdat;
            TextView attMdat = ViewBindings.findChildViewById(rootView, id);
            if (attMdat == null) {
                break missingId;
            }

            id = R.id.b_add;
            Button bAdd = ViewBindings.findChildViewById(rootView, id);
            if (bAdd == null) {
                break missingId;
            }

            id = R.id.textView65;
            TextView textView65 = ViewBindings.findChildViewById(rootView, id);
            if (textView65 == null) {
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

            return new ActivityMjp01b015s1Binding((ConstraintLayout) rootView, atDate, attMdat,
                    bAdd, textView65, yclSvDet, yclSvHead);
        }
        // Example: if at_date is absent, the block exits at the first check with id still
        // R.id.at_date, so none of the later ids is tried or reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
