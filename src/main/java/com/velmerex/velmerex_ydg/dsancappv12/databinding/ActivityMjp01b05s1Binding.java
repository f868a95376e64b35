/*
 * Gives typed access to the views of the activity_mjp01b05s1 layout: eleven EditText inputs, a
 * close Button and a save Button, one TextView, and the ConstraintLayout root. An instance comes
 * only from bind, reached either directly with an existing tree or through an inflate overload.
 * bind resolves the ids one after another and either returns a binding with every field set or
 * throws on the first id that has no view.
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

public final class ActivityMjp01b05s1Binding implements ViewBinding {
    /**
     * Returned by getRoot; this is the same object bind received, narrowed to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final EditText atFwh;

    public final EditText atIpsu;

    public final EditText atKgSu;

    public final EditText atSlBox;

    public final EditText atSlCust;

    public final EditText atSlDate;

    public final EditText atSlFireDegree;

    public final EditText atSlJaho;

    public final EditText atSlJahoDet;

    public final EditText atSlSu;

    public final EditText atUser;

    public final Button bClose;

    public final Button bSave;

    public final TextView textView26;

    /**
     * Private, so no instance can skip the null checks in bind.
     */
    private ActivityMjp01b05s1Binding(ConstraintLayout rootView, EditText atFwh,
            EditText atIpsu, EditText atKgSu, EditText atSlBox,
            EditText atSlCust, EditText atSlDate, EditText atSlFireDegree,
            EditText atSlJaho, EditText atSlJahoDet, EditText atSlSu,
            EditText atUser, Button bClose, Button bSave,
            TextView textView26) {
        this.rootView = rootView;
        this.atFwh = atFwh;
        this.atIpsu = atIpsu;
        this.atKgSu = atKgSu;
        this.atSlBox = atSlBox;
        this.atSlCust = atSlCust;
        this.atSlDate = atSlDate;
        this.atSlFireDegree = atSlFireDegree;
        this.atSlJaho = atSlJaho;
        this.atSlJahoDet = atSlJahoDet;
        this.atSlSu = atSlSu;
        this.atUser = atUser;
        this.bClose = bClose;
        this.bSave = bSave;
        this.textView26 = textView26;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMjp01b05s1Binding inflate(LayoutInflater inflater) {
        // Convenience form with a null parent and no attaching; the returned root has no container
        // layout params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static ActivityMjp01b05s1Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout root instead of the parent. Attaching is
        // then done explicitly, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_mjp01b05s1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMjp01b05s1Binding bind(View rootView) {
        int id;
        // Any break out of this block leaves id set to the view that could not be found, and the
        // throw below runs instead of the return.
        missingId: {
            id = R.id.at_fwh;
            EditText atFwh = ViewBindings.findChildViewById(rootView, id);
            if (atFwh == null) {
                break missingId;
            }

            id = R.id.at_ipsu;
            EditText atIpsu = ViewBindings.findChildViewById(rootView, id);
            if (atIpsu == null) {
                break missingId;
            }

            id = R.id.at_kg_su;
            EditText atKgSu = ViewBindings.findChildViewById(rootView, id);
            if (atKgSu == null) {
                break missingId;
            }

            id = R.id.at_sl_box;
            EditText atSlBox = ViewBindings.findChildViewById(rootView, id);
            if (atSlBox == null) {
                break missingId;
            }

            // at_sl_cust is checked only after the four ids before it resolved; a failure here
            // leaves id equal to R.id.at_sl_cust.
            id = R.id.at_sl_cust;
            EditText atSlCust = ViewBindings.findChildViewById(rootView, id);
            if (atSlCust == null) {
                break missingId;
            }

            id = R.id.at_sl_date;
            EditText atSlDate = ViewBindings.findChildViewById(rootView, id);
            if (atSlDate == null) {
                break missingId;
            }

            id = R.id.at_sl_fire_degree;
            EditText atSlFireDegree = ViewBindings.findChildViewById(rootView, id);
            if (atSlFireDegree == null) {
                break missingId;
            }

            id = R.id.at_sl_jaho;
            EditText atSlJaho = ViewBindings.findChildViewById(rootView, id);
            if (atSlJaho == null) {
                break missingId;
            }

            id = R.id.at_sl_jaho_det;
            EditText atSlJahoDet = ViewBindings.findChildViewById(rootView, id);
            if (atSlJahoDet == null) {
                break missingId;
            }

            id = R.id.at_sl_su;
            EditText atSlSu = ViewBindings.findChildViewById(rootView, id);
            if (atSlSu == null) {
                break missingId;
            }

            id = R.id.at_user;
            EditText atUser = ViewBindings.findChildViewById(rootView, id);
            if (atUser == null) {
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

            // Reached only when all fourteen lookups returned non-null views.
            return new ActivityMjp01b05s1Binding((ConstraintLayout) rootView, atFwh, atIpsu, atKgSu,
                    atSlBox, atSlCust, atSlDate, atSlFireDegree, atSlJaho, atSlJahoDet, atSlSu,
                    atUser, bClose, bSave, textView26);
        }
        // The message names the first missing view, not all of them, so fixing one id in the
        // layout may reveal the next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
