/*
 * Binds the activity_welcom layout, a FrameLayout root holding a TextView and a ViewPager, and
 * looks each child up once by id. inflate builds the view and hands it to bind, which returns an
 * instance only if both children are found and throws otherwise.
 */
package com.quanevik.qzbt.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quanevik.qzbt.R;

public final class ActivityWelcomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView startNow;

  @NonNull
  public final ViewPager viewPager;

  private ActivityWelcomBinding(@NonNull FrameLayout rootView, @NonNull TextView startNow,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.startNow = startNow;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the FrameLayout root, not parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welcom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.start_now;
      TextView startNow = rootView.findViewById(id);
      if (startNow == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a FrameLayout throws
      // ClassCastException on this cast.
      return new ActivityWelcomBinding((FrameLayout) rootView, startNow, viewPager);
    }
    // id still holds start_now or viewPager, whichever lookup failed first, so only one missing
    // view is reported even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
