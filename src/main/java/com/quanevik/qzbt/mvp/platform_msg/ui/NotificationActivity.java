/*
 * Shows platform notices as a banner of unread items above a paged list whose rows can be accepted
 * or denied. initData, which onNewIntent also runs, starts the spinner and sets page to 1. It then
 * requests the unread list, the first page and a mark-all-read call. Page replies replace the list
 * on page 1 and append afterwards, with fewer than 20 items ending paging. A pull-to-refresh that
 * arrives during a load-more sets refreshPending, and the next list reply or error then asks for
 * page 1 again. Agree and deny send checkEnterApply with 1 or 2, and onCheckEnterApply writes that
 * value into the row and redraws it.
 */
package com.quanevik.qzbt.mvp.platform_msg.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.PlatformNotificationBean;
import com.quanevik.qzbt.databinding.ActivityNotificationBinding;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import common.util.AppUtils;
import adapter.NotificationAdapter;
import di.ActivityComponent;
import di.AppComponent;
import app.mine.api.NoticeApi;
import app.mine.api.NoticeView;
import app.mine.presenter.NoticeEnterCallback;
import app.mine.presenter.NoticeListCallback;
import app.mine.presenter.NoticePresenter;
import app.mine.presenter.NoticeReadCallback;
import app.platform.list.NotificationBannerListener;
import com.quanevik.qzbt.utils.GlideRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 平台消息-通知
 */
public class NotificationActivity extends BaseMvpActivity<ActivityNotificationBinding> implements NoticeView {

    public NoticePresenter presenter;
    public NotificationAdapter adapter;
    /**
     * Starts at 1 because the first page is requested in initData; each page that is shown moves
     * it forward.
     */
    public int page = 1;
    /**
     * Holds the unread notices behind the banner images, and is null when the banner is hidden.
     */
    public List<PlatformNotificationBean> notificationList;
    // Set when a pull arrives while a load-more request is still pending.
    private boolean refreshPending;

    @Override
    public void initData() {
        binding.swipeLayout.setRefreshing(true);
        page = 1;
        // The unread list feeds the banner through NoticeListCallback and showUnreadNoticeList.
        Request request = ((NoticeApi) presenter.model).getUnreadNoticeList();
        request.tag(presenter);
        request.execute(new NoticeListCallback(presenter));
        presenter.loadNotices(page);
        // Marks all notices read on the server; the reply goes to NoticeReadCallback.
        Request readRequest = ((NoticeApi) presenter.model).readAllNotices();
        readRequest.tag(presenter);
        readRequest.execute(new NoticeReadCallback(presenter));
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        binding.titleBar.setLeftLayoutClickListener(this);
        Banner banner = binding.banner;
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                ImageView iv = (ImageView) imageView;
                RequestBuilder requestBuilder = AppUtils.with(iv).asDrawable();
                GlideRequest glideRequest = (GlideRequest) requestBuilder;
                // 设置要加载的图片地址
                glideRequest.load(path);
                glideRequest.placeholder(R.drawable.default_img)
                        .transform(new CenterCrop(), new RoundedCorners(AutoSizeUtils.dp2px(context, 10f)))
                        .into(iv);
            }
        });
        //设置banner动画效果
        banner.setBannerAnimation(com.youth.banner.transformer.DefaultTransformer.class);
        banner.isAutoPlay(true);
        //设置banner轮播时间
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new NotificationBannerListener(this));

        // This local list is only the adapter's first data and is separate from the banner field
        // of the same name.
        List<PlatformNotificationBean> notificationList = new ArrayList<>();
        adapter = new NotificationAdapter(notificationList);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the current page, which showNoticeList has already moved past the last
                // page shown.
                presenter.loadNotices(page);
            }
        }, binding.notificationRecycler);
        binding.notificationRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                PlatformNotificationBean item = (PlatformNotificationBean) adapter.getItem(position);
                // getItem gives null for a position outside the data, so a stale click does
                // nothing.
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_agree: {
                        showLoading2();
                        // 1 means agree and 2 means deny; position and value travel with the
                        // callback so the reply can update that row.
                        Request request = ((NoticeApi) presenter.model).checkEnterApply(1, item.getId());
                        request.tag(presenter);
                        request.execute(new NoticeEnterCallback(presenter, position, 1));
                        break;
                    }
                    case R.id.tv_deny: {
                        showLoading2();
                        Request request = ((NoticeApi) presenter.model).checkEnterApply(2, item.getId());
                        request.tag(presenter);
                        request.execute(new NoticeEnterCallback(presenter, position, 2));
                        break;
                    }
                }
            }
        });

        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page is reset first so the page-1 reply replaces the list. If a load-more is in
                // flight, its reply is dropped in showNoticeList and page 1 is requested then. For
                // example, a pull while page 3 is pending leaves the spinner running, discards
                // page 3, loads page 1 and ends with page at 2.
                page = 1;
                if (adapter.isLoading()) {
                    refreshPending = true;
                    return;
                }
                presenter.loadNotices(1);
            }
        });

    }

    @Override
    public void initComponent(AppComponent component) {
        ActivityComponent.Builder builder = ActivityComponent.builder();
        Objects.requireNonNull(component);
        builder.appComponent = component;
        builder.build();
        presenter = new NoticePresenter();
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left layout is given this listener, so any click closes the screen.
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showUnreadNoticeList(List<PlatformNotificationBean> notificationList) {
        List<String> bannerList = null;
        // Reset first so an empty or null reply leaves no stale items for the hidden banner.
        this.notificationList = null;
        if (notificationList != null && !notificationList.isEmpty()) {
            this.notificationList = notificationList;
            binding.banner.setVisibility(View.VISIBLE);
            bannerList = new ArrayList<>(notificationList.size());
            for (PlatformNotificationBean notificationBean : notificationList) {
                bannerList.add(notificationBean.getImg());
            }
            // 设置轮播图片及数量
            Banner banner = binding.banner;
            banner.setImages(bannerList);
            binding.banner.start();
        } else {
            binding.banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUnreadNoticeError(String err) {
        showMessage(err);
        binding.banner.setVisibility(View.GONE);
    }

    @Override
    public void showNoticeList(List<PlatformNotificationBean> noticeList) {
        // A deferred refresh takes priority: this reply belongs to the old load-more, so it is
        // discarded and page 1 is requested.
        if (refreshPending) {
            refreshPending = false;
            presenter.loadNotices(1);
            return;
        }
        if (binding.swipeLayout.isRefreshing()) {
            binding.swipeLayout.setRefreshing(false);
        }
        if (page == 1) {
            adapter.setNewData(noticeList);
        } else {
            adapter.addData(noticeList);
        }
        // Fewer than 20 items marks the last page and stops load-more; a full page keeps it on.
        if (noticeList.size() < 20) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        page++;
    }

    @Override
    public void showNoticeError(String err) {
        if (refreshPending) {
            // A failed old load-more still triggers the deferred refresh instead of showing an
            // error.
            refreshPending = false;
            presenter.loadNotices(1);
            return;
        }
        if (binding.swipeLayout.isRefreshing()) {
            binding.swipeLayout.setRefreshing(false);
        }
        // Page is not advanced, so a load-more retry asks for the same page.
        adapter.loadMoreFail();
        showMessage(err);
    }

    @Override
    public void onCheckEnterApply(int index, int agree) {
        PlatformNotificationBean item = (PlatformNotificationBean) adapter.getItem(index);
        if (item != null) {
            // Stores the decision as the string 1 or 2 on the row's item.
            item.setVal6(String.valueOf(agree));
        }
        // 刷新该条目
        adapter.notifyItemRangeChanged(index, 1, "");
    }
}
