/*
 * Gives typed access to the 11 views of the activity_good_prise layout, whose root is a
 * LinearLayout. The inflate overloads build the tree and hand its root to bind, which can also be
 * applied to an existing tree. bind looks up each ID in a fixed order. It either passes every
 * found view to the private constructor or throws a NullPointerException naming the first ID that
 * returned null.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityGoodPriseBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot, which narrows the return type to LinearLayout.
     */
    private final LinearLayout rootView;

    public final Button addShopCar;

    public final LinearLayout bottom;

    public final Button buyNow;

    public final RecyclerView goodPriseRecycler;

    public final RadioButton prise0;

    public final RadioButton prise1;

    public final RadioButton prise2;

    public final RadioButton priseAll;

    /**
     * Found by its own ID, separately from the four RadioButtons. bind does not check that those
     * buttons sit inside this group.
     */
    public final RadioGroup radio;

    public final EaseTitleBar titleBar;

    public final TextView tvMsg;

    private ActivityGoodPriseBinding(LinearLayout rootView, Button addShopCar,
                                     LinearLayout bottom, Button buyNow,
                                     RecyclerView goodPriseRecycler, RadioButton prise0,
                                     RadioButton prise1, RadioButton prise2,
                                     RadioButton priseAll, RadioGroup radio,
                                     EaseTitleBar titleBar, TextView tvMsg) {
        this.rootView = rootView;
        this.addShopCar = addShopCar;
        this.bottom = bottom;
        this.buyNow = buyNow;
        this.goodPriseRecycler = goodPriseRecycler;
        this.prise0 = prise0;
        this.prise1 = prise1;
        this.prise2 = prise2;
        this.priseAll = priseAll;
        this.radio = radio;
        this.titleBar = titleBar;
        this.tvMsg = tvMsg;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityGoodPriseBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the root stays detached and gets no parent-derived
        // layout params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static ActivityGoodPriseBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that the returned view is the layout root, which bind requires;
        // attaching would return the parent instead. When attachToParent is true, addView attaches
        // the root and needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_good_prise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGoodPriseBinding bind(View rootView) {
        int id;
        // id records the ID being tried before each lookup, and a null result breaks out to the
        // throw. For example, if everything through prise_0 is found but prise_1 is missing, the
        // message names prise_1, and prise_2 and the later IDs are never searched.
        missingId: {
            id = R.id.add_shop_car;
            Button addShopCar = rootView.findViewById(id);
            if (addShopCar == null) {
                break missingId;
            }

            id = R.id.bottom;
            LinearLayout bottom = rootView.findViewById(id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.buy_now;
            Button buyNow = rootView.findViewById(id);
            if (buyNow == null) {
                break missingId;
            }

            id = R.id.good_prise_recycler;
            RecyclerView goodPriseRecycler = rootView.findViewById(id);
            if (goodPriseRecycler == null) {
                break missingId;
            }

            id = R.id.prise_0;
            RadioButton prise0 = rootView.findViewById(id);
            if (prise0 == null) {
                break missingId;
            }

            id = R.id.prise_1;
            RadioButton prise1 = rootView.findViewById(id);
            if (prise1 == null) {
                break missingId;
            }

            id = R.id.prise_2;
            RadioButton prise2 = rootView.findViewById(id);
            if (prise2 == null) {
                break missingId;
            }

            id = R.id.prise_all;
            RadioButton priseAll = rootView.findViewById(id);
            if (priseAll == null) {
                break missingId;
            }

            id = R.id.radio;
            RadioGroup radio = rootView.findViewById(id);
            if (radio == null) {
                break missingId;
            }

            id = R.id.title_bar;
            EaseTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = rootView.findViewById(id);
            if (tvMsg == null) {
                break missingId;
            }

            // Runs only when every lookup succeeded. The four RadioButton arguments share a type,
            // so swapping prise0 and prise2 would compile but bind the wrong buttons.
            return new ActivityGoodPriseBinding((LinearLayout) rootView, addShopCar, bottom, buyNow,
                    goodPriseRecycler, prise0, prise1, prise2, priseAll, radio, titleBar, tvMsg);
        }
        // Converts the numeric ID to its resource name so the exception message shows which view
        // was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
