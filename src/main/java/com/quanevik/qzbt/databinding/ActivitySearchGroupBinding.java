/*
 * Gathers the views of the activity_search_group layout into one immutable holder: a RecyclerView,
 * a TextView, an ImageView, an EaseTitleBar and an EditText under a LinearLayout root. Both
 * inflate methods funnel into bind. bind checks ids in a fixed order and either builds the holder
 * or throws, so no partly filled binding can exist.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivitySearchGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView groupRecycler;

  @NonNull
  public final TextView resultTip;

  @NonNull
  public final ImageView search;

  @NonNull
  public final EaseTitleBar titleBar;

  /**
   * Typed as EditText, so the layout's tv_search view must be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText tvSearch;

  private ActivitySearchGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView groupRecycler, @NonNull TextView resultTip, @NonNull ImageView search,
      @NonNull EaseTitleBar titleBar, @NonNull EditText tvSearch) {
    this.rootView = rootView;
    this.groupRecycler = groupRecycler;
    this.resultTip = resultTip;
    this.search = search;
    this.titleBar = titleBar;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout instance that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivitySearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_search_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchGroupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.group_recycler;
      RecyclerView groupRecycler = rootView.findViewById(id);
      if (groupRecycler == null) {
        break missingId;
      }

      id = R.id.result_tip;
      TextView resultTip = rootView.findViewById(id);
      if (resultTip == null) {
        break missingId;
      }

      // The id search is looked up as an ImageView; a different widget type here fails with
      // ClassCastException, not with the missing-view error.
      id = R.id.search;
      ImageView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_search;
      EditText tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      return new ActivitySearchGroupBinding((LinearLayout) rootView, groupRecycler, resultTip,
          search, titleBar, tvSearch);
    }
    // Runs only after a break, so the exception always names an id that returned null, e.g.
    // com.quanevik.qzbt:id/result_tip when group_recycler was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
