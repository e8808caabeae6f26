/*
 * Payment password menu. It shows "set" only when the stored login record has no payment password,
 * and shows "change" and "forget" only when it has one. "Set" is launched for a result, so a
 * successful set can switch the menu without reloading the login data.
 */
package com.quanevik.qzbt.mvp.setting.password;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.databinding.ActivityPayPasswordBinding;

public class PayPasswordActivity extends BaseActivity<ActivityPayPasswordBinding>  {
  /**
   * The request code that links the launch of SetPayPasswordActivity to onActivityResult.
   */
  private static final int tag = 124;

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.fl_set:
        startActivityForResult(new Intent(this, SetPayPasswordActivity.class), tag);
        break;
      case R.id.fl_change:
        startActivity(new Intent(this, ResetPayPasswordActivity.class));
        break;
      case R.id.fl_forget:
        startActivity(new Intent(this, ForgetPayPasswordActivity.class));
        break;
      case R.id.left_layout:
        // The last case, so no break is needed.
        finish();
    }
  }

  @Override
  public void initData() {
    LoginBean loginBean = (LoginBean) common.util.StringUtils.fromJson(
        SharePreferenceManager.getInstance().getLoginBean(), LoginBean.class);
    // A non-empty paypwd means a payment password already exists, so only the change and forget
    // entries stay visible.
    if (!TextUtils.isEmpty(loginBean.getPaypwd())) {
      binding.flSet.setVisibility(View.GONE);
    } else {
      binding.flForget.setVisibility(View.GONE);
      binding.flChange.setVisibility(View.GONE);
    }
    binding.titleBar.setLeftLayoutClickListener(this);
    binding.flSet.setOnClickListener(this);
    binding.flChange.setOnClickListener(this);
    binding.flForget.setOnClickListener(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // SetPayPasswordActivity returns RESULT_OK only from onPayPwdSet. Leaving it through its back
    // area calls finish without a result, which leaves the menu unchanged.
    if (requestCode == tag && resultCode == RESULT_OK) {
      binding.flForget.setVisibility(View.VISIBLE);
      binding.flChange.setVisibility(View.VISIBLE);
      binding.flSet.setVisibility(View.GONE);
    }
  }
}
