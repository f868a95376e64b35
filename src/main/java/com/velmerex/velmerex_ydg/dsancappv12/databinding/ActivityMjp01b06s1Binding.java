/*
 * Binds the activity_mjp01b06s1 layout to typed fields: sixteen EditText inputs, among them both
 * at_… and at_n_… ids, plus close and save Buttons, one TextView and the ConstraintLayout root.
 * inflate builds the tree from the layout resource and passes it to bind. bind looks up each id in
 * a fixed order and returns a fully populated binding, or throws a NullPointerException for the
 * first id it cannot find. Nothing is cached or shared between instances; each call to bind
 * produces a new object around the given tree.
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

public final class ActivityMjp01b06s1Binding implements ViewBinding {
    /**
     * This is the tree root passed to bind; the cast there means the layout's top element must be
     * a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final EditText atFwh;

    public final EditText atIpsu;

    public final EditText atKgSu;

    public final EditText atNIpsu;

    public final EditText atNJaho;

    public final EditText atNKgSu;

    public final EditText atNSlBox;

    public final EditText atNSlSu;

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
     * Only bind invokes this, so every argument reaching it is already non-null.
     */
    private ActivityMjp01b06s1Binding(ConstraintLayout rootView, EditText atFwh,
            EditText atIpsu, EditText atKgSu, EditText atNIpsu,
            EditText atNJaho, EditText atNKgSu, EditText atNSlBox,
            EditText atNSlSu, EditText atSlBox, EditText atSlCust,
            EditText atSlDate, EditText atSlFireDegree, EditText atSlJaho,
            EditText atSlJahoDet, EditText atSlSu, EditText atUser,
            Button bClose, Button bSave, TextView textView26) {
        this.rootView = rootView;
        this.atFwh = atFwh;
        this.atIpsu = atIpsu;
        this.atKgSu = atKgSu;
        this.atNIpsu = atNIpsu;
        this.atNJaho = atNJaho;
        this.atNKgSu = atNKgSu;
        this.atNSlBox = atNSlBox;
        this.atNSlSu = atNSlSu;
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

    public static ActivityMjp01b06s1Binding inflate(LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the view is created detached and
        // must be added by the caller.
        return inflate(inflater, null, false);
    }

    public static ActivityMjp01b06s1Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate hand back the layout root rather than parent, so bind
        // always receives the layout's own top view. parent, if given, still shapes the layout
        // params, and attaching happens on the next lines only when asked.
        View root = inflater.inflate(R.layout.activity_mjp01b06s1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads finish here, so a layout lacking a required id fails at creation
        // rather than at a later field access.
        return bind(root);
    }

    public static ActivityMjp01b06s1Binding bind(View rootView) {
        int id;
        // Labeled block: a null lookup breaks out early, leaving id on the missing view and
        // skipping the constructor call.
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

            // The at_n_… ids are looked up separately from their at_… counterparts; each must
            // exist on its own, and a missing at_n_ipsu is reported even when at_ipsu resolved.
            id = R.id.at_n_ipsu;
            EditText atNIpsu = ViewBindings.findChildViewById(rootView, id);
            if (atNIpsu == null) {
                break missingId;
            }

            id = R.id.at_n_jaho;
            EditText atNJaho = ViewBindings.findChildViewById(rootView, id);
            if (atNJaho == null) {
                break missingId;
            }

            id = R.id.at_n_kg_su;
            EditText atNKgSu = ViewBindings.findChildViewById(rootView, id);
            if (atNKgSu == null) {
                break missingId;
            }

            id = R.id.at_n_sl_box;
            EditText atNSlBox = ViewBindings.findChildViewById(rootView, id);
            if (atNSlBox == null) {
                break missingId;
            }

            id = R.id.at_n_sl_su;
            EditText atNSlSu = ViewBindings.findChildViewById(rootView, id);
            if (atNSlSu == null) {
                break missingId;
            }

            id = R.id.at_sl_box;
            EditText atSlBox = ViewBindings.findChildViewById(rootView, id);
            if (atSlBox == null) {
                break missingId;
            }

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

            // Runs only when all eighteen lookups succeeded, so the new binding never holds a null
            // view reference.
            return new ActivityMjp01b06s1Binding((ConstraintLayout) rootView, atFwh, atIpsu,
                    atKgSu, atNIpsu, atNJaho, atNKgSu, atNSlBox, atNSlSu, atSlBox, atSlCust,
                    atSlDate, atSlFireDegree, atSlJaho, atSlJahoDet, atSlSu, atUser, bClose, bSave,
                    textView26);
        }
        // Converts the id back to a name such as one ending in id/at_n_kg_su, so the message shows
        // which layout element is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
