/*
 * Displays one good's detail page and lets the user add it to a cart, buy it, chat with its shop
 * or open its reviews. initData reads the good id from the intent and starts a chained request,
 * with the presenter passed to each stage, and asks the presenter for the first reviews. Results
 * come back through showGoodDetail, showShopInfo and showPraiseInfo. These fill the goodDetail and
 * shop fields that onClick checks, so the spec popup, chat and review buttons do nothing until
 * both have loaded. The presenter is made in initComponent, and the popup and adapters in
 * initListener; all of them must exist before any of those callbacks runs.
 */
package com.quanevik.qzbt.mvp.shop.ui;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.hyphenate.easeui.utils.ConversationExtEBean;
import com.hyphenate.easeui.utils.ScreenUtils;
import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.bean.PriseInfoBean;
import com.quanevik.qzbt.databinding.ActivityGoodDetailBinding;
import com.quanevik.qzbt.mvp.chat.ui.ChatActivity;
import com.quanevik.qzbt.mvp.main.MainActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.ShopCarActivity;
import com.quanevik.qzbt.utils.GlideImageLoader;
import com.youth.banner.Banner;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import di.AppComponent;
import di.ActivityComponent;
import app.goods.api.PraiseApi;
import app.goods.api.PraiseView;
import app.shop.manage.DetailGoodObserver;
import app.shop.manage.DetailGoodFunction;
import app.shop.manage.PraisePresenter;
import app.shop.manage.ShopObserver;
import app.shop.adapter.GoodDetailImageAdapter;
import app.shop.adapter.GoodDetailImageAdapter2;
import app.shop.adapter.GoodDetailImageClickListener;
import app.shop.adapter.GoodDetailImageListener;
import app.shop.adapter.GoodDetailParamClickListener;
import app.shop.adapter.GoodDetailPreviewClickListener;
import app.shop.adapter.GoodPriseAdapter;
import app.shop.adapter.ParamPriceComparator;
import com.quanevik.qzbt.utils.GlideRequest;
import app.misc.StatusBarUtils;
import app.dialog.AddCartPopup;
import com.youth.banner.transformer.DefaultTransformer;

import io.reactivex.Scheduler;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Description: 商品详情
 */
public class GoodDetailActivity extends BaseMvpActivity<ActivityGoodDetailBinding> implements PraiseView {

    /**
     * Fallback good id used when the intent carries no "goodId" extra.
     */
    public static final int DEFAULT_ID = 0;

    /**
     * Holds the id read in initData; it is used for the detail and review requests and is passed
     * on to the review screen.
     */
    public int goodId;
    public PraisePresenter goodPresenter;

    public BaseQuickAdapter<PriseInfoBean.DataBean, BaseViewHolder> priseAdapter;
    /**
     * Stays null until showShopInfo runs; onClick treats null as "not loaded yet" and ignores the
     * shop-dependent buttons.
     */
    public GroupIndustryChildBean.ShopBean shop;
    /**
     * Click listener shared by every review image list that attachImageAdapter builds; it is only
     * set once initListener has run.
     */
    public BaseQuickAdapter.OnItemClickListener adapterListener;

    public AddCartPopup specPopup;
    /**
     * Set by showGoodDetail; it is passed to the popup and to the review screen.
     */
    public DetailGoodBean goodDetail;
    public BaseQuickAdapter<String, BaseViewHolder> paramAdapter;

    public List<String> imageUrls;
    public String groupId;
    /**
     * True when the intent extra "fromPersonShop" is set; the cart entry and bottom bar stay
     * hidden and the popup is told to hide its bottom bars.
     */
    public boolean fromPersonShop;

    /**
     * Clears the popup's choices and shows "加入购物车成功" so the next time it opens it starts fresh.
     */
    @Override
    public void onPraiseSuccess() {
        specPopup.reset();
        showMessage("加入购物车成功");
    }

    /**
     * With the bottom bar hidden, the user can't add to the cart or buy.
     */
    @Override
    public void onPraiseFailed() {
        binding.bottom.setVisibility(View.GONE);
    }

    @Override
    public void showGoodDetail(DetailGoodBean bean) {
        // A good with no params still shows its name and images and reaches the popup and the
        // praise screen; only the price and param row need a param.
        goodDetail = bean;
        // Sorts the param list in place, so element 0 below is the first entry in
        // ParamPriceComparator's order and its price and name become the headline values.
        Collections.sort(bean.getParam(), ParamPriceComparator.INSTANCE);
        binding.goodName.setText(bean.getName());
        if (!bean.getParam().isEmpty()) {
            binding.goodPrice.setText(bean.getParam().get(0).getPrice());
            binding.goodParam.setText(bean.getParam().get(0).getName());
        } else {
            binding.allGoodParam.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getInfo())) {
            // The info string is a comma-separated list of detail image URLs; for "a.jpg,b.jpg"
            // the list gets two entries. When the string is empty, the list keeps whatever it had.
            List<String> infoImages = Arrays.asList(bean.getInfo().split(","));
            paramAdapter.setNewData(infoImages);
        }
        if (!TextUtils.isEmpty(bean.getImginfo())) {
            // imageUrls keeps the banner list so other code can reach the same URLs.
            imageUrls = Arrays.asList(bean.getImginfo().split(","));
            binding.banner.setImages(imageUrls);
            binding.banner.start();
        }
        // The popup must already exist here, so initListener has to run before the detail response
        // arrives.
        specPopup.bindGood(goodDetail);
    }

    @Override
    public void initData() {
        // A missing extra gives DEFAULT_ID (0), and the requests below still run with it.
        goodId = getIntent().getIntExtra("goodId", DEFAULT_ID);
        groupId = getIntent().getStringExtra("groupId");
        fromPersonShop = getIntent().getBooleanExtra("fromPersonShop", false);
        // Hides cart and purchase controls at once, before any response; showShopInfo repeats this
        // later.
        if (fromPersonShop) {
            binding.toCart.setVisibility(View.GONE);
            binding.bottom.setVisibility(View.GONE);
        }
        showLoading2();
        // load the good, then the shop it belongs to
        PraisePresenter presenter = goodPresenter;
        // Takes the request from the presenter's model, which must implement PraiseApi or this
        // cast throws ClassCastException.
        Request request = ((PraiseApi) presenter.model).getGoodDetail(goodId);
        request.converter(new DetailGoodObserver(presenter));
        com.lzy.okgo.adapter.CacheCall call = new com.lzy.okgo.adapter.CacheCall<>(request);
        io.reactivex.Observable observable = new com.lzy.okrx2.observable.CallExecuteObservable<>(call);
        Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();
        // Work runs on the RxJava io scheduler and results come back on the Android main thread.
        // The flatMap chains DetailGoodFunction with delayErrors false, so an error at either
        // stage ends the stream at once, and there is no limit on concurrent inner streams.
        observable.subscribeOn(ioScheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new DetailGoodFunction(presenter), false, Integer.MAX_VALUE)
                .subscribeOn(ioScheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ShopObserver(presenter));
        // Review info is requested on its own, separately from the chained good/shop request.
        goodPresenter.loadPraiseInfo(goodId, 1, 1, -1);
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // The back-home button only shows when the top task holds more than three activities; with
        // four it is visible, with three it is hidden.
        if (am.getRunningTasks(1).get(0).numActivities > 3) {
            binding.backHome.setVisibility(View.VISIBLE);
        } else binding.backHome.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        // Needs goodPresenter, which initComponent creates, so initComponent must have run first.
        goodPresenter.attachView(this);
    }

    @Override
    public void initListener() {
        StatusBarUtils.setStatusBar(this, false);
        StatusBarUtils.fitStatusBar(this);
        ViewGroup.LayoutParams layoutParams = binding.banner.getLayoutParams();
        // The banner height is 14/15 of the screen width. 14/15 is rounded half-up to 0.933, so a
        // 1080 px wide screen gives (int)(0.933 × 1080) = 1007 px.
        layoutParams.height = (int) (new BigDecimal(14)
                .divide(new BigDecimal(15), 3, BigDecimal.ROUND_HALF_UP).floatValue()
                * ScreenUtils.getScreenSize(this)[0]);
        binding.banner.setLayoutParams(layoutParams);
        Banner banner = binding.banner;
        banner.setBannerStyle(2);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(DefaultTransformer.class);
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new GoodDetailImageListener(this));
        // Looks up the banner's number indicator and gives it a 20dp height and 12sp text.
        TextView textView = binding.banner.findViewById(R.id.numIndicator);
        ViewGroup.LayoutParams layoutParams1 = textView.getLayoutParams();
        layoutParams1.height = AutoSizeUtils.dp2px(this, 20);
        textView.setLayoutParams(layoutParams1);
        textView.setTextSize(12);

        // Created before any adapter can call attachImageAdapter, because that method hands this
        // listener to each review image list.
        adapterListener = new GoodDetailImageClickListener(this);
        DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayout.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.linear_divider);
        divider.setDrawable(drawable);
        binding.goodPriseRecycler.addItemDecoration(divider);
        int dp30 = AutoSizeUtils.dp2px(this, 46f);
        // Removes a 46dp margin from the screen width and splits what is left into three columns.
        // If 46dp comes to 138 px on a 1080 px screen, each item is (1080 − 138) / 3 = 314 px.
        int itemWidth = (ScreenUtils.getScreenSize(this)[0] - dp30) / 3;
        priseAdapter = new GoodPriseAdapter(this,
                R.layout.item_good_prices, itemWidth);
        binding.goodPriseRecycler.setAdapter(priseAdapter);
        int screenWidth = ScreenUtils.getScreenSize(this)[0];
        // Each detail image uses the full screen width.
        paramAdapter = new GoodDetailImageAdapter(this, R.layout.item_img2, screenWidth);
        paramAdapter.setOnItemClickListener(new GoodDetailPreviewClickListener(this));
        binding.goodParamRecycler.setAdapter(paramAdapter);
        // Nested scrolling is turned off so this list scrolls with the page around it.
        binding.goodParamRecycler.setNestedScrollingEnabled(false);

        specPopup = new AddCartPopup(this);
        // Choices made in the popup come back through this callback, which holds a reference to
        // the activity.
        specPopup.callback = new GoodDetailParamClickListener(this);
        // Stays unclickable until showPraiseInfo finds at least one review.
        binding.allPrise.setClickable(false);
        binding.allPrise.setOnClickListener(this);
        binding.back.setOnClickListener(this);
        binding.tvMsg.setOnClickListener(this);
        binding.addShopCar.setOnClickListener(this);
        binding.buyNow.setOnClickListener(this);
        binding.toCart.setOnClickListener(this);
        binding.backHome.setOnClickListener(this);
        binding.allGoodParam.setOnClickListener(this);
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.Builder builder = ActivityComponent.builder();
        // Throws NullPointerException straight away if no app component is given.
        Objects.requireNonNull(appComponent);
        builder.appComponent = appComponent;
        builder.build();
        // The presenter is made here directly, and initView and initData rely on it existing.
        goodPresenter = new PraisePresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_home:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.all_prise:
                // Opens the review screen only once the shop has loaded. It passes the shop, the
                // group, the good, its id and the same fromPersonShop flag read from the intent
                // with the same default.
                if (shop != null) {
                    startActivity(new Intent(this, GoodPriseActivity.class)
                            .putExtra("shop", shop)
                            .putExtra("groupId", groupId)
                            .putExtra("good", goodDetail)
                            .putExtra("fromPersonShop", getIntent().getBooleanExtra("fromPersonShop", false))
                            .putExtra("goodId", goodId));
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_msg:
                if (shop == null) return;
                if (shop != null) {
                    // Passing true makes Hyphenate create the one-to-one conversation with the
                    // shop's chat id if it does not already exist.
                    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(shop.getHxid(), EMConversation.EMConversationType.Chat, true);
                    ConversationExtEBean.UserBean userBean=new ConversationExtEBean.UserBean();
                    userBean.setImg(shop.getShoplogo());
                    userBean.setName(shop.getShopname());
                    userBean.setShopId(shop.getId());
                    ConversationExtEBean extEBean=new ConversationExtEBean();
                    extEBean.setGroupId(groupId);
                    extEBean.setOtherUser(userBean);
                    // The shop's logo, name and id, plus the group id, are stored on the
                    // conversation as a JSON ext field before the chat screen opens.
                    String extField = new Gson().toJson(extEBean);
                    conversation.setExtField(extField);
                    startActivity(new Intent(this, ChatActivity.class).putExtra("userId", shop.getHxid()));
                }
                break;
            case R.id.add_shop_car:
                // The three popup cases share one setup and differ only in two flags. Add-to-cart
                // uses one-button mode with buyNow false, the param row uses two-button mode with
                // buyNow false, and buy-now uses one-button mode with buyNow true.
                if (goodDetail == null || shop == null) return;
                // Binds the good here too, in case the popup has no good bound yet.
                if (specPopup.good == null) specPopup.bindGood(goodDetail);
                specPopup.setTwoButtonMode(false);
                specPopup.buyNow = false;
                specPopup.hideBottomBars(fromPersonShop);
                specPopup.showAt(getWindow().getDecorView());
                break;
            case R.id.all_good_param:
                if (goodDetail == null || shop == null) return;
                if (specPopup.good == null) specPopup.bindGood(goodDetail);
                specPopup.setTwoButtonMode(true);
                specPopup.buyNow = false;
                specPopup.hideBottomBars(fromPersonShop);
                specPopup.showAt(getWindow().getDecorView());
                break;
            case R.id.buy_now:
                if (goodDetail == null || shop == null) return;
                if (specPopup.good == null) specPopup.bindGood(goodDetail);
                specPopup.setTwoButtonMode(false);
                specPopup.buyNow = true;
                specPopup.hideBottomBars(fromPersonShop);
                specPopup.showAt(getWindow().getDecorView());
                break;
            case R.id.to_cart:
                // After starting the cart screen, control reaches the empty default branch and
                // does nothing more.
                startActivity(new Intent(this, ShopCarActivity.class));
            default:
        }
    }

    @Override
    public void onDestroy() {
        // Detaches before super.onDestroy so the presenter stops calling back into views that are
        // being torn down.
        goodPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showShopInfo(GroupIndustryChildBean.ShopBean data) {
        shop = data;
        // Shop type "1" shows the delivery area row filled with the shop's send area; other types
        // leave the row as it is.
        if (shop.getShoptypes().equals("1")) {
            binding.llDeliveryArea.setVisibility(View.VISIBLE);
            binding.tvDeliveryArea.setText(data.getSendarea());
        }
        String hxId = shop.getHxid();
        if (fromPersonShop) {
            binding.toCart.setVisibility(View.GONE);
            binding.bottom.setVisibility(View.GONE);
        } else {
            // State "1" shows "该商品已下架", waits 300 ms on the current thread and then finishes.
            // finish() only asks for the activity to close, so the lines below still run. If
            // goodDetail has not arrived yet, this check is skipped.
            if (goodDetail != null && "1".equals(goodDetail.getState())) {
                showMessage("该商品已下架");
                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finish();
            }


            binding.bottom.setVisibility(View.VISIBLE);
            // When the logged-in chat user is the shop's own account, the message button is hidden
            // and the add-to-cart group gets a 16dp left margin to fill the space.
            if (EMClient.getInstance().getCurrentUser().equals(hxId)) {
                binding.tvMsg.setVisibility(View.GONE);
                binding.toCart.setVisibility(View.VISIBLE);
                LinearLayout parent = (LinearLayout) binding.addShopCar.getParent();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
                layoutParams.leftMargin = AutoSizeUtils.dp2px(GoodDetailActivity.this, 16);
                parent.setLayoutParams(layoutParams);
            } else {
                binding.tvMsg.setVisibility(View.VISIBLE);
                binding.toCart.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showPraiseInfo(PriseInfoBean priseInfoBean) {
        // A null bean or an empty review list falls to the else branch, which shows "暂无评价",
        // removes the arrow drawable and keeps the entry unclickable.
        if (priseInfoBean != null && !priseInfoBean.getData().isEmpty()) {
            binding.allPrise.setClickable(true);
            int num = 0;
            try {
                // The total is good + middle + bad counts. If a count fails to parse, the counts
                // after it are skipped and the ones already added are kept; for example "3", "x",
                // "5" gives 3.
                num += Integer.parseInt(priseInfoBean.getData2().getGoodcomment());
                num += Integer.parseInt(priseInfoBean.getData2().getMiddlecomment());
                num += Integer.parseInt(priseInfoBean.getData2().getBadcomment());
            } catch (Exception ignored) {
            }

            // Totals above 9999 are shown in units of 万, cut (not rounded) to two decimals. 12345
            // shows "商品评价(1.23万)", and 10000 shows "1.0万" because the value is printed as a float.
            if (num > 9999) {
                float number = new BigDecimal(num).divide(new BigDecimal(10000), 2,
                        BigDecimal.ROUND_DOWN).floatValue();
                binding.goodPriseNum.setText("商品评价(" + number + "万)");
            } else {
                binding.goodPriseNum.setText("商品评价(" + num + ")");
            }
            priseAdapter.setNewData(priseInfoBean.getData());
        } else {
            binding.allPrise.setText("暂无评价");
            binding.allPrise.setCompoundDrawables(null, null, null, null);
            binding.allPrise.setClickable(false);
        }
    }

    /**
     * 评价中的图片列表：每张图宽 imageHeight，点击预览
     */
    public void attachImageAdapter(RecyclerView recyclerView, int imageHeight, List<String> images) {
        // The list height is set to the image size, so the images form a single row.
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = imageHeight;
        recyclerView.setLayoutParams(layoutParams);
        // The same list is passed twice, as the adapter's data and as its separate image list
        // argument.
        GoodDetailImageAdapter2 imageAdapter = new GoodDetailImageAdapter2(this, R.layout.item_img, images, imageHeight, images);
        imageAdapter.setOnItemClickListener(adapterListener);
        recyclerView.setAdapter(imageAdapter);
    }

    /**
     * Loads an image with a 10dp radius and no margin, rounding only the left or only the right
     * corners as leftCorner picks. The image is center-cropped before rounding, and a default
     * image shows while it loads.
     */
    public static void loadRoundedImage(GoodDetailActivity activity, ImageView view, String imageUrl, boolean leftCorner) {
        RoundedCornersTransformation transformation = leftCorner ?
                new RoundedCornersTransformation(AutoSizeUtils.dp2px(activity, 10), 0,
                        RoundedCornersTransformation.CornerType.LEFT) :
                new RoundedCornersTransformation(AutoSizeUtils.dp2px(activity, 10), 0,
                        RoundedCornersTransformation.CornerType.RIGHT);
        GlideRequest glideRequest = (GlideRequest) common.util.AppUtils.with(activity).asDrawable();
        glideRequest.load(imageUrl);
        glideRequest
                .placeholder(R.drawable.default_img)
                .transform(new CenterCrop(), transformation)
                .into(view);
    }
}
