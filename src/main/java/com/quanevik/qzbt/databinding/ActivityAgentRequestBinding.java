/*
 * Holds the views of the activity_agent_request layout under a LinearLayout root: two text inputs,
 * a text view, an avatar image, a submit button and a title bar. The inflate overloads create the
 * tree and pass it to bind. bind finds each of the six children by ID in declared order and builds
 * the instance only after all are present, throwing for the first one that is not. getRoot returns
 * the same root that bind received.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityAgentRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText agentAddress;

  @NonNull
  public final TextView agentArea;

  @NonNull
  public final EditText etShopName;

  /**
   * Declared as EaseImageView, not plain ImageView, because bind's lookup assigns to that class; a
   * plain ImageView under this ID causes a ClassCastException.
   */
  @NonNull
  public final EaseImageView ivAvatar;

  @NonNull
  public final Button submitAgent;

  @NonNull
  public final EaseTitleBar titleBar;

  private ActivityAgentRequestBinding(@NonNull LinearLayout rootView,
      @NonNull EditText agentAddress, @NonNull TextView agentArea, @NonNull EditText etShopName,
      @NonNull EaseImageView ivAvatar, @NonNull Button submitAgent,
      @NonNull EaseTitleBar titleBar) {
    // The constructor stores references and copies no state; the fields point at the live views in
    // the inflated tree.
    this.rootView = rootView;
    this.agentAddress = agentAddress;
    this.agentArea = agentArea;
    this.etShopName = etShopName;
    this.ivAvatar = ivAvatar;
    this.submitAgent = submitAgent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: equivalent to passing a null parent and false, so the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null here, as it is from the one-argument form; the inflater accepts null
    // and skips parent-based layout params.
    View root = inflater.inflate(R.layout.activity_agent_request, parent, false);
    // Attaching is done after inflation, so a true flag with a null parent fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentRequestBinding bind(@NonNull View rootView) {
    int id;
    // The block exists only so every failed check can jump to the single throw after it.
    missingId: {
      id = R.id.agent_address;
      EditText agentAddress = rootView.findViewById(id);
      if (agentAddress == null) {
        break missingId;
      }

      id = R.id.agent_area;
      TextView agentArea = rootView.findViewById(id);
      if (agentArea == null) {
        break missingId;
      }

      id = R.id.et_shop_name;
      EditText etShopName = rootView.findViewById(id);
      if (etShopName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      EaseImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.submit_agent;
      Button submitAgent = rootView.findViewById(id);
      if (submitAgent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; binding a tree whose root is another type fails here.
      return new ActivityAgentRequestBinding((LinearLayout) rootView, agentAddress, agentArea,
          etShopName, ivAvatar, submitAgent, titleBar);
    }
    // The thrown message is the fixed prefix joined with the resource name of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
