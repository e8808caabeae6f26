/*
 * Maps the views of the activity_build_group layout to typed fields under a LinearLayout root:
 * name and address inputs, images, an address row, a submit button and a title bar. Inflation goes
 * through the inflate overloads, which pass the unattached root to bind unless the caller asks for
 * it to be attached first. bind resolves the eight child IDs in order, throws at the first one
 * missing, and otherwise builds the instance. getRoot returns that root for use as the content
 * view.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityBuildGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText detailAddress;

  @NonNull
  public final TextView groupAddress;

  @NonNull
  public final EditText groupName;

  @NonNull
  public final ImageView head;

  /**
   * A LinearLayout container inside the root, separate from the root itself; bind requires the
   * view under this ID to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout lineAddress;

  @NonNull
  public final ImageView nameClear;

  @NonNull
  public final Button submitGroup;

  @NonNull
  public final EaseTitleBar titleBar;

  /**
   * Only bind constructs this class, and only after all eight lookups return non-null.
   */
  private ActivityBuildGroupBinding(@NonNull LinearLayout rootView,
      @NonNull EditText detailAddress, @NonNull TextView groupAddress, @NonNull EditText groupName,
      @NonNull ImageView head, @NonNull LinearLayout lineAddress, @NonNull ImageView nameClear,
      @NonNull Button submitGroup, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.detailAddress = detailAddress;
    this.groupAddress = groupAddress;
    this.groupName = groupName;
    this.head = head;
    this.lineAddress = lineAddress;
    this.nameClear = nameClear;
    this.submitGroup = submitGroup;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuildGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuildGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching happens only through the addView call guarded
    // by attachToParent.
    View root = inflater.inflate(R.layout.activity_build_group, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuildGroupBinding bind(@NonNull View rootView) {
    int id;
    // Within this block, each missing view breaks out to the throw with id still set to the ID
    // being searched for.
    missingId: {
      id = R.id.detail_address;
      EditText detailAddress = rootView.findViewById(id);
      if (detailAddress == null) {
        break missingId;
      }

      id = R.id.group_address;
      TextView groupAddress = rootView.findViewById(id);
      if (groupAddress == null) {
        break missingId;
      }

      id = R.id.group_name;
      EditText groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      // Looked up from the root like the others; findViewById searches all descendants, so where
      // this row sits in the tree does not matter.
      id = R.id.line_address;
      LinearLayout lineAddress = rootView.findViewById(id);
      if (lineAddress == null) {
        break missingId;
      }

      id = R.id.name_clear;
      ImageView nameClear = rootView.findViewById(id);
      if (nameClear == null) {
        break missingId;
      }

      id = R.id.submit_group;
      Button submitGroup = rootView.findViewById(id);
      if (submitGroup == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // All eight views were found; the root is cast to LinearLayout, and any other root type
      // throws ClassCastException.
      return new ActivityBuildGroupBinding((LinearLayout) rootView, detailAddress, groupAddress,
          groupName, head, lineAddress, nameClear, submitGroup, titleBar);
    }
    // Turns the first missing ID into its resource name so the NullPointerException names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
