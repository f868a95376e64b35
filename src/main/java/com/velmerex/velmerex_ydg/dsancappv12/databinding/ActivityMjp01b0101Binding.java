/*
 * Binds the ten views of layout activity_mjp01b0101 (seven EditText fields, two Buttons, one
 * TextView) to typed fields under a ConstraintLayout root. Both inflate overloads end in bind, and
 * bind can also take a view that was inflated elsewhere. bind is the only path to an instance, so
 * a binding exists only when all ten views were found.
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

public final class ActivityMjp01b0101Binding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout; getRoot returns this same object.
     */
    private final ConstraintLayout rootView;

    public final EditText atAmnt;

    public final EditText atCust;

    public final EditText atFee;

    public final EditText atKgSu;

    public final EditText atPackSu;

    public final EditText atSang;

    public final EditText atUnitPrice;

    public final Button bClose;

    public final Button bSave;

    public final TextView textView26;

    /**
     * Private, so bind is its only caller and passes only views it has checked for null, which
     * keeps every public field non-null for the life of the binding.
     */
    private ActivityMjp01b0101Binding(ConstraintLayout rootView,
            EditText atAmnt, EditText atCust, EditText atFee,
            EditText atKgSu, EditText atPackSu, EditText atSang,
            EditText atUnitPrice, Button bClose, Button bSave,
            TextView textView26) {
        this.rootView = rootView;
        this.atAmnt = atAmnt;
        this.atCust = atCust;
        this.atFee = atFee;
        this.atKgSu = atKgSu;
        this.atPackSu = atPackSu;
        this.atSang = atSang;
        this.atUnitPrice = atUnitPrice;
        this.bClose = bClose;
        this.bSave = bSave;
        this.textView26 = textView26;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the addView branch below is skipped and the caller must
     * attach getRoot() itself.
     */
    public static ActivityMjp01b0101Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMjp01b0101Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is always false here because LayoutInflater.inflate with attach true returns the
        // parent, not the layout root that bind needs. The root is added by hand instead, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_mjp01b0101, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids in a fixed order and stops at the first one that is absent. rootView must be
     * a ConstraintLayout, or the cast in the constructor call throws ClassCastException once every
     * lookup has passed.
     */
    public static ActivityMjp01b0101Binding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.at_amnt;
            EditText atAmnt = ViewBindings.findChildViewById(rootView, id);
            if (atAmnt == null) {
                break missingId;
            }

            id = R.id.at_cust;
            EditText atCust = ViewBindings.findChildViewById(rootView, id);
            if (atCust == null) {
                break missingId;
            }

            id = R.id.at_fee;
            EditText atFee = ViewBindings.findChildViewById(rootView, id);
            if (atFee == null) {
                break missingId;
            }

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

            id = R.id.at_sang;
            EditText atSang = ViewBindings.findChildViewById(rootView, id);
            if (atSang == null) {
                break missingId;
            }

            id = R.id.at_unit_price;
            EditText atUnitPrice = ViewBindings.findChildViewById(rootView, id);
            if (atUnitPrice == null) {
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

            return new ActivityMjp01b0101Binding((ConstraintLayout) rootView, atAmnt, atCust, atFee,
                    atKgSu, atPackSu, atSang, atUnitPrice, bClose, bSave, textView26);
        }
        // Example: at_amnt and at_cust are found but at_fee is not, so id still holds R.id.at_fee
        // and the message names only that id, even if later ids are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
