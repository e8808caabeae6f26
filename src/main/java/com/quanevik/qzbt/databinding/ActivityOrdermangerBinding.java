/*
 * Binds the order manager layout, exposing its tab strip, title bar and view pager as final fields
 * under a LinearLayout root. The inflate methods create the layout and delegate to bind. bind
 * finds the three ids in order and either builds the binding or throws with the name of the first
 * missing id. The fields are fixed once bind returns.
 */
package com.quanevik.qzbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityOrdermangerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityOrdermangerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull EaseTitleBar titleBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrdermangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdermangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ordermanger, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent. Inflation
      // above never attaches on its own.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The check order is tabLayout, title_bar, view_pager. If both tabLayout and view_pager are
   * absent, the message names tabLayout.
   */
  @NonNull
  public static ActivityOrdermangerBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException, even
      // though all three children were found.
      return new ActivityOrdermangerBinding((LinearLayout) rootView, tabLayout, titleBar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
