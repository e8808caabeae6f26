/*
 * Shows news for the user's province as a banner of top items above a paged list, both fetched
 * with the administrative area resolved from the device location. initData and the open_location
 * button check location permission and service. When either is missing, they hide the content,
 * disable pull-to-refresh and show the getLocation panel. The permission dialog and the system
 * settings screen return through onRequestPermissionsResult and onActivityResult. Every successful
 * path ends in requestLocation, whose address callback resets page to 1 and sends the top-news and
 * first-page requests. The presenter is created in initComponent and attached in initView, and its
 * replies arrive in showTopNews, showNewsList and the two error methods.
 */
package com.quanevik.qzbt.mvp.platform_msg.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.PlatformNewsBean;
import com.quanevik.qzbt.databinding.ActivityNewsBinding;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import common.util.AppUtils;
import di.ActivityComponent;
import di.AppComponent;
import app.mine.api.NewsApi;
import app.mine.api.NewsView;
import app.mine.presenter.NewsCallback;
import app.mine.presenter.NewsPresenter;
import app.platform.list.NewsAdapter;
import app.platform.list.NewsBannerListener;
import app.platform.list.NewsItemClickListener;
import app.platform.list.NewsLoadMoreListener;
import app.platform.list.NewsRefreshListener;
import com.quanevik.qzbt.utils.GlideRequest;
import app.misc.LocationHelper;
import app.ui.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 平台消息-新闻
 */
public class NewsActivity extends BaseMvpActivity<ActivityNewsBinding> implements NewsView {

    public static final int INITIAL_VALUE = 0;
    /**
     * Built with new in initComponent; its model is cast to NewsApi for the top-news request.
     */
    public NewsPresenter presenter;
    public BaseQuickAdapter<PlatformNewsBean, BaseViewHolder> adapter;
    /**
     * Next page to show: the address callback sets it to 1, and showNewsList adds one after each
     * page it applies.
     */
    public int page;
    /**
     * Holds the items whose images fill the banner, in the same order, and is null whenever the
     * banner is hidden.
     */
    public List<PlatformNewsBean> topNewsList;
    public String adminArea; //省份行政区名
    /**
     * Kept so onDestroy can tell whether the shared LocationHelper still holds this activity's
     * callback.
     */
    private LocationHelper.LocationCallback locationCallback;

    @Override
    public void initData() {
        // Runtime permissions exist only from Android M, so older versions check only whether the
        // location service is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // True only when neither fine nor coarse location is granted; one of the two is enough
            // to go on.
            if (lacksLocationPermission()) {
                //没有定位权限
                binding.nestScrollView.setVisibility(View.GONE);
                binding.swipeLayout.setEnabled(false);
                binding.getLocation.setVisibility(View.VISIBLE);
            } else {
                //已具有定位权限
                if (LocationHelper.getInstance(this).isLocationEnabled()) {
                    //开启了定位服务
                    binding.nestScrollView.setVisibility(View.VISIBLE);
                    binding.swipeLayout.setEnabled(true);
                    binding.getLocation.setVisibility(View.GONE);
                    requestLocation();
                } else {
                    //未开启定位服务
                    binding.nestScrollView.setVisibility(View.GONE);
                    binding.swipeLayout.setEnabled(false);
                    binding.getLocation.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (LocationHelper.getInstance(this).isLocationEnabled()) {
                //开启了定位服务
                binding.nestScrollView.setVisibility(View.VISIBLE);
                binding.swipeLayout.setEnabled(true);
                binding.getLocation.setVisibility(View.GONE);
                requestLocation();
            } else {
                //未开启定位服务
                binding.nestScrollView.setVisibility(View.GONE);
                binding.swipeLayout.setEnabled(false);
                binding.getLocation.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void showNewsList(List<PlatformNewsBean> newsList) {
        // Ends the spinner started by the address callback or a pull-to-refresh.
        if (binding.swipeLayout.isRefreshing()) {
            binding.swipeLayout.setRefreshing(false);
        }
        // A null reply is treated as an empty page, which then ends paging below.
        if (newsList == null) {
            newsList = new ArrayList<>();
        }
        // Page 1 replaces the list, so a new location or a refresh drops the old rows; later pages
        // are appended.
        if (page == 1) {
            adapter.setNewData(newsList);
        } else {
            adapter.addData(newsList);
        }
        // A page of fewer than 20 items is taken as the last one: 20 items give loadMoreComplete
        // and page goes from 1 to 2, then 7 items are appended, give loadMoreEnd, and page becomes
        // 3.
        if (newsList.size() < 20) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // Only a delivered page advances the counter; showNewsError leaves it unchanged.
        page++;
    }

    @Override
    public void initListener() {
        binding.titleBar.setLeftLayoutClickListener(this);
        binding.openLocation.setOnClickListener(this);

        int dimension = AutoSizeUtils.dp2px(this, 15f);
        DividerDecoration decoration = new DividerDecoration(dimension, dimension, AutoSizeUtils.dp2px(this, 1f), "#F2F2F2");
        binding.newsRecycler.addItemDecoration(decoration);
        adapter = new NewsAdapter(this, R.layout.item_new_item);
        // Load-more is bound to the recycler so the adapter fires it as the list nears its end.
        adapter.setOnLoadMoreListener(new NewsLoadMoreListener(this), binding.newsRecycler);
        adapter.setOnItemClickListener(new NewsItemClickListener(this));
        binding.newsRecycler.setAdapter(adapter);

        Banner banner = binding.banner;
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                ImageView iv = (ImageView) imageView;
                com.bumptech.glide.RequestBuilder requestBuilder = AppUtils.with(iv).asDrawable();
                // The builder is cast to the app's GlideRequest type for the placeholder and
                // transform chain below.
                GlideRequest glideRequest = (GlideRequest) requestBuilder;
                // 设置要加载的图片地址
                glideRequest.load(path);
                // default_img shows until the image loads; it is then center-cropped and given
                // 10dp rounded corners.
                glideRequest.placeholder(R.drawable.default_img)
                        .transform(new CenterCrop(), new RoundedCorners(AutoSizeUtils.dp2px(context, 10f)))
                        .into(iv);
            }
        });
        //设置banner动画效果
        banner.setBannerAnimation(com.youth.banner.transformer.DefaultTransformer.class);
        //设置banner轮播时间
        banner.setDelayTime(3000);
        // Autoplay is also started in onStart and stopped in onStop, so it only runs while the
        // screen is visible.
        banner.isAutoPlay(true);
        binding.banner.setIndicatorGravity(6);
        binding.banner.setOnBannerListener(new NewsBannerListener(this));
        binding.swipeLayout.setOnRefreshListener(new NewsRefreshListener(this));
    }

    @Override
    public void initComponent(AppComponent component) {
        ActivityComponent.Builder builder = ActivityComponent.builder();
        // Throws NullPointerException at once if no component is passed, before the builder is
        // used.
        Objects.requireNonNull(component);
        builder.appComponent = component;
        builder.build();
        // The presenter is made directly rather than taken from the built component.
        presenter = new NewsPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                // Goes through onBackPressed so the business-account result is set before closing.
                onBackPressed();
                break;
            case R.id.open_location:
                // Request code 1; the reply is handled in onRequestPermissionsResult, which does
                // not check the code.
                if (lacksLocationPermission()) {
                    //没有定位权限
                    androidx.core.app.ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                            1);
                } else {
                    //已具有定位权限
                    if (LocationHelper.getInstance(this).isLocationEnabled()) {
                        //开启了定位服务
                        binding.nestScrollView.setVisibility(View.VISIBLE);
                        binding.swipeLayout.setEnabled(true);
                        binding.getLocation.setVisibility(View.GONE);
                        requestLocation();
                    } else {
                        //未开启定位服务
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // 0x84 is the code onActivityResult matches when the user comes back from
                        // location settings.
                        startActivityForResult(intent, 0x84);
                    }
                }
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-runs the permission and service checks when the running activity is brought back with
        // a new intent.
        initData();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is returned only when isBusiness() is true; otherwise the caller gets the
        // default result.
        if (SharePreferenceManager.getInstance().isBusiness()) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked, so every permission result goes through here. Either fine
        // or coarse location being granted counts as granted.
        if (!lacksLocationPermission()) {
            //定位权限已获取
            if (LocationHelper.getInstance(this).isLocationEnabled()) {
                //开启了定位服务
                binding.getLocation.setVisibility(View.GONE);
                binding.swipeLayout.setEnabled(true);
                binding.nestScrollView.setVisibility(View.VISIBLE);
                requestLocation();
            } else {
                // With permission granted but the service off, only a message is shown; the user
                // must press open_location again to reach settings.
                showMessage("请开启定位服務");
            }
        } else {
            showMessage("定位权限已拒绝");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // If the service is still off on return, nothing changes and the getLocation panel
            // stays.
            case 0x84:
                //从设置界面回来
                if (LocationHelper.getInstance(this).isLocationEnabled()) {
                    //开启了定位服务
                    if (lacksLocationPermission()) {
                        //没有定位权限
                        androidx.core.app.ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                1);
                    } else {
                        //已具有定位权限
                        binding.getLocation.setVisibility(View.GONE);
                        binding.swipeLayout.setEnabled(true);
                        binding.nestScrollView.setVisibility(View.VISIBLE);
                        requestLocation();
                    }
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 开始轮播
        binding.banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 停止轮播
        Banner banner = binding.banner;
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        // LocationHelper is a shared singleton, so the callback is cleared only if it is still
        // this activity's; otherwise the singleton would keep holding the destroyed activity
        // through the anonymous callback.
        LocationHelper locationHelper = LocationHelper.getInstance(this);
        if (locationCallback != null && locationHelper.callback == locationCallback) {
            locationHelper.setCallback(null);
        }
        super.onDestroy();
    }

    @Override
    public void showTopNewsError(String err) {
        // The list is left as it is; only the banner is hidden.
        binding.banner.setVisibility(View.GONE);
        showMessage(err);
    }

    @Override
    public void showNewsError(String err) {
        // Stops a pull-to-refresh spinner if one is showing.
        if (binding.swipeLayout.isRefreshing()) {
            binding.swipeLayout.setRefreshing(false);
        }
        showMessage(err);
        // Marks the load-more as failed; page was not advanced, so a retry asks for the same page.
        adapter.loadMoreFail();
    }

    /**
     * 精确定位与粗略定位权限均未授予时返回 true
     */
    public final boolean lacksLocationPermission() {
        int fineLoc = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLoc = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        return fineLoc != PackageManager.PERMISSION_GRANTED &&
                coarseLoc != PackageManager.PERMISSION_GRANTED;
    }

    public final void requestLocation() {
        final LocationHelper locationHelper = LocationHelper.getInstance(this);
        // A callback is installed only when the helper has none, and any callback already set
        // stays in place. This call then only starts another location request.
        if (locationHelper.callback == null) {
            locationHelper.setCallback(locationCallback = new LocationHelper.LocationCallback() {
                @Override
                public void onLocation(double latitude, double longitude) {

                }

                @Override
                public void onAddress(final Address address) {
                    // The reply changes views and starts requests, so it is moved onto the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            adminArea = address.getAdminArea();
                            binding.swipeLayout.setRefreshing(true);
                            // Page is reset before both requests so the first list reply replaces
                            // the rows instead of appending.
                            page = 1;
                            Request request = ((NewsApi) presenter.model).getTopNews(adminArea);
                            // Tagged with the presenter, the tag OkGo uses to cancel requests as a
                            // group; NewsCallback passes the reply to the presenter.
                            request.tag(presenter);
                            request.execute(new NewsCallback(presenter));
                            presenter.loadNews(page, adminArea);
                            // Clears the callback after one address, so the next requestLocation
                            // installs a fresh one.
                            locationHelper.setCallback(null);
                        }
                    });
                }

                @Override
                public void onTimeout() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // Picks one of two failure messages depending on whether an active
                            // network is connected.
                            NetworkInfo activeNetworkInfo = ((ConnectivityManager) App.instance.getSystemService("connectivity"))
                                    .getActiveNetworkInfo();
                            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                                showMessage("定位失败，请重新开启WLAN或移动网络");
                            } else {
                                showMessage("定位失败，请到空旷处再次定位");
                            }
                            // On timeout, the screen falls back to the same getLocation panel
                            // shown when permission or service is missing.
                            binding.getLocation.setVisibility(View.VISIBLE);
                            binding.swipeLayout.setEnabled(false);
                            binding.nestScrollView.setVisibility(View.GONE);
                        }
                    });
                }
            });
        }

        // The loading view is hidden again in onAddress or onTimeout.
        showLoading2();
        locationHelper.requestLocation();
    }

    @Override
    public void showTopNews(List<PlatformNewsBean> topNews) {
        List<String> bannerList = null;
        // Reset first so an empty or null reply leaves no stale items behind a hidden banner.
        this.topNewsList = null;
        if (topNews != null && !topNews.isEmpty()) {
            this.topNewsList = topNews;
            bannerList = new ArrayList<>(topNews.size());
            for (PlatformNewsBean platformNewsBean : topNews) {
                // One image per item in list order, so banner position n matches topNewsList item
                // n.
                bannerList.add(platformNewsBean.getImg());
            }
            binding.banner.setVisibility(View.VISIBLE);
            // 设置轮播图片及数量
            Banner banner = binding.banner;
            banner.setImages(bannerList);
            // start() is called after setImages so the banner runs with the new image list.
            binding.banner.start();
        } else {
            binding.banner.setVisibility(View.GONE);
        }
    }
}
