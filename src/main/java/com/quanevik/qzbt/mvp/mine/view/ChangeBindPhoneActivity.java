/*
 * Shows the bound phone number passed in the "phone" extra and offers a way to bind another one.
 * The back area closes the screen, and the change button opens ReBindPhoneActivity without passing
 * the number and without finishing this screen.
 */
package com.quanevik.qzbt.mvp.mine.view;

import android.content.Intent;
import android.view.View;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.databinding.ActivityChangeBindPhoneBinding;

public class ChangeBindPhoneActivity extends BaseActivity<ActivityChangeBindPhoneBinding> {

    @Override
    public void initData() {
        binding.titleBar.setLeftLayoutClickListener(this);
        binding.changePhone.setOnClickListener(this);
        binding.phone.setText(getIntent().getStringExtra("phone"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.left_layout) {
            finish();
        } else if (view.getId() == R.id.change_phone) {
            startActivity(new Intent(this, ReBindPhoneActivity.class));
        }
    }
}
