/*
 * Maps the six views of layout activity_mjp01b01020201 (EditText fields atKgSu, atPackSu and
 * atTank, Buttons bClose and bSave, TextView textView26) onto final fields. Each inflate overload
 * inflates the layout, optionally adds it to a parent, and hands the root to bind. bind resolves
 * every id before building the object, so a partly bound instance cannot exist.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityMjp01b01020201Binding implements ViewBinding {
    /**
     * Returned unchanged by getRoot. It is typed as ConstraintLayout because bind casts the root
     * it is given.
     */
    private final ConstraintLayout rootView;

    public final EditText atKgSu;

    public final EditText atPackSu;

    public final EditText atTank;

    public final Button bClose;

    public final Button bSave;

    public final TextView textView26;

    /**
     * Only bind calls this, and only after all six lookups returned views, so each field here is
     * non-null.
     */
    private ActivityMjp01b01020201Binding(ConstraintLayout rootView,
            EditText atKgSu, EditText atPackSu, EditText atTank,
            Button bClose, Button bSave, TextView textView26) {
        this.rootView = rootView;
        this.atKgSu = atKgSu;
        this.atPackSu = atPackSu;
        this.atTank = atTank;
        this.bClose = bClose;
        this.bSave = bSave;
        this.textView26 = textView26;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMjp01b01020201Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMjp01b01020201Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root, so the value passed to bind is always the layout's
        // top view. When attachToParent is true, the root is added to parent, which must then not
        // be null.
        View root = inflater.inflate(R.layout.activity_mjp01b01020201, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Visits the ids in declaration order and breaks out on the first miss. If that miss is
     * at_tank, the two EditText fields already found are discarded and nothing is returned.
     */
    public static ActivityMjp01b01020201Binding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.at_kg_su;
            EditText atKgSu = ViewBindings.findChildViewById(rootView, id);
            if (atKgSu == null) {
                break missingId;
            }

            id = R.id.at_pack_su;
            EditText atPackSu = ViewBindings.findChildViewById(rootView, id);
            if (atPackSu == null) {
                break missingId;
            }

            id = R.id.at_tank;
            EditText atTank = ViewBindings.findChildViewById(rootView, id);
            if (atTank == null) {
                break missingId;
            }

            id = R.id.b_close;
            Button bClose = ViewBindings.findChildViewById(rootView, id);
            if (bClose == null) {
                break missingId;
            }

            id = R.id.b_save;
            Button bSave = ViewBindings.findChildViewById(rootView, id);
            if (bSave == null) {
                break missingId;
            }

            id = R.id.textView26;
            TextView textView26 = ViewBindings.findChildViewById(rootView, id);
            if (textView26 == null) {
                break missingId;
            }

            return new ActivityMjp01b01020201Binding((ConstraintLayout) rootView, atKgSu, atPackSu,
                    atTank, bClose, bSave, textView26);
        }
        // Example: with at_kg_su, at_pack_su and at_tank present but b_save absent, id holds
        // R.id.b_save and the exception message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
