/*
 * Confirmation screen shown after a payment. The back controls close it, and the order button
 * opens the buyer order list with type 2 before closing it too.
 */
package com.quanevik.qzbt.mvp.shopcar.ui;

import android.content.Intent;
import android.view.View;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.databinding.ActivityPaySuccessBinding;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrdermangerActivity;

public class PaySuccessActivity extends BaseActivity<ActivityPaySuccessBinding> {

    @Override
    public void initData() {
        binding.lookOrder.setOnClickListener(this);
        binding.back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any view id not listed here throws, so every new clickable view needs its own case.
        switch (view.getId()){
            case R.id.left_layout:
            case R.id.back:
                finish();
                break;
            case R.id.look_order:
                // Calling finish() after startActivity takes this screen off the back stack, so
                // back from the order list does not return here.
                startActivity(new Intent(this, BuyerOrdermangerActivity.class)
                        .putExtra("type",2));
                finish();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }
}
