/*
 * Gives typed access to a shop-name text view and a status text view inside an inflated
 * LinearLayout layout. The inflate overloads create the tree and call bind, which looks up both
 * views by id and fails with an exception naming the first absent id.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevik.qzbt.R;

public final class LayoutItemOrderShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvStatus;

  private LayoutItemOrderShopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvShopName,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvShopName = tvShopName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemOrderShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemOrderShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_item_order_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemOrderShopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_shop_name;
      TextView tvShopName = rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast is only reached after both lookups succeed, and it throws ClassCastException if
      // the root is not a LinearLayout.
      return new LayoutItemOrderShopBinding((LinearLayout) rootView, tvShopName, tvStatus);
    }
    // getResourceName turns the numeric id into its resource name for the message. If these
    // resources do not know the id, it throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
