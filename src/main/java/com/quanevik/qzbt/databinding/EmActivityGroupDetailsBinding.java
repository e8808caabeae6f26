/*
 * Binds the em_activity_group_details layout: a LinearLayout root and twenty-three child views of
 * seven classes (Button, ImageView, TextView, RelativeLayout, RecyclerView, Switch and
 * EaseTitleBar), each fetched by id exactly once. Both inflate overloads inflate the layout and
 * pass its root to bind, which can also be called on a view inflated elsewhere. bind checks the
 * ids in a fixed order, stops at the first absent one and throws with its resource name. Otherwise
 * it hands all twenty-three views to the private constructor, so every public field of a returned
 * instance is non-null.
 */
package com.quanevik.qzbt.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class EmActivityGroupDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExitGrp;

  @NonNull
  public final ImageView changeGroupNameRight;

  @NonNull
  public final ImageView groupAnnouncementRight;

  @NonNull
  public final ImageView groupMemberRight;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView groupSearchRight;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView industryRecycler;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final RelativeLayout layoutGroupAnnouncement;

  @NonNull
  public final RelativeLayout rlChangeGroupName;

  @NonNull
  public final RelativeLayout rlChangeShop;

  @NonNull
  public final RelativeLayout rlGroupId;

  @NonNull
  public final RelativeLayout rlGroupMember;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlSwitchBlockGroupmsg;

  /**
   * This is android.widget.Switch. The view under switch_btn in the layout must be of this class,
   * or bind fails with ClassCastException when it assigns the lookup.
   */
  @NonNull
  public final Switch switchBtn;

  /**
   * This type comes from the easeui widget package. Other bindings use the same id name title_bar,
   * but each binding looks it up only inside its own root.
   */
  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final RelativeLayout toBusiness;

  @NonNull
  public final TextView tvChangeGroupName;

  @NonNull
  public final TextView tvGroupAnnouncement;

  @NonNull
  public final TextView tvGroupAnnouncementValue;

  @NonNull
  public final TextView tvGroupId;

  @NonNull
  public final TextView tvGroupIdValue;

  /**
   * Private, so instances come only from bind, which supplies every argument from a successful
   * lookup. The argument order must match the call in bind: swapping two arguments of the same
   * type, such as the ImageViews, would still compile but bind the wrong views.
   */
  private EmActivityGroupDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnExitGrp, @NonNull ImageView changeGroupNameRight,
      @NonNull ImageView groupAnnouncementRight, @NonNull ImageView groupMemberRight,
      @NonNull TextView groupName, @NonNull ImageView groupSearchRight,
      @NonNull RecyclerView industryRecycler, @NonNull ImageView iv1,
      @NonNull RelativeLayout layoutGroupAnnouncement, @NonNull RelativeLayout rlChangeGroupName,
      @NonNull RelativeLayout rlChangeShop, @NonNull RelativeLayout rlGroupId,
      @NonNull RelativeLayout rlGroupMember, @NonNull RelativeLayout rlSearch,
      @NonNull RelativeLayout rlSwitchBlockGroupmsg, @NonNull Switch switchBtn,
      @NonNull EaseTitleBar titleBar, @NonNull RelativeLayout toBusiness,
      @NonNull TextView tvChangeGroupName, @NonNull TextView tvGroupAnnouncement,
      @NonNull TextView tvGroupAnnouncementValue, @NonNull TextView tvGroupId,
      @NonNull TextView tvGroupIdValue) {
    this.rootView = rootView;
    this.btnExitGrp = btnExitGrp;
    this.changeGroupNameRight = changeGroupNameRight;
    this.groupAnnouncementRight = groupAnnouncementRight;
    this.groupMemberRight = groupMemberRight;
    this.groupName = groupName;
    this.groupSearchRight = groupSearchRight;
    this.industryRecycler = industryRecycler;
    this.iv1 = iv1;
    this.layoutGroupAnnouncement = layoutGroupAnnouncement;
    this.rlChangeGroupName = rlChangeGroupName;
    this.rlChangeShop = rlChangeShop;
    this.rlGroupId = rlGroupId;
    this.rlGroupMember = rlGroupMember;
    this.rlSearch = rlSearch;
    this.rlSwitchBlockGroupmsg = rlSwitchBlockGroupmsg;
    this.switchBtn = switchBtn;
    this.titleBar = titleBar;
    this.toBusiness = toBusiness;
    this.tvChangeGroupName = tvChangeGroupName;
    this.tvGroupAnnouncement = tvGroupAnnouncement;
    this.tvGroupAnnouncementValue = tvGroupAnnouncementValue;
    this.tvGroupId = tvGroupId;
    this.tvGroupIdValue = tvGroupIdValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that root is this layout's root rather than parent.
    // When attachToParent is true, the view is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.em_activity_group_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityGroupDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Twenty-three lookups follow in the same order as the fields. Each sets id before searching,
    // so a break leaves behind the id of the lookup that failed.
    missingId: {
      id = R.id.btn_exit_grp;
      Button btnExitGrp = rootView.findViewById(id);
      if (btnExitGrp == null) {
        break missingId;
      }

      id = R.id.change_group_name_right;
      ImageView changeGroupNameRight = rootView.findViewById(id);
      if (changeGroupNameRight == null) {
        break missingId;
      }

      id = R.id.group_announcement_right;
      ImageView groupAnnouncementRight = rootView.findViewById(id);
      if (groupAnnouncementRight == null) {
        break missingId;
      }

      id = R.id.group_member_right;
      ImageView groupMemberRight = rootView.findViewById(id);
      if (groupMemberRight == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_search_right;
      ImageView groupSearchRight = rootView.findViewById(id);
      if (groupSearchRight == null) {
        break missingId;
      }

      id = R.id.industry_recycler;
      // Assigning to a RecyclerView local casts the found view. An id bound to a view of another
      // class throws ClassCastException here, not the missing-view error.
      RecyclerView industryRecycler = rootView.findViewById(id);
      if (industryRecycler == null) {
        break missingId;
      }

      id = R.id.iv1;
      // Checked like every other id; if it is absent, the block ends with id set to R.id.iv1.
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.layout_group_announcement;
      RelativeLayout layoutGroupAnnouncement = rootView.findViewById(id);
      if (layoutGroupAnnouncement == null) {
        break missingId;
      }

      id = R.id.rl_change_group_name;
      RelativeLayout rlChangeGroupName = rootView.findViewById(id);
      if (rlChangeGroupName == null) {
        break missingId;
      }

      id = R.id.rl_change_shop;
      RelativeLayout rlChangeShop = rootView.findViewById(id);
      if (rlChangeShop == null) {
        break missingId;
      }

      id = R.id.rl_group_id;
      RelativeLayout rlGroupId = rootView.findViewById(id);
      if (rlGroupId == null) {
        break missingId;
      }

      id = R.id.rl_group_member;
      RelativeLayout rlGroupMember = rootView.findViewById(id);
      if (rlGroupMember == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_switch_block_groupmsg;
      RelativeLayout rlSwitchBlockGroupmsg = rootView.findViewById(id);
      if (rlSwitchBlockGroupmsg == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      Switch switchBtn = rootView.findViewById(id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.to_business;
      RelativeLayout toBusiness = rootView.findViewById(id);
      if (toBusiness == null) {
        break missingId;
      }

      id = R.id.tv_change_group_name;
      TextView tvChangeGroupName = rootView.findViewById(id);
      if (tvChangeGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_announcement;
      TextView tvGroupAnnouncement = rootView.findViewById(id);
      if (tvGroupAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_group_announcement_value;
      TextView tvGroupAnnouncementValue = rootView.findViewById(id);
      if (tvGroupAnnouncementValue == null) {
        break missingId;
      }

      id = R.id.tv_group_id;
      TextView tvGroupId = rootView.findViewById(id);
      if (tvGroupId == null) {
        break missingId;
      }

      id = R.id.tv_group_id_value;
      TextView tvGroupIdValue = rootView.findViewById(id);
      if (tvGroupIdValue == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. The cast throws
      // ClassCastException if the root is not a LinearLayout. The arguments follow the
      // constructor's parameter order one for one.
      return new EmActivityGroupDetailsBinding((LinearLayout) rootView, btnExitGrp,
          changeGroupNameRight, groupAnnouncementRight, groupMemberRight, groupName,
          groupSearchRight, industryRecycler, iv1, layoutGroupAnnouncement, rlChangeGroupName,
          rlChangeShop, rlGroupId, rlGroupMember, rlSearch, rlSwitchBlockGroupmsg, switchBtn,
          titleBar, toBusiness, tvChangeGroupName, tvGroupAnnouncement, tvGroupAnnouncementValue,
          tvGroupId, tvGroupIdValue);
    }
    // Example: if rl_search and switch_btn are both missing, the block broke at rl_search first,
    // since it is checked earlier, so the message names only rl_search, in its full
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
