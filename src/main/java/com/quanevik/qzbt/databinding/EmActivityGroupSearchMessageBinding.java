/*
 * Holds typed references to the views of the group message search layout, whose root is a
 * LinearLayout. The two inflate overloads inflate the layout and pass its root to bind; bind can
 * also be called on a view inflated elsewhere. bind looks up every required child by id in a fixed
 * order, then either returns a binding with all references filled or throws, naming the first id
 * it could not find.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class EmActivityGroupSearchMessageBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it already typed as LinearLayout, so
   * callers need no cast.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ListView listview;

  @androidx.annotation.NonNull
  public final EditText query;

  @androidx.annotation.NonNull
  public final ImageButton searchClear;

  @androidx.annotation.NonNull
  public final EaseTitleBar titleBar;

  @androidx.annotation.NonNull
  public final TextView tvCancel;

  @androidx.annotation.NonNull
  public final TextView tvNoResult;

  @androidx.annotation.NonNull
  public final TextView tvSearch;

  private EmActivityGroupSearchMessageBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ListView listview, @androidx.annotation.NonNull EditText query,
      @androidx.annotation.NonNull ImageButton searchClear,
      @androidx.annotation.NonNull EaseTitleBar titleBar, @androidx.annotation.NonNull TextView tvCancel,
      @androidx.annotation.NonNull TextView tvNoResult, @androidx.annotation.NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.listview = listview;
    this.query = query;
    this.searchClear = searchClear;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvNoResult = tvNoResult;
    this.tvSearch = tvSearch;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static EmActivityGroupSearchMessageBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static EmActivityGroupSearchMessageBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params for the root.
    // Attaching is left to the explicit addView below, so both overloads reach bind with the same
    // kind of unattached root.
    View root = inflater.inflate(R.layout.em_activity_group_search_message, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static EmActivityGroupSearchMessageBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit. Each step stores its id in id before
    // searching, so after a break id still holds the resource that was missing. Only the first
    // missing view in this order is reported.
    missingId: {
      id = R.id.listview;
      ListView listview = (ListView) rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.query;
      EditText query = (EditText) rootView.findViewById(id);
      if (query == null) {
        break missingId;
      }

      id = R.id.search_clear;
      ImageButton searchClear = (ImageButton) rootView.findViewById(id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = (EaseTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = (TextView) rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast here, so a root view that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      return new EmActivityGroupSearchMessageBinding((LinearLayout) rootView, listview, query,
          searchClear, titleBar, tvCancel, tvNoResult, tvSearch);
    }
    // Turns the numeric id into its full resource name. For example, a missing search_clear gives
    // a message ending in id/search_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
