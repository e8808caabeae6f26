/*
 * Shows the "mine" tab: the logged-in user's name, phone and rounded avatar, badges for four order
 * states, and rows that open order lists, addresses, shop building, bills, settings and help.
 * initComponent creates the LoginPresenter, initListener attaches this fragment to it, and
 * onDestroy detaches it. The header is first filled from login JSON cached in
 * SharePreferenceManager. After that, each onResume and each unhide asks the presenter to reload
 * user info, and the LoginView callbacks showLogin and showOrderCount render what comes back.
 */
package com.quanevik.qzbt.mvp.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseFragment;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.bean.OrderNumBean;
import com.quanevik.qzbt.databinding.FragmentMineBinding;
import com.quanevik.qzbt.mvp.address.ui.AddressManagerActivity;
import com.quanevik.qzbt.mvp.mine.bill.ui.BillActivity;
import com.quanevik.qzbt.mvp.mine.order.ui.buyer.BuyerOrdermangerActivity;
import com.quanevik.qzbt.mvp.setting.SettingActivity;
import com.quanevik.qzbt.mvp.shop.ui.BuildShopActivity;

import common.util.AppUtils;
import di.AppComponent;
import di.ActivityComponent;
import app.user.contract.LoginView;
import app.presenter.account.LoginPresenter;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.Locale;

/**
 * 我的
 */
public class MineFragment extends BaseFragment<FragmentMineBinding> implements LoginView {
    public LoginPresenter presenter;

    @Override
    public void initData() {
        //登录后，显示用户信息
        String json = SharePreferenceManager.getInstance().getLoginBean();
        // If the cached JSON does not yield a bean, showLogin gets null and returns early, so the
        // header keeps its layout defaults.
        showLogin((LoginBean) common.util.StringUtils.fromJson(json, LoginBean.class));
    }

    @Override
    public void initListener() {
        // The presenter is assigned in initComponent, so that call must already have run or this
        // throws a NullPointerException.
        presenter.attachView(this);
    }

    @Override
    public void initComponent(AppComponent component) {
        ActivityComponent.builder().appComponent(component).build();
        presenter = new LoginPresenter();
    }

    @Override
    public void initView() {
        // All eleven rows share this fragment as listener, and onClick tells them apart by view
        // id.
        binding.userInfo.setOnClickListener(this);
        binding.tvWaitPay.setOnClickListener(this);
        binding.tvWaitSend.setOnClickListener(this);
        binding.tvWaitReceive.setOnClickListener(this);
        binding.tvPrising.setOnClickListener(this);
        binding.tvAllOrder.setOnClickListener(this);
        binding.tvMineLocation.setOnClickListener(this);
        binding.tvMineShop.setOnClickListener(this);
        binding.tvMineBill.setOnClickListener(this);
        binding.tvMineSetting.setOnClickListener(this);
        binding.tvMineHelp.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        //用户信息
        if (id == R.id.user_info) {
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        }
        /*订单管理*/
        //待支付订单
        else if (id == R.id.tv_wait_pay) {
            // The "type" extra picks the order list: 1 awaiting payment, 2 awaiting shipment, 3
            // awaiting receipt, 4 awaiting review, 0 all orders.
            startActivity(new Intent(getActivity(), BuyerOrdermangerActivity.class).putExtra("type",1));
        }
        //待发货订单
        else if (id == R.id.tv_wait_send) {
            startActivity(new Intent(getActivity(), BuyerOrdermangerActivity.class).putExtra("type",2));
        }
        //待收货订单
        else if (id == R.id.tv_wait_receive) {
            startActivity(new Intent(getActivity(), BuyerOrdermangerActivity.class).putExtra("type",3));
        }
        //待评价订单
        else if (id == R.id.tv_prising) {
            startActivity(new Intent(getActivity(), BuyerOrdermangerActivity.class).putExtra("type",4));
        }
        //全部订单
        else if (id == R.id.tv_all_order) {
            startActivity(new Intent(getActivity(), BuyerOrdermangerActivity.class).putExtra("type",0));
        }
        /*其他*/
        //地址管理
        else if (id == R.id.tv_mine_location) {
            startActivity(new Intent(getActivity(), AddressManagerActivity.class));
        }
        //建店
        else if (id == R.id.tv_mine_shop) {
            // This is launched through the host activity, not the fragment, so the result for
            // request code 120 goes to the activity's onActivityResult and not to this fragment.
            getActivity().startActivityForResult(new Intent(getActivity(), BuildShopActivity.class),120);
        }
        //账单
        else if (id == R.id.tv_mine_bill) {
            startActivity(new Intent(getActivity(), BillActivity.class));
        }
        //设置
        else if (id == R.id.tv_mine_setting) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        }
        //帮助
        else if (id == R.id.tv_mine_help) {
            startActivity(new Intent(getActivity(), HelpActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        // This pairs with attachView in initListener and runs before super.onDestroy.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by hide and show get no onResume, so this reload covers tab switches.
        // onResume covers returning from another activity.
        if (!hidden) {
            presenter.loadUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadUserInfo();
    }

    @Override
    public void showLogin(LoginBean bean) {
        // A null bean leaves whatever name, phone and avatar are already on screen.
        if (bean == null) return;
        binding.userNick.setText(bean.getName());
        binding.textView9.setText(String.format("手机号:%s", bean.getPhone()));
        ImageView view = binding.userAvatar;
        String avatarUrl = bean.getImg();
        // The corner radius is 10 dp converted to pixels for the current screen density.
        int round = AutoSizeUtils.dp2px(getContext(), 10);
        // CenterCrop runs before RoundedCorners, so the corners are cut from the already cropped
        // image. default_img shows while the load is in progress.
        AppUtils.glideWith(this)//指定Context
                .asDrawable()
                .load(avatarUrl)//图片地址
                .placeholder(R.drawable.default_img)//默认图片
                .transform(new CenterCrop(),new RoundedCorners(round))//对图片进行变换
                .into(view);//指定ImageView
    }

    @Override
    public void showOrderCount(OrderNumBean.DataBean orderBean) {
        // Each badge follows the same rule: 0 or less hides it, 1 to 99 shows the number, and
        // above 99 shows num_more. For example, 7 gives "7" and 150 gives num_more. Locale.CHINA
        // keeps the digits ASCII.
        if (orderBean.getWaitpay() > 0) {
            binding.unreadWaitPay.setVisibility(View.VISIBLE);
            if (orderBean.getWaitpay() > 99) {
                binding.unreadWaitPay.setText(R.string.num_more);
            } else {
                binding.unreadWaitPay.setText(String.format(Locale.CHINA, "%d", orderBean.getWaitpay()));
            }
        } else {
            binding.unreadWaitPay.setVisibility(View.GONE);
        }

        if (orderBean.getWaitsend() > 0) {
            binding.unreadWaitSend.setVisibility(View.VISIBLE);
            if (orderBean.getWaitsend() > 99) {
                binding.unreadWaitSend.setText(R.string.num_more);
            } else {
                binding.unreadWaitSend.setText(String.format(Locale.CHINA, "%d", orderBean.getWaitsend()));
            }
        } else {
            binding.unreadWaitSend.setVisibility(View.GONE);
        }

        if (orderBean.getWaitreceive() > 0) {
            binding.unreadWaitReceive.setVisibility(View.VISIBLE);
            if (orderBean.getWaitreceive() > 99) {
                binding.unreadWaitReceive.setText(R.string.num_more);
            } else {
                binding.unreadWaitReceive.setText(String.format(Locale.CHINA, "%d", orderBean.getWaitreceive()));
            }
        } else {
            binding.unreadWaitReceive.setVisibility(View.GONE);
        }

        if (orderBean.getWaitcomment() > 0) {
            binding.unreadPrising.setVisibility(View.VISIBLE);
            if (orderBean.getWaitcomment() > 99) {
                binding.unreadPrising.setText(R.string.num_more);
            } else {
                binding.unreadPrising.setText(String.format(Locale.CHINA, "%d", orderBean.getWaitcomment()));
            }
        } else {
            binding.unreadPrising.setVisibility(View.GONE);
        }
    }
}
