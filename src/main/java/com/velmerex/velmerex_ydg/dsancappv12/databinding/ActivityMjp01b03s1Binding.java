/*
 * Holds typed references to the views of the activity_mjp01b03s1 layout: fourteen EditText fields,
 * two Button fields and one TextView, plus the ConstraintLayout root. Callers can inflate the
 * layout through either inflate overload, or hand an existing view tree to bind. Both paths end in
 * bind, which looks up every required id under the root and stops at the first one it cannot find
 * with a NullPointerException naming it. The constructor is private, so bind is the only way an
 * instance gets built, and every view field it fills has been checked for null.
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

public final class ActivityMjp01b03s1Binding implements ViewBinding {
    /**
     * This is the root of the tree, cast to ConstraintLayout at the end of bind, so a layout whose
     * root is another type fails there with a ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final EditText atAmnt;

    public final EditText atFwh;

    public final EditText atKgSu;

    public final EditText atSlBox;

    public final EditText atSlCbox;

    public final EditText atSlDate;

    public final EditText atSlDepartDept;

    public final EditText atSlDestDept;

    public final EditText atSlJaho;

    public final EditText atSlJahoDet;

    public final EditText atSlKey;

    public final EditText atSlRem;

    public final EditText atTwh;

    public final EditText atUser;

    public final Button bClose;

    public final Button bSave;

    public final TextView textView26;

    /**
     * Only bind calls this, and only after every argument has passed its null check.
     */
    private ActivityMjp01b03s1Binding(ConstraintLayout rootView, EditText atAmnt,
            EditText atFwh, EditText atKgSu, EditText atSlBox,
            EditText atSlCbox, EditText atSlDate, EditText atSlDepartDept,
            EditText atSlDestDept, EditText atSlJaho, EditText atSlJahoDet,
            EditText atSlKey, EditText atSlRem, EditText atTwh,
            EditText atUser, Button bClose, Button bSave,
            TextView textView26) {
        this.rootView = rootView;
        this.atAmnt = atAmnt;
        this.atFwh = atFwh;
        this.atKgSu = atKgSu;
        this.atSlBox = atSlBox;
        this.atSlCbox = atSlCbox;
        this.atSlDate = atSlDate;
        this.atSlDepartDept = atSlDepartDept;
        this.atSlDestDept = atSlDestDept;
        this.atSlJaho = atSlJaho;
        this.atSlJahoDet = atSlJahoDet;
        this.atSlKey = atSlKey;
        this.atSlRem = atSlRem;
        this.atTwh = atTwh;
        this.atUser = atUser;
        this.bClose = bClose;
        this.bSave = bSave;
        this.textView26 = textView26;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMjp01b03s1Binding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root is never attached and gets no layout params from a
        // container; the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static ActivityMjp01b03s1Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root rather
        // than parent, while parent still supplies the root's layout params. When attachToParent
        // is true the root is added by hand below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_mjp01b03s1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMjp01b03s1Binding bind(View rootView) {
        // Holds the id being looked up; after a break it still holds the id that was missing,
        // which the code after the block reports.
        int id;
        // Labeled block: the first null lookup breaks out, skipping every later lookup and the
        // return, so control only falls past the block when a view is missing.
        missingId: {
            id = R.id.at_amnt;
            // Returns null when no view with this id is found under rootView, which sends control
            // to the error path.
            EditText atAmnt = ViewBindings.findChildViewById(rootView, id);
            if (atAmnt == null) {
                break missingId;
            }

            id = R.id.at_fwh;
            EditText atFwh = ViewBindings.findChildViewById(rootView, id);
            if (atFwh == null) {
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

            id = R.id.at_sl_cbox;
            EditText atSlCbox = ViewBindings.findChildViewById(rootView, id);
            if (atSlCbox == null) {
                break missingId;
            }

            id = R.id.at_sl_date;
            EditText atSlDate = ViewBindings.findChildViewById(rootView, id);
            if (atSlDate == null) {
                break missingId;
            }

            id = R.id.at_sl_depart_dept;
            EditText atSlDepartDept = ViewBindings.findChildViewById(rootView, id);
            if (atSlDepartDept == null) {
                break missingId;
            }

            id = R.id.at_sl_dest_dept;
            EditText atSlDestDept = ViewBindings.findChildViewById(rootView, id);
            if (atSlDestDept == null) {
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

            id = R.id.at_sl_key;
            EditText atSlKey = ViewBindings.findChildViewById(rootView, id);
            if (atSlKey == null) {
                break missingId;
            }

            id = R.id.at_sl_rem;
            EditText atSlRem = ViewBindings.findChildViewById(rootView, id);
            if (atSlRem == null) {
                break missingId;
            }

            id = R.id.at_twh;
            EditText atTwh = ViewBindings.findChildViewById(rootView, id);
            if (atTwh == null) {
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

            // Lookup order only affects the error message: if both at_fwh and b_save were missing,
            // the exception would name at_fwh, because it is checked first.
            id = R.id.textView26;
            TextView textView26 = ViewBindings.findChildViewById(rootView, id);
            if (textView26 == null) {
                break missingId;
            }

            return new ActivityMjp01b03s1Binding((ConstraintLayout) rootView, atAmnt, atFwh, atKgSu,
                    atSlBox, atSlCbox, atSlDate, atSlDepartDept, atSlDestDept, atSlJaho, atSlJahoDet,
                    atSlKey, atSlRem, atTwh, atUser, bClose, bSave, textView26);
        }
        // Turns the numeric id back into its resource name, of the form package:id/entry, e.g. one
        // ending in id/at_sl_key when that view was the first missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
