/*
 * Binds the fragment_scale_image_layout layout to a ProgressBar, a SubsamplingScaleImageView and
 * the RelativeLayout root. The root is held twice: rootView_ backs getRoot, and the public
 * rootView field exposes the same view, so the trailing underscore keeps the two names apart. bind
 * looks up the two children and uses the argument view for both root slots.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.quanevik.qzbt.R;

public final class FragmentScaleImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SubsamplingScaleImageView photoView;

  @NonNull
  public final RelativeLayout rootView;

  private FragmentScaleImageLayoutBinding(@NonNull RelativeLayout rootView_,
      @NonNull ProgressBar loading, @NonNull SubsamplingScaleImageView photoView,
      @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.loading = loading;
    this.photoView = photoView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentScaleImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScaleImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scale_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScaleImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // This is the second and last lookup. A missing photoView leaves id at R.id.photoView for
      // the error message.
      id = R.id.photoView;
      SubsamplingScaleImageView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a missing child is reported before a wrong root
      // class would be.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new FragmentScaleImageLayoutBinding(rootView_, loading, photoView,
          (RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
