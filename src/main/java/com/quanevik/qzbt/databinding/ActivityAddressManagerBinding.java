/*
 * Collects the views of the activity_address_manager layout, whose root is a LinearLayout, into
 * final typed fields. Both inflate overloads pass the inflated root to bind. bind looks up the
 * nine required children in a fixed order and throws at the first one that is absent, so any
 * instance that gets built has every field set. getRoot returns the root, so a caller can set it
 * as the content view or add it to a parent.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityAddressManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addressRecycler;

  @NonNull
  public final ImageView icArrowRight;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView tvAddAddress;

  @NonNull
  public final TextView tvIvLocation;

  @NonNull
  public final TextView userAddress;

  /**
   * Typed as ConstraintLayout because bind assigns its lookup to that type, so a view of another
   * class under this ID makes bind fail with ClassCastException rather than return null.
   */
  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  /**
   * Private, so bind is the only way in; it runs only after all nine references are non-null.
   */
  private ActivityAddressManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addressRecycler, @NonNull ImageView icArrowRight,
      @NonNull EaseTitleBar titleBar, @NonNull TextView tvAddAddress, @NonNull TextView tvIvLocation,
      @NonNull TextView userAddress, @NonNull ConstraintLayout userInfo, @NonNull TextView userName,
      @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.addressRecycler = addressRecycler;
    this.icArrowRight = icArrowRight;
    this.titleBar = titleBar;
    this.tvAddAddress = tvAddAddress;
    this.tvIvLocation = tvIvLocation;
    this.userAddress = userAddress;
    this.userInfo = userInfo;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller must attach the root, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is always inflated unattached, so
    // bind works on the root itself, and attaching happens separately.
    View root = inflater.inflate(R.layout.activity_address_manager, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressManagerBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the ID being searched for, so after a break it still holds
    // the ID that was not found.
    int id;
    // The lookups run in a fixed order; if several views are missing, only the first one in this
    // order is reported.
    missingId: {
      id = R.id.address_recycler;
      RecyclerView addressRecycler = rootView.findViewById(id);
      if (addressRecycler == null) {
        break missingId;
      }

      id = R.id.ic_arrow_right;
      ImageView icArrowRight = rootView.findViewById(id);
      if (icArrowRight == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_address;
      TextView tvAddAddress = rootView.findViewById(id);
      if (tvAddAddress == null) {
        break missingId;
      }

      id = R.id.tv_iv_location;
      TextView tvIvLocation = rootView.findViewById(id);
      if (tvIvLocation == null) {
        break missingId;
      }

      id = R.id.user_address;
      TextView userAddress = rootView.findViewById(id);
      if (userAddress == null) {
        break missingId;
      }

      id = R.id.user_info;
      // findViewById searches the whole tree under the root, so this container's children are
      // found here directly as well, without going through userInfo.
      ConstraintLayout userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = rootView.findViewById(id);
      if (userPhone == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddressManagerBinding((LinearLayout) rootView, addressRecycler,
          icArrowRight, titleBar, tvAddAddress, tvIvLocation, userAddress, userInfo, userName,
          userPhone);
    }
    // getResourceName maps the int back to a readable name; the failure is reported as a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
