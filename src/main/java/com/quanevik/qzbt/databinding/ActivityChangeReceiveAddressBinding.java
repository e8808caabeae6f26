/*
 * Binds the fifteen views of R.layout.activity_change_receive_address to public final fields under
 * a LinearLayout root: EditTexts, a Switch, a Button, an EaseTitleBar, several TextViews and three
 * plain Views. inflate produces the tree, and bind resolves every id in a fixed sequence, bailing
 * out at the first one that is absent. An instance therefore exists only when all fifteen lookups
 * succeeded and the root is a LinearLayout, and its fields never change afterwards.
 */
package com.quanevik.qzbt.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

/**
 * This class contains a view binding of the layout file 'activity_change_receive_address.xml'.
 */
public final class ActivityChangeReceiveAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressManager;

  /**
   * Typed as android.widget.Switch, so the element with this id must be a Switch or a subclass;
   * otherwise the assignment from findViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final Switch isDefaultAddress;

  @NonNull
  public final Button submitAddress;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView userAddress;

  @NonNull
  public final EditText userDetailAddress;

  @NonNull
  public final EditText userName;

  @NonNull
  public final EditText userPhone;

  /**
   * Declared as plain View, so any element type satisfies this lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Takes sixteen references in the same order bind passes them. Because several share a type,
   * swapping two TextView or EditText arguments would still compile but would bind the wrong
   * views.
   */
  private ActivityChangeReceiveAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressManager, @NonNull Switch isDefaultAddress,
      @NonNull Button submitAddress, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull EaseTitleBar titleBar,
      @NonNull TextView userAddress, @NonNull EditText userDetailAddress,
      @NonNull EditText userName, @NonNull EditText userPhone, @NonNull View view1,
      @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.addressManager = addressManager;
    this.isDefaultAddress = isDefaultAddress;
    this.submitAddress = submitAddress;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.titleBar = titleBar;
    this.userAddress = userAddress;
    this.userDetailAddress = userDetailAddress;
    this.userName = userName;
    this.userPhone = userPhone;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeReceiveAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeReceiveAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent is still passed so the root's layout
    // params are built for that container type.
    View root = inflater.inflate(R.layout.activity_change_receive_address, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeReceiveAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Fifteen lookups follow in a fixed order; if user_name and view2 were both missing, the
      // message would name user_name, since it is checked first.
      id = R.id.address_manager;
      TextView addressManager = rootView.findViewById(id);
      if (addressManager == null) {
        break missingId;
      }

      id = R.id.is_default_address;
      Switch isDefaultAddress = rootView.findViewById(id);
      if (isDefaultAddress == null) {
        break missingId;
      }

      id = R.id.submit_address;
      Button submitAddress = rootView.findViewById(id);
      if (submitAddress == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_address;
      TextView userAddress = rootView.findViewById(id);
      if (userAddress == null) {
        break missingId;
      }

      id = R.id.user_detail_address;
      EditText userDetailAddress = rootView.findViewById(id);
      if (userDetailAddress == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone;
      EditText userPhone = rootView.findViewById(id);
      if (userPhone == null) {
        break missingId;
      }

      // view1 to view3 are checked last, so an error naming one of them means every earlier view
      // in this method was found.
      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // The cast happens only after all fifteen views are found, so a root that is not a
      // LinearLayout yields ClassCastException rather than the missing-view error.
      return new ActivityChangeReceiveAddressBinding((LinearLayout) rootView, addressManager,
          isDefaultAddress, submitAddress, textView1, textView2, textView3, textView4, titleBar,
          userAddress, userDetailAddress, userName, userPhone, view1, view2, view3);
    }
    // The message carries the full resource name of the missing id, for example
    // com.quanevik.qzbt:id/user_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
