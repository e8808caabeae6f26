/*
 * Gives typed access to the 21 views of the activity_good_detail layout, whose root is a
 * ConstraintLayout. The inflate overloads create the view tree and hand its root to bind, which
 * also works on an existing tree. bind resolves each ID in a fixed order, keeps each view it finds
 * in a local, and passes them all to the private constructor. If any lookup fails, it stops there
 * and throws a NullPointerException naming that ID. The fields are final and set once, so an
 * instance keeps pointing at the views found at bind time.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.qzbt.R;
import com.youth.banner.Banner;

public final class ActivityGoodDetailBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout so that getRoot can return that type rather than plain View. Its
     * value comes from the cast in bind.
     */
    private final ConstraintLayout rootView;

    public final Button addShopCar;

    public final TextView allGoodParam;

    public final TextView allPrise;

    public final ImageView back;

    public final ImageView backHome;

    /**
     * The lookup for this field assigns the result to the Banner type from the com.youth.banner
     * library. If the view under this ID has a different type, the assignment fails with
     * ClassCastException rather than the missing-ID exception.
     */
    public final Banner banner;

    public final LinearLayout bottom;

    public final Button buyNow;

    public final FrameLayout flGoodPrise;

    public final FrameLayout flPrice;

    public final TextView goodName;

    public final TextView goodParam;

    public final RecyclerView goodParamRecycler;

    public final TextView goodPrice;

    public final TextView goodPriseNum;

    public final RecyclerView goodPriseRecycler;

    public final LinearLayout llDeliveryArea;

    public final LinearLayout llParam;

    public final ImageView toCart;

    public final TextView tvDeliveryArea;

    public final TextView tvMsg;

    /**
     * Private, so instances come only from bind, and bind passes a non-null value for every
     * argument.
     */
    private ActivityGoodDetailBinding(ConstraintLayout rootView, Button addShopCar,
                                      TextView allGoodParam, TextView allPrise, ImageView back,
                                      ImageView backHome, Banner banner, LinearLayout bottom,
                                      Button buyNow, FrameLayout flGoodPrise, FrameLayout flPrice,
                                      TextView goodName, TextView goodParam,
                                      RecyclerView goodParamRecycler, TextView goodPrice,
                                      TextView goodPriseNum, RecyclerView goodPriseRecycler,
                                      LinearLayout llDeliveryArea, LinearLayout llParam,
                                      ImageView toCart, TextView tvDeliveryArea, TextView tvMsg) {
        this.rootView = rootView;
        this.addShopCar = addShopCar;
        this.allGoodParam = allGoodParam;
        this.allPrise = allPrise;
        this.back = back;
        this.backHome = backHome;
        this.banner = banner;
        this.bottom = bottom;
        this.buyNow = buyNow;
        this.flGoodPrise = flGoodPrise;
        this.flPrice = flPrice;
        this.goodName = goodName;
        this.goodParam = goodParam;
        this.goodParamRecycler = goodParamRecycler;
        this.goodPrice = goodPrice;
        this.goodPriseNum = goodPriseNum;
        this.goodPriseRecycler = goodPriseRecycler;
        this.llDeliveryArea = llDeliveryArea;
        this.llParam = llParam;
        this.toCart = toCart;
        this.tvDeliveryArea = tvDeliveryArea;
        this.tvMsg = tvMsg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityGoodDetailBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attach, so the inflater has no parent to build the root's
        // layout params from. The caller attaches the root later.
        return inflate(inflater, null, false);
    }

    public static ActivityGoodDetailBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent, boolean attachToParent) {
        // Attach stays false here because attaching would make inflate return the parent, not the
        // layout root that bind expects. addView then does the attaching when it is requested,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_good_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGoodDetailBinding bind(View rootView) {
        int id;
        // Each step stores its ID in id before searching. A null result breaks out of this block
        // to the throw, with id still holding the failed ID. For example, if add_shop_car through
        // banner are found but bottom is null, the message names bottom, and buy_now and the later
        // IDs are never looked up.
        missingId: {
            id = R.id.add_shop_car;
            Button addShopCar = rootView.findViewById(id);
            if (addShopCar == null) {
                break missingId;
            }

            id = R.id.all_good_param;
            TextView allGoodParam = rootView.findViewById(id);
            if (allGoodParam == null) {
                break missingId;
            }

            id = R.id.all_prise;
            TextView allPrise = rootView.findViewById(id);
            if (allPrise == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.back_home;
            ImageView backHome = rootView.findViewById(id);
            if (backHome == null) {
                break missingId;
            }

            id = R.id.banner;
            Banner banner = rootView.findViewById(id);
            if (banner == null) {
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

            id = R.id.fl_good_prise;
            FrameLayout flGoodPrise = rootView.findViewById(id);
            if (flGoodPrise == null) {
                break missingId;
            }

            id = R.id.fl_price;
            FrameLayout flPrice = rootView.findViewById(id);
            if (flPrice == null) {
                break missingId;
            }

            id = R.id.good_name;
            TextView goodName = rootView.findViewById(id);
            if (goodName == null) {
                break missingId;
            }

            id = R.id.good_param;
            TextView goodParam = rootView.findViewById(id);
            if (goodParam == null) {
                break missingId;
            }

            id = R.id.good_param_recycler;
            RecyclerView goodParamRecycler = rootView.findViewById(id);
            if (goodParamRecycler == null) {
                break missingId;
            }

            id = R.id.good_price;
            TextView goodPrice = rootView.findViewById(id);
            if (goodPrice == null) {
                break missingId;
            }

            id = R.id.good_prise_num;
            TextView goodPriseNum = rootView.findViewById(id);
            if (goodPriseNum == null) {
                break missingId;
            }

            id = R.id.good_prise_recycler;
            RecyclerView goodPriseRecycler = rootView.findViewById(id);
            if (goodPriseRecycler == null) {
                break missingId;
            }

            id = R.id.ll_delivery_area;
            LinearLayout llDeliveryArea = rootView.findViewById(id);
            if (llDeliveryArea == null) {
                break missingId;
            }

            id = R.id.ll_param;
            LinearLayout llParam = rootView.findViewById(id);
            if (llParam == null) {
                break missingId;
            }

            id = R.id.to_cart;
            ImageView toCart = rootView.findViewById(id);
            if (toCart == null) {
                break missingId;
            }

            id = R.id.tv_delivery_area;
            TextView tvDeliveryArea = rootView.findViewById(id);
            if (tvDeliveryArea == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = rootView.findViewById(id);
            if (tvMsg == null) {
                break missingId;
            }

            // Reached only when all 21 lookups return non-null. Eight of the arguments are
            // TextViews and three are ImageViews, so swapping a pair such as goodName and
            // goodParam would still compile but would bind the wrong views; the order must match
            // the constructor's parameters.
            return new ActivityGoodDetailBinding((ConstraintLayout) rootView, addShopCar, allGoodParam,
                    allPrise, back, backHome, banner, bottom, buyNow, flGoodPrise, flPrice, goodName, goodParam,
                    goodParamRecycler, goodPrice, goodPriseNum, goodPriseRecycler, llDeliveryArea, llParam, toCart,
                    tvDeliveryArea, tvMsg);
        }
        // getResourceName turns the int ID into its package:type/entry name for the message. It
        // throws Resources.NotFoundException if these resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
