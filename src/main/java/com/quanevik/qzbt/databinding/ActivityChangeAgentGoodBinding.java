/*
 * Binds the root LinearLayout of R.layout.activity_change_agent_good together with a RecyclerView,
 * a Button and an EaseTitleBar found inside it. inflate creates the tree and hands it to bind.
 * bind looks up the three ids in turn and builds the object only once all of them resolve;
 * otherwise it throws NullPointerException naming the missing id.
 */
package com.quanevik.qzbt.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

/**
 * This class contains a view binding of the layout file 'activity_change_agent_good.xml'.
 */
public final class ActivityChangeAgentGoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as found; this binding sets no adapter or layout manager, so whoever uses
   * paramRecycler must supply them.
   */
  @NonNull
  public final RecyclerView paramRecycler;

  @NonNull
  public final Button submitGood;

  @NonNull
  public final EaseTitleBar titleBar;

  private ActivityChangeAgentGoodBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView paramRecycler, @NonNull Button submitGood,
      @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.paramRecycler = paramRecycler;
    this.submitGood = submitGood;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeAgentGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeAgentGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_change_agent_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeAgentGoodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // If param_recycler and submit_good were both missing, the exception would name
      // param_recycler, because it is looked up first.
      id = R.id.param_recycler;
      RecyclerView paramRecycler = rootView.findViewById(id);
      if (paramRecycler == null) {
        break missingId;
      }

      id = R.id.submit_good;
      Button submitGood = rootView.findViewById(id);
      if (submitGood == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityChangeAgentGoodBinding((LinearLayout) rootView, paramRecycler, submitGood,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name, such as
    // com.quanevik.qzbt:id/title_bar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
