/*
 * Shows the signed-in user's profile page and sends each tap to the matching screen. initData
 * draws the profile from the login JSON kept in SharePreferenceManager, and showLogin saves it
 * again, records whether the account is a business one (tid "1"), and turns the business-only
 * views on or off. A LoginPresenter is created in initComponent, attached in initListener and
 * asked to reload the user on every resume and whenever the fragment becomes visible again;
 * showLogin and showOrderCount are the LoginView callbacks implemented here. The stored business
 * flag is what onClick later reads to pick the shop screen, and request code 120 ties that launch
 * to onActivityResult.
 */
package com.quanevik.qzbt.mvp.mine.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.hyphenate.easeui.widget.EaseImageView;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseFragment;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.bean.OrderNumBean;
import com.quanevik.qzbt.databinding.FragmentBusinessMineBinding;
import com.quanevik.qzbt.mvp.address.ui.AddressManagerActivity;
import com.quanevik.qzbt.mvp.mine.bill.ui.BillActivity;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrdermangerActivity;
import com.quanevik.qzbt.mvp.mine.order.ui.seller.SellerOrdermangerActivity;
import com.quanevik.qzbt.mvp.setting.SettingActivity;
import com.quanevik.qzbt.mvp.shop.ui.BuildShopActivity;
import com.quanevik.qzbt.mvp.shop.ui.ShopMangerActivity;
import com.quanevik.qzbt.mvp.web.WebActivity;

import di.AppComponent;
import di.ActivityComponent;
import app.user.contract.LoginView;
import app.presenter.account.LoginPresenter;
import common.util.AppUtils;

import common.util.StringUtils;

import java.util.Locale;

public class BusinessMineFragment extends BaseFragment<FragmentBusinessMineBinding> implements LoginView {
    /**
     * Null until initComponent assigns it; initListener, onResume, onHiddenChanged and onDestroy
     * all dereference it, so initComponent has to run before any of them.
     */
    public LoginPresenter presenter;

    @Override
    public void initData() {
        // Parses the stored login JSON back into a LoginBean; a null result makes showLogin return
        // without touching the views.
        String loginBean = SharePreferenceManager.getInstance().getLoginBean();
        LoginBean bean = (LoginBean) StringUtils.fromJson(loginBean, LoginBean.class);
        showLogin(bean);
    }

    @Override
    public void showLogin(LoginBean bean) {
        // Null input is ignored, so the views keep whatever they showed before.
        if (bean == null) return;
        // Persists whichever bean was passed in, so the stored copy matches what is on screen.
        SharePreferenceManager.getInstance().setUserLoginInfo(new Gson().toJson(bean));
        // Only a tid of exactly "1" counts as business; getTid() must be non-null because equals
        // is called on it.
        boolean isBusiness = bean.getTid().equals("1");
        // onClick reads this flag to choose between ShopMangerActivity and BuildShopActivity.
        SharePreferenceManager.getInstance().setBusiness(isBusiness);
        binding.userNick.setText(bean.getName());
        // The same params object is changed and set back in both branches, so switching account
        // type also resets the bottom margin.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.userInfo.getLayoutParams();
        if (isBusiness) {
            // 80dp leaves room under the profile block for the balance panel made visible below;
            // dp2px converts it to pixels for this device.
            layoutParams.bottomMargin = AutoSizeUtils.dp2px(getContext(), 80);
            binding.userInfo.setLayoutParams(layoutParams);
            binding.clBalance.setVisibility(View.VISIBLE);
            binding.flMineShopOrder.setVisibility(View.VISIBLE);
            binding.tvBusiness.setVisibility(View.VISIBLE);
            binding.tvMineShop.setText("店铺管理");

            // Only business accounts fill these two fields; switching back to a normal account
            // hides the panel without clearing them.
            binding.tvIncome.setText(bean.getBounty());
            binding.tvBalance.setText(bean.getBalance());
        } else {
            // The smaller 25dp margin applies when the balance panel is gone.
            layoutParams.bottomMargin = AutoSizeUtils.dp2px(getContext(), 25);
            binding.userInfo.setLayoutParams(layoutParams);
            binding.clBalance.setVisibility(View.GONE);
            binding.flMineShopOrder.setVisibility(View.GONE);
            binding.tvBusiness.setVisibility(View.GONE);
            binding.tvMineShop.setText("申请店铺");
        }
        binding.textView9.setText(String.format("手机号:%s", bean.getPhone()));
        EaseImageView headerIcon = binding.userAvatar;
        String avatar = bean.getImg();
        // default_img stays in the header until the avatar image loads, and the loaded image is
        // centre-cropped to the view.
        AppUtils.with(this).load(avatar).placeholder(R.drawable.default_img).centerCrop().into(headerIcon);
    }

    @Override
    public void initListener() {
        presenter.attachView(this);
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.builder().appComponent(appComponent).build();
        presenter = new LoginPresenter();
    }

    @Override
    public void initView() {
        binding.lineIncome.setOnClickListener(this);
        binding.userInfo.setOnClickListener(this);
        binding.tvWaitPay.setOnClickListener(this);
        binding.tvWaitSend.setOnClickListener(this);
        binding.tvWaitReceive.setOnClickListener(this);
        binding.tvPrising.setOnClickListener(this);
        binding.tvAllOrder.setOnClickListener(this);
        binding.tvMineLocation.setOnClickListener(this);
        binding.tvMineShop.setOnClickListener(this);
        binding.tvMineBill.setOnClickListener(this);
        binding.lineBalance.setOnClickListener(this);
        binding.tvMineSetting.setOnClickListener(this);
        binding.tvMineShopOrder.setOnClickListener(this);
        binding.tvMineHelp.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the shop screens: reload the stored profile
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            // Redraws from AppUtils.getLoginBean, so the business flag and shop label are worked
            // out again when a shop screen returns RESULT_OK.
            LoginBean loginBean = AppUtils.getLoginBean();
            showLogin(loginBean);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; every view wired in initView has a branch, and any
        // other id does nothing.
        int id = view.getId();
        if (id == R.id.line_balance) {
            // WebActivity gets type 3 for the balance entry and type 1 for the income entry.
            startActivity(new Intent(getActivity(), WebActivity.class).putExtra("type", 3));
        } else if (id == R.id.line_income) {
            startActivity(new Intent(getActivity(), WebActivity.class).putExtra("type", 1));
        } else if (id == R.id.user_info) {
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        } else if (id == R.id.tv_wait_pay) {
            // BuyerOrdermangerActivity takes its tab as "type": 0 all orders, 1 wait pay, 2 wait
            // send, 3 wait receive, 4 the entry whose badge shows the waitcomment count.
            startActivity(new Intent(getActivity(), BuyerOrdermangerActivity.class).putExtra("type", 1));
        } else if (id == R.id.tv_wait_send) {
            startActivity(new Intent(getActivity(), BuyerOrdermangerActivity.class).putExtra("type", 2));
        } else if (id == R.id.tv_wait_receive) {
            startActivity(new Intent(getActivity(), BuyerOrdermangerActivity.class).putExtra("type", 3));
        } else if (id == R.id.tv_prising) {
            startActivity(new Intent(getActivity(), BuyerOrdermangerActivity.class).putExtra("type", 4));
        } else if (id == R.id.tv_all_order) {
            startActivity(new Intent(getActivity(), BuyerOrdermangerActivity.class).putExtra("type", 0));
        } else if (id == R.id.tv_mine_location) {
            startActivity(new Intent(getActivity(), AddressManagerActivity.class));
        } else if (id == R.id.tv_mine_shop) {
            // Both shop screens use request code 120, which onActivityResult checks before
            // redrawing the profile.
            if (SharePreferenceManager.getInstance().isBusiness()) {
                startActivityForResult(new Intent(getActivity(), ShopMangerActivity.class), 120);
            } else {
                startActivityForResult(new Intent(getActivity(), BuildShopActivity.class), 120);
            }
        } else if (id == R.id.tv_mine_bill) {
            startActivity(new Intent(getActivity(), BillActivity.class));
        } else if (id == R.id.tv_mine_setting) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else if (id == R.id.tv_mine_shop_order) {
            startActivity(new Intent(getActivity(), SellerOrdermangerActivity.class));
        } else if (id == R.id.tv_mine_help) {
            startActivity(new Intent(getActivity(), HelpActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with attachView in initListener and runs before super.onDestroy.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden fragments skip the reload; becoming visible again, as when tabs switch with show
        // and hide, triggers a fresh loadUserInfo.
        if (!hidden) {
            presenter.loadUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from any screen opened in onClick refreshes the
        // profile.
        presenter.loadUserInfo();
    }

    @Override
    public void showOrderCount(OrderNumBean.DataBean bean) {
        // bean must be non-null. All five counters follow the same rule: zero or below hides the
        // badge, 1 to 99 shows the number formatted with Locale.CHINA, and above 99 shows the
        // num_more string; for example 7 shows "7" and 150 shows num_more.
        if (bean.getWaitpay() > 0) {
            binding.unreadWaitPay.setVisibility(View.VISIBLE);
            if (bean.getWaitpay() > 99) binding.unreadWaitPay.setText(R.string.num_more);
            else
                binding.unreadWaitPay.setText(String.format(Locale.CHINA, "%d", bean.getWaitpay()));
        } else {
            binding.unreadWaitPay.setVisibility(View.GONE);
        }
        if (bean.getWaitsend() > 0) {
            binding.unreadWaitSend.setVisibility(View.VISIBLE);
            if (bean.getWaitsend() > 99) binding.unreadWaitSend.setText(R.string.num_more);
            else
                binding.unreadWaitSend.setText(String.format(Locale.CHINA, "%d", bean.getWaitsend()));
        } else {
            binding.unreadWaitSend.setVisibility(View.GONE);
        }
        if (bean.getWaitreceive() > 0) {
            binding.unreadWaitReceive.setVisibility(View.VISIBLE);
            if (bean.getWaitreceive() > 99) binding.unreadWaitReceive.setText(R.string.num_more);
            else
                binding.unreadWaitReceive.setText(String.format(Locale.CHINA, "%d", bean.getWaitreceive()));
        } else {
            binding.unreadWaitReceive.setVisibility(View.GONE);
        }
        if (bean.getWaitcomment() > 0) {
            binding.unreadPrising.setVisibility(View.VISIBLE);
            if (bean.getWaitcomment() > 99) binding.unreadPrising.setText(R.string.num_more);
            else
                binding.unreadPrising.setText(String.format(Locale.CHINA, "%d", bean.getWaitcomment()));
        } else {
            binding.unreadPrising.setVisibility(View.GONE);
        }
        // The shop's own waiting-to-send count, kept apart from the buyer-side waitsend count
        // above.
        if (bean.getShopwaitsend() > 0) {
            binding.unreadOrderSum.setVisibility(View.VISIBLE);
            if (bean.getShopwaitsend() > 99) binding.unreadOrderSum.setText(R.string.num_more);
            else
                binding.unreadOrderSum.setText(String.format(Locale.CHINA, "%d", bean.getShopwaitsend()));
        } else {
            binding.unreadOrderSum.setVisibility(View.GONE);
        }
    }
}
