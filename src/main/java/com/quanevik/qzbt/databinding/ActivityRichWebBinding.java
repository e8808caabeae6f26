/*
 * Binds the activity_rich_web layout, whose LinearLayout root holds a Button, an EaseTitleBar and
 * a WebView. inflate creates the tree, and bind looks up the three children, throwing if any is
 * absent, then wraps them with the root.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityRichWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRequestAgent;

  @NonNull
  public final EaseTitleBar titleBar;

  /**
   * A standard android.webkit.WebView; the layout must declare this id on a WebView or a subclass
   * for the lookup cast to succeed.
   */
  @NonNull
  public final WebView webview;

  private ActivityRichWebBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRequestAgent, @NonNull EaseTitleBar titleBar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnRequestAgent = btnRequestAgent;
    this.titleBar = titleBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRichWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned detached with no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRichWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rich_web, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRichWebBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btn_request_agent;
      Button btnRequestAgent = rootView.findViewById(id);
      if (btnRequestAgent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null views; the root must be a
      // LinearLayout for this cast.
      return new ActivityRichWebBinding((LinearLayout) rootView, btnRequestAgent, titleBar,
          webview);
    }
    // If the button and title bar are found but webview is not, id still holds R.id.webview and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
