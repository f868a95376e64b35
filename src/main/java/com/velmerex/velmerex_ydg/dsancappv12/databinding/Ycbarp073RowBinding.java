/*
 * Binds a row layout with a LinearLayout root and five required children, four TextViews and an
 * EditText, held in public final fields. Both inflate overloads lead to bind, which only builds
 * the binding once every child is found and otherwise throws naming the first missing ID.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class Ycbarp073RowBinding
        implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView fDept;

    @NonNull
    public final TextView fName;

    /**
     * The only child bound as an EditText; the rest are TextViews.
     */
    @NonNull
    public final EditText fOut;

    @NonNull
    public final TextView fProd;

    @NonNull
    public final TextView fReq;


    private Ycbarp073RowBinding(@NonNull LinearLayout rootView, @NonNull TextView fDept, @NonNull TextView fName, @NonNull EditText fOut, @NonNull TextView fProd, @NonNull TextView fReq) {
        this.rootView = rootView;
        this.fDept = fDept;
        this.fName = fName;
        this.fOut = fOut;
        this.fProd = fProd;
        this.fReq = fReq;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Ycbarp073RowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Ycbarp073RowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps its layout params, and addView then
        // attaches. That call throws NullPointerException if attachToParent is true but parent is
        // null.
        View root = inflater.inflate(R.layout.ycbarp073_row, parent, false);
        if (attachToParent)
            parent.addView(root);

        return bind(root);
    }

    @NonNull
    public static Ycbarp073RowBinding bind(@NonNull View rootView) {

        // Set before each search, so after a failure it names the view that was missing.
        int id;
        missingId:
        {
            // Lookups run f_dept, f_name, f_out, f_prod, f_req and end at the first null. For
            // example, an absent f_dept leaves id at that ID, and no other child is searched.
            id = R.id.f_dept;
            TextView fDept = ViewBindings.findChildViewById(rootView, id);
            if (fDept != null) {
                id = R.id.f_name;
                TextView fName = ViewBindings.findChildViewById(rootView, id);
                if (fName != null) {
                    id = R.id.f_out;
                    EditText fOut = ViewBindings.findChildViewById(rootView, id);
                    if (fOut != null) {
                        id = R.id.f_prod;
                        TextView fProd = ViewBindings.findChildViewById(rootView, id);
                        if (fProd != null) {
                            id = R.id.f_req;
                            TextView fReq = ViewBindings.findChildViewById(rootView, id);
                            if (fReq != null) {
                                // Only reached after all five children are found; a root of
                                // another type fails the LinearLayout cast.
                                return new Ycbarp073RowBinding((LinearLayout) rootView, fDept, fName, fOut, fProd, fReq);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The package-qualified name of the missing ID is used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
