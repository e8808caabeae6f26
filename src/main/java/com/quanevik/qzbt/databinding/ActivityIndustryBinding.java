/*
 * Gives typed access to three views of the activity_industry layout: a ListView, a RecyclerView
 * and a title bar, under a LinearLayout root. The inflate overloads build the tree and pass its
 * root to bind. bind looks up the IDs in order and either builds an instance or throws naming the
 * missing ID.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityIndustryBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The lookup assigns this field as a ListView, so a view of an unrelated type under this ID
     * fails with ClassCastException, not the missing-ID exception.
     */
    public final ListView industryListView;

    public final RecyclerView shopRecycler;

    public final EaseTitleBar titleBar;

    private ActivityIndustryBinding(LinearLayout rootView, ListView industryListView,
                                    RecyclerView shopRecycler, EaseTitleBar titleBar) {
        this.rootView = rootView;
        this.industryListView = industryListView;
        this.shopRecycler = shopRecycler;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityIndustryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityIndustryBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that inflate returns the layout root rather than the parent.
        // addView attaches the root when asked to, and needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_industry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityIndustryBinding bind(View rootView) {
        int id;
        // id holds the ID being searched, so when a lookup returns null the break reaches the
        // throw naming it. For example, a missing shop_recycler is reported, and title_bar is
        // never searched.
        missingId: {
            id = R.id.industry_ListView;
            ListView industryListView = rootView.findViewById(id);
            if (industryListView == null) {
                break missingId;
            }

            id = R.id.shop_recycler;
            RecyclerView shopRecycler = rootView.findViewById(id);
            if (shopRecycler == null) {
                break missingId;
            }

            id = R.id.title_bar;
            EaseTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivityIndustryBinding((LinearLayout) rootView, industryListView, shopRecycler,
                    titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
