/*
 * Gives typed access to the five views of layout activity_mjp01b010201: EditText fields atKgSu and
 * atPackSu, Buttons bClose and bSave, and TextView textView26. The inflate overloads build the
 * view tree and then call bind, which is the only path to an instance. As a result, a binding
 * exists only when all five ids resolve under a ConstraintLayout root.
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

public final class ActivityMjp01b010201Binding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final EditText atKgSu;

    public final EditText atPackSu;

    public final Button bClose;

    public final Button bSave;

    public final TextView textView26;

    /**
     * Reached only from bind after every lookup succeeded, so none of the stored views is null.
     */
    private ActivityMjp01b010201Binding(ConstraintLayout rootView,
            EditText atKgSu, EditText atPackSu, Button bClose,
            Button bSave, TextView textView26) {
        this.rootView = rootView;
        this.atKgSu = atKgSu;
        this.atPackSu = atPackSu;
        this.bClose = bClose;
        this.bSave = bSave;
        this.textView26 = textView26;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMjp01b010201Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMjp01b010201Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching by hand rather than through the inflater keeps root as the layout's own top
        // view, which bind requires. A null parent combined with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_mjp01b010201, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up atKgSu, atPackSu, bClose, bSave and textView26 in that order. A null result jumps
     * past the return to the error path, and a root that is not a ConstraintLayout fails the cast.
     */
    public static ActivityMjp01b010201Binding bind(View rootView) {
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

            return new ActivityMjp01b010201Binding((ConstraintLayout) rootView, atKgSu, atPackSu,
                    bClose, bSave, textView26);
        }
        // Example: if at_kg_su and at_pack_su resolve but b_close does not, id is R.id.b_close
        // here, and getResourceName turns it into the name that the message reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
