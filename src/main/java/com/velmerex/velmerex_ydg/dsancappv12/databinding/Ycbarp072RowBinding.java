/*
 * Binds a row layout with a LinearLayout root and four required TextView children, held in public
 * final fields. Both inflate overloads end in bind, which builds the binding only if every child
 * is found and otherwise throws with the first missing ID's name.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class Ycbarp072RowBinding
        implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView fBal;

    @NonNull
    public final TextView fOut;

    @NonNull
    public final TextView fProd;

    @NonNull
    public final TextView fReq;


    private Ycbarp072RowBinding(@NonNull LinearLayout rootView, @NonNull TextView fBal, @NonNull TextView fOut, @NonNull TextView fProd, @NonNull TextView fReq) {
        this.rootView = rootView;
        this.fBal = fBal;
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
    public static Ycbarp072RowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Ycbarp072RowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. addView below attaches, and it throws
        // NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.ycbarp072_row, parent, false);
        if (attachToParent)
            parent.addView(root);

        return bind(root);
    }

    @NonNull
    public static Ycbarp072RowBinding bind(@NonNull View rootView) {

        // Tracks the ID currently being searched, so after a failed search it names the missing
        // view.
        int id;
        missingId:
        {
            // The order is f_bal, f_out, f_prod, f_req, stopping at the first null. If f_out is
            // missing, id stays at that ID and f_prod is never looked up.
            id = R.id.f_bal;
            TextView fBal = ViewBindings.findChildViewById(rootView, id);
            if (fBal != null) {
                id = R.id.f_out;
                TextView fOut = ViewBindings.findChildViewById(rootView, id);
                if (fOut != null) {
                    id = R.id.f_prod;
                    TextView fProd = ViewBindings.findChildViewById(rootView, id);
                    if (fProd != null) {
                        id = R.id.f_req;
                        TextView fReq = ViewBindings.findChildViewById(rootView, id);
                        if (fReq != null) {
                            // Reached only when all four lookups succeed; a root that is not a
                            // LinearLayout fails this cast.
                            return new Ycbarp072RowBinding((LinearLayout) rootView, fBal, fOut, fProd, fReq);
                        }
                    }
                }
            }
            break missingId;
        }
        // The missing ID's package-qualified resource name becomes part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
