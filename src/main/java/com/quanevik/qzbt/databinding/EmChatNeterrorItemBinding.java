/*
 * Binds the network error row layout, a LinearLayout root with an icon and a message label. Either
 * inflate overload funnels into bind, which requires both children and throws with the missing
 * id's resource name if one is absent.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevik.qzbt.R;

public final class EmChatNeterrorItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView ivNeterror;

  @androidx.annotation.NonNull
  public final TextView tvConnectErrormsg;

  private EmChatNeterrorItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView ivNeterror,
      @androidx.annotation.NonNull TextView tvConnectErrormsg) {
    this.rootView = rootView;
    this.ivNeterror = ivNeterror;
    this.tvConnectErrormsg = tvConnectErrormsg;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static EmChatNeterrorItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static EmChatNeterrorItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, the row is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.em_chat_neterror_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static EmChatNeterrorItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The icon is checked before the message, so a layout missing both reports iv_neterror.
    missingId: {
      id = R.id.iv_neterror;
      ImageView ivNeterror = (ImageView) rootView.findViewById(id);
      if (ivNeterror == null) {
        break missingId;
      }

      id = R.id.tv_connect_errormsg;
      TextView tvConnectErrormsg = (TextView) rootView.findViewById(id);
      if (tvConnectErrormsg == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout and kept as rootView; if it is a different view
      // type, this cast throws before any binding exists.
      return new EmChatNeterrorItemBinding((LinearLayout) rootView, ivNeterror, tvConnectErrormsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
