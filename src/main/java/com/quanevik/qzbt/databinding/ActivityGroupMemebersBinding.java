/*
 * Gives typed access to the three views of the activity_group_memebers layout: a RecyclerView, a
 * SwipeRefreshLayout and a title bar under a LinearLayout root. The inflate overloads build the
 * tree and pass its root to bind. bind checks the IDs in order and either returns an instance or
 * throws naming the missing ID.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityGroupMemebersBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView gridView;

    public final SwipeRefreshLayout swipeLayout;

    public final EaseTitleBar titleBar;

    private ActivityGroupMemebersBinding(LinearLayout rootView, RecyclerView gridView,
                                         SwipeRefreshLayout swipeLayout, EaseTitleBar titleBar) {
        this.rootView = rootView;
        this.gridView = gridView;
        this.swipeLayout = swipeLayout;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityGroupMemebersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGroupMemebersBinding inflate(LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that inflate returns the layout root rather than the parent.
        // Attaching is done by addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_group_memebers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGroupMemebersBinding bind(View rootView) {
        int id;
        // Before each lookup, id is set to the ID being searched, so a null result breaks to the
        // throw with that ID. For example, a missing swipe_layout is reported by name, and
        // title_bar is then never searched.
        missingId: {
            id = R.id.gridView;
            RecyclerView gridView = rootView.findViewById(id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.swipe_layout;
            SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
            if (swipeLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            EaseTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only when all three views were found. The cast fails with ClassCastException
            // if the root is not a LinearLayout.
            return new ActivityGroupMemebersBinding((LinearLayout) rootView, gridView, swipeLayout,
                    titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
