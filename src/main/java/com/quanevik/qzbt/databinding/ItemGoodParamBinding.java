/*
 * Binds an inflated item layout with a FrameLayout root to three edit fields and one image view,
 * giving callers typed access without further lookups. The inflate overloads create the tree,
 * optionally add it to a parent, and defer to bind. bind finds each child by id and returns a
 * holder only once all four are found; otherwise it throws, naming the first missing id.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevik.qzbt.R;

public final class ItemGoodParamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etBalance;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final ImageView ivClear;

  private ItemGoodParamBinding(@NonNull FrameLayout rootView, @NonNull EditText etBalance,
      @NonNull EditText etName, @NonNull EditText etPrice, @NonNull ImageView ivClear) {
    this.rootView = rootView;
    this.etBalance = etBalance;
    this.etName = etName;
    this.etPrice = etPrice;
    this.ivClear = ivClear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use the parent's layout parameters while
    // this method keeps control of the attach step.
    View root = inflater.inflate(R.layout.item_good_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodParamBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if et_name is absent, the block exits right after that lookup with id equal to
    // R.id.et_name, and the error below reports that name. et_price and iv_clear are then never
    // searched.
    missingId: {
      id = R.id.et_balance;
      EditText etBalance = rootView.findViewById(id);
      if (etBalance == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      return new ItemGoodParamBinding((FrameLayout) rootView, etBalance, etName, etPrice, ivClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
