/*
 * Gives typed access to the views of the activity_about_us layout, so callers can use them without
 * repeated lookups. A caller either inflates the layout with one of the two inflate methods or
 * passes an already inflated tree to bind. Both paths end in bind, which looks up each required
 * child by ID and builds an instance only when all nine are found. The root must be a
 * ConstraintLayout, because bind casts it, and getRoot returns that same root for use as the
 * content view.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView companyInfo;

  @NonNull
  public final EaseTitleBar easeTitleBar;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView server;

  @NonNull
  public final TextView serverRule;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView companyInfo, @NonNull EaseTitleBar easeTitleBar, @NonNull ImageView logo,
      @NonNull TextView server, @NonNull TextView serverRule, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.companyInfo = companyInfo;
    this.easeTitleBar = easeTitleBar;
    this.logo = logo;
    this.server = server;
    this.serverRule = serverRule;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached, and layout_ attributes on the XML root
    // have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout params
    // from the parent, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; the one-argument inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so a failed lookup leaves it naming the
    // missing view for the message below.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after the block, and the return
    // inside is reached only when all nine lookups succeed.
    missingId: {
      id = R.id.company_info;
      TextView companyInfo = rootView.findViewById(id);
      if (companyInfo == null) {
        break missingId;
      }

      id = R.id.easeTitleBar;
      EaseTitleBar easeTitleBar = rootView.findViewById(id);
      if (easeTitleBar == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.server;
      TextView server = rootView.findViewById(id);
      if (server == null) {
        break missingId;
      }

      id = R.id.server_rule;
      TextView serverRule = rootView.findViewById(id);
      if (serverRule == null) {
        break missingId;
      }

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

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, companyInfo, easeTitleBar,
          logo, server, serverRule, view1, view2, view3, view4);
    }
    // Turns the numeric ID back into its resource name, for example one ending in id/logo when the
    // logo lookup failed, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
