/*
 * Gives typed access to the two views of the activity_help layout, a RecyclerView and a title bar
 * under a LinearLayout root. bind finds both by ID or throws naming the first one that is missing.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityHelpBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView helpRecycler;

    public final EaseTitleBar titleBar;

    private ActivityHelpBinding(LinearLayout rootView, RecyclerView helpRecycler,
                                EaseTitleBar titleBar) {
        this.rootView = rootView;
        this.helpRecycler = helpRecycler;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityHelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHelpBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Attach stays false so that bind receives the layout root and not the parent. When
        // attachToParent is true, addView attaches the root and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHelpBinding bind(View rootView) {
        int id;
        // id tracks the ID currently being searched, so a failed lookup breaks to the throw with
        // that ID. For example, if help_recycler is missing, title_bar is never looked up.
        missingId: {
            id = R.id.help_recycler;
            RecyclerView helpRecycler = rootView.findViewById(id);
            if (helpRecycler == null) {
                break missingId;
            }

            id = R.id.title_bar;
            EaseTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivityHelpBinding((LinearLayout) rootView, helpRecycler, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
