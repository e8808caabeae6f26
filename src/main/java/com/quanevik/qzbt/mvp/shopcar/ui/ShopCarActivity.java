/*
 * Hosts the cart fragment full-screen in R.id.container and passes it showBack=true so the
 * fragment shows a back arrow.
 */
package com.quanevik.qzbt.mvp.shopcar.ui;

import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.databinding.ActivityShopCartBinding;

public class ShopCarActivity extends BaseActivity<ActivityShopCartBinding> {

    @Override
    public void initData() {
        // After recreation the fragment manager restores the existing fragment, so adding a new
        // one here would stack a second cart on top.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) return;
        Fragment cartFragment = new ShopCarFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack", true);
        cartFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, cartFragment);
        transaction.commit();
    }
}
