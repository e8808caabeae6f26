/*
 * Binds the goods rating layout, exposing its goods list, submit button and title bar under a
 * LinearLayout root. Both inflate overloads inflate detached, optionally add the view to a parent,
 * and then call bind. bind requires all three ids. It returns a binding only when each one is
 * found, and otherwise throws with the name of the first missing id in its fixed order.
 */
package com.quanevik.qzbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityPriseGoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView goodRecycler;

  @NonNull
  public final Button submitPrise;

  @NonNull
  public final EaseTitleBar titleBar;

  private ActivityPriseGoodBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView goodRecycler, @NonNull Button submitPrise,
      @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.goodRecycler = goodRecycler;
    this.submitPrise = submitPrise;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriseGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout parameters. Attachment is a separate addView call, so a null
   * parent is fine as long as attachToParent is false.
   */
  @NonNull
  public static ActivityPriseGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_prise_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is good_recycler, submit_prise, title_bar. A layout lacking submit_prise and title_bar
   * reports only submit_prise.
   */
  @NonNull
  public static ActivityPriseGoodBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.good_recycler;
      RecyclerView goodRecycler = rootView.findViewById(id);
      if (goodRecycler == null) {
        break missingId;
      }

      id = R.id.submit_prise;
      Button submitPrise = rootView.findViewById(id);
      if (submitPrise == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // All three children have been found by this point. The root still has to be a LinearLayout,
      // or the cast throws ClassCastException.
      return new ActivityPriseGoodBinding((LinearLayout) rootView, goodRecycler, submitPrise,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
