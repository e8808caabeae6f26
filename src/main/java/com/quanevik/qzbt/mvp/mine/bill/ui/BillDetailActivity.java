/*
 * Binds the bill-detail layout and wires only the title bar's left area, to a
 * BillDetailFinishListener built with this activity; the data, view and component hooks are left
 * empty.
 */
package com.quanevik.qzbt.mvp.mine.bill.ui;

import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.databinding.ActivityBillDetailBinding;

import di.AppComponent;
import app.bill.click.BillDetailFinishListener;

public class BillDetailActivity extends BaseMvpActivity<ActivityBillDetailBinding> {
    @Override
    public void initListener() {
        binding.titleBar.setLeftLayoutClickListener(new BillDetailFinishListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initComponent(AppComponent appComponent) {

    }
}
