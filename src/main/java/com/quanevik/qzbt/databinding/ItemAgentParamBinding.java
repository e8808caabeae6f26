/*
 * Gives typed access to an edit field and three text views inside an inflated row whose root is a
 * LinearLayout. Either inflate overload creates the tree and hands it to bind, which finds each
 * child by id. bind builds the holder only when all four are present. A missing view stops binding
 * with an exception naming that id, so a caller never gets a partly filled holder.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevik.qzbt.R;

public final class ItemAgentParamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final TextView tvAgentPrice;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvName;

  private ItemAgentParamBinding(@NonNull LinearLayout rootView, @NonNull EditText etPrice,
      @NonNull TextView tvAgentPrice, @NonNull TextView tvBalance, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.tvAgentPrice = tvAgentPrice;
    this.tvBalance = tvBalance;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned root is the inflated view itself. Attaching
    // happens separately on the next lines, which fails at addView if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.item_agent_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentParamBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and the first null breaks out of the block, so id still holds
    // the view that was not found. Later views are not searched.
    missingId: {
      id = R.id.et_price;
      EditText etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.tv_agent_price;
      TextView tvAgentPrice = rootView.findViewById(id);
      if (tvAgentPrice == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // This cast runs only after all four lookups succeed, and it throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemAgentParamBinding((LinearLayout) rootView, etPrice, tvAgentPrice, tvBalance,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
