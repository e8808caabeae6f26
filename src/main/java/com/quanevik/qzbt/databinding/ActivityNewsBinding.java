/*
 * Binds the activity_news layout: the root LinearLayout plus a Banner, a LinearLayout at
 * get_location, a NestedScrollView, a RecyclerView at news_recycler, a Button at open_location, a
 * SwipeRefreshLayout at swipe_layout and an EaseTitleBar. inflate turns the layout into views and
 * passes the root to bind. bind finds the seven ids in the order the fields are declared. It
 * throws a NullPointerException naming the first id with no view, and otherwise returns a binding
 * in which every field is non-null.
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;
import com.youth.banner.Banner;

public final class ActivityNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Banner found at R.id.banner; bind needs the view there to be a Banner or a subclass of it.
   */
  @NonNull
  public final Banner banner;

  /**
   * getLocation is a LinearLayout field, not a method, so it is read without parentheses; it is
   * found at R.id.get_location.
   */
  @NonNull
  public final LinearLayout getLocation;

  /**
   * The field and its id share the name nestScrollView as spelled in the layout.
   */
  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final RecyclerView newsRecycler;

  @NonNull
  public final Button openLocation;

  /**
   * Found by id like the others, so bind does not depend on where the SwipeRefreshLayout sits in
   * the tree, only on it being somewhere under the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final EaseTitleBar titleBar;

  private ActivityNewsBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout getLocation, @NonNull NestedScrollView nestScrollView,
      @NonNull RecyclerView newsRecycler, @NonNull Button openLocation,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.getLocation = getLocation;
    this.nestScrollView = nestScrollView;
    this.newsRecycler = newsRecycler;
    this.openLocation = openLocation;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a given parent only provides layout parameters; attachToParent true
    // adds the view afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The lookups follow field order and id is set before each search. If banner and title_bar
      // are both absent, the message names banner because it is checked first.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.get_location;
      LinearLayout getLocation = rootView.findViewById(id);
      if (getLocation == null) {
        break missingId;
      }

      id = R.id.nestScrollView;
      NestedScrollView nestScrollView = rootView.findViewById(id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.news_recycler;
      RecyclerView newsRecycler = rootView.findViewById(id);
      if (newsRecycler == null) {
        break missingId;
      }

      id = R.id.open_location;
      Button openLocation = rootView.findViewById(id);
      if (openLocation == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seven views are present; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityNewsBinding((LinearLayout) rootView, banner, getLocation, nestScrollView,
          newsRecycler, openLocation, swipeLayout, titleBar);
    }
    // The id is converted to its resource name, of the form package:id/entry, before being put in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
