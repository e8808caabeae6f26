/*
 * Gives typed access to three views of the activity_helper layout: a LinearLayout, a
 * RelativeLayout and a TextView, under a LinearLayout root. The inflate overloads build the tree
 * and call bind. bind resolves the IDs in order and throws naming the first missing one.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanevik.qzbt.R;

public final class ActivityHelperBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * findViewById searches the whole subtree, including the root view itself, so this field is
     * the first view in that tree carrying the content ID.
     */
    public final LinearLayout content;

    public final RelativeLayout leftLayout;

    public final TextView title;

    private ActivityHelperBinding(LinearLayout rootView, LinearLayout content,
                                  RelativeLayout leftLayout, TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.leftLayout = leftLayout;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityHelperBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHelperBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Attach stays false so that the return value is the layout root bind needs. When
        // requested, addView does the attaching and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_helper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHelperBinding bind(View rootView) {
        int id;
        // Each lookup first stores its ID in id. A null result jumps to the throw, which reports
        // that ID. For example, a missing left_layout is named, and title is then skipped.
        missingId: {
            id = R.id.content;
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.left_layout;
            RelativeLayout leftLayout = rootView.findViewById(id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new ActivityHelperBinding((LinearLayout) rootView, content, leftLayout, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
