/*
 * Binds the three views of the activity_agent_goods layout (a button, a RecyclerView and an
 * EaseTitleBar) under a LinearLayout root. Inflating and binding follow one path: inflate builds
 * the tree detached, attaches it only on request, then calls bind. bind resolves each ID in turn
 * and either returns a fully populated instance or throws, naming the first missing view.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityAgentGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRequestAgent;

  @NonNull
  public final RecyclerView goodRecycler;

  @NonNull
  public final EaseTitleBar titleBar;

  /**
   * Only bind calls this constructor, after checking all three views for null.
   */
  private ActivityAgentGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRequestAgent, @NonNull RecyclerView goodRecycler,
      @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.btnRequestAgent = btnRequestAgent;
    this.goodRecycler = goodRecycler;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the returned root is the layout's own root rather than
    // the parent, which is what bind needs to search from.
    View root = inflater.inflate(R.layout.activity_agent_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentGoodsBinding bind(@NonNull View rootView) {
    int id;
    // On each miss, control leaves this block with id set to the failed lookup; falling out of the
    // block is the error path.
    missingId: {
      id = R.id.btn_request_agent;
      Button btnRequestAgent = rootView.findViewById(id);
      if (btnRequestAgent == null) {
        break missingId;
      }

      id = R.id.good_recycler;
      RecyclerView goodRecycler = rootView.findViewById(id);
      if (goodRecycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new ActivityAgentGoodsBinding((LinearLayout) rootView, btnRequestAgent, goodRecycler,
          titleBar);
    }
    // Looks up the resource name of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
