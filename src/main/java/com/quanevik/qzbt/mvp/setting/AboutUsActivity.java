/*
 * Settings screen with four tappable entries, each of which has its click routed through one
 * onClick by view id.
 */
package com.quanevik.qzbt.mvp.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.databinding.ActivityAboutUsBinding;
import com.quanevik.qzbt.mvp.web.WebActivity;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    @Override
    public void initData() {
        // The activity itself is the click listener for the back area and the three entries, so
        // onClick must handle each of these ids.
        binding.easeTitleBar.getLeftLayout().setOnClickListener(this);
        binding.serverRule.setOnClickListener(this);
        binding.companyInfo.setOnClickListener(this);
        binding.server.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_layout) {
            finish();
        } else if (id == R.id.company_info) {
            startActivity(new Intent(this, WebActivity.class)
                    .putExtra("type", 7));
        } else if (id == R.id.server_rule) {
            startActivity(new Intent(this, WebActivity.class)
                    .putExtra("type", 6));
        } else if (id == R.id.server) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + "12345678900");
            intent.setData(data);
            startActivity(intent);
        }
    }
}
