/*
 * Binds R.layout.activity_evaluate: a RecyclerView and an EaseTitleBar held under a LinearLayout
 * root. bind looks both up and throws NullPointerException naming the first missing one; otherwise
 * it returns an instance whose fields stay fixed.
 */
package com.quanevik.qzbt.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

/**
 * This class contains a view binding of the layout file 'activity_evaluate.xml'.
 */
public final class ActivityEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only found and stored; this binding gives it no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView evaluateRecycler;

  @NonNull
  public final EaseTitleBar titleBar;

  private ActivityEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView evaluateRecycler, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.evaluateRecycler = evaluateRecycler;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here. Attaching is left to the conditional
    // addView, which must not run with a null parent.
    View root = inflater.inflate(R.layout.activity_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // evaluate_recycler is looked up before title_bar, so if both were missing the message would
      // name evaluate_recycler.
      id = R.id.evaluate_recycler;
      RecyclerView evaluateRecycler = rootView.findViewById(id);
      if (evaluateRecycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityEvaluateBinding((LinearLayout) rootView, evaluateRecycler, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message reads like "Missing required view with ID:
    // com.quanevik.qzbt:id/title_bar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
