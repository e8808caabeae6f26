/*
 * Shows one shop's header (name, address, logo, chat button) above a paged, searchable list of its
 * goods, with an add-to-cart popup and a link into chat. The presenter is created in initComponent
 * and attached in initView, and initListener builds the adapter and the popup. initData fires the
 * first requests, and the presenter answers through the ShopView callbacks here: showShopInfo,
 * showShopGoods, showGoodDetail, onAddCartSuccess and showError. Those callbacks use goodAdapter
 * and paramPopup, so both must exist before any result arrives. pageNum is shared by the first
 * load, the search and load-more paths and the page callback.
 */
package com.quanevik.qzbt.mvp.shop.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import di.AppComponent;
import di.ActivityComponent;
import com.quanevik.qzbt.utils.GlideRequest;
import com.app.core.listener.SearchClickListener;
import app.goods.api.ShopApi;
import app.goods.api.ShopView;
import app.shop.manage.GoodDetailObserver;
import app.shop.manage.ShopBeanObserver;
import app.shop.manage.ShopGoodListObserver;
import app.shop.manage.ShopGoodPresenter;
import app.shop.manage.ShopOpObserver;
import app.shop.manage.ShopResultObserver;
import app.dialog.AddCartPopup;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.hyphenate.easeui.utils.ConversationExtEBean;
import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.bean.ShopGoodBean;
import com.quanevik.qzbt.databinding.ActivityShopBinding;
import com.quanevik.qzbt.mvp.chat.ui.ChatActivity;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import io.reactivex.internal.operators.observable.ObservableConcatMap;
import io.reactivex.internal.util.ErrorMode;

import java.util.Collections;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ShopActivity extends BaseMvpActivity<ActivityShopBinding> implements ShopView {

    /**
     * Created in initComponent, attached in initView and detached in onDestroy; its model is cast
     * to ShopApi to build each request.
     */
    public ShopGoodPresenter presenter;
    public BaseQuickAdapter<ShopGoodBean, BaseViewHolder> goodAdapter;
    public String shopId;
    /**
     * Chat id of the shop, set in showShopInfo; it is the chat target and is passed on to the
     * detail screen.
     */
    public String hxId;
    public GroupIndustryChildBean.ShopBean shopBean;
    /**
     * 1-based number of the next page to request. Search resets it to 1 and showShopGoods
     * increments it after every delivered page, so after a first page of 20 it is 2 and load-more
     * asks for page 2.
     */
    public int pageNum = 1;
    public String groupId;
    public AddCartPopup paramPopup;
    public RoundedCornersTransformation cornersTransformation;

    @Override
    public void showError() {
        // Puts the adapter's load-more footer into its failed state.
        goodAdapter.loadMoreFail();
    }

    @Override
    public void onAddCartSuccess() {
        paramPopup.reset();
        showMessage("加入购物车成功");
    }

    @Override
    public void showGoodDetail(DetailGoodBean good) {
        // Sorts the params in place by ascending id before binding, so ids 5, 2, 9 become 2, 5, 9.
        // Integer.compare avoids the overflow that subtracting ids could cause.
        Collections.sort(good.getParam(), (first, second) -> Integer.compare(first.getId(), second.getId()));
        hideLoading();
        paramPopup.bindGood(good);
        // Single-button mode with buyNow cleared opens the popup for adding to the cart.
        paramPopup.setTwoButtonMode(false);
        paramPopup.buyNow = false;
        paramPopup.showAt(getWindow().getDecorView());
    }

    @Override
    public void showShopGoods(List<ShopGoodBean> goods) {
        // Page 1, from the first load or a new search, replaces the list; later pages are appended
        // after the current last item.
        if (pageNum == 1) {
            goodAdapter.setNewData(goods);
        } else {
            goodAdapter.addData(goodAdapter.getData().size(), goods);
        }
        // A page holds at most 20 goods. Seven goods means the last page, so load-more stops;
        // exactly 20 keeps load-more on for the next page. An empty first page also ends paging.
        if (goods.size() < 20) {
            goodAdapter.loadMoreEnd();
        } else {
            goodAdapter.loadMoreComplete();
        }
        pageNum++;
    }

    @Override
    public void initData() {
        // The groupId and shopId extras are read before any request, because every shop call uses
        // shopId.
        groupId = getIntent().getStringExtra("groupId");
        shopId = getIntent().getStringExtra("shopId");
        showLoading2();
        // Loads the shop info, then the first page of its goods.
        ShopGoodPresenter shopPresenter = presenter;
        // Each request gets a converter tied to the presenter and is wrapped in a CacheCall and a
        // CallExecuteObservable, so it runs when subscribed.
        Request shopRequest = ((ShopApi) shopPresenter.model).getShopInfo(shopId);
        shopRequest.converter(new ShopBeanObserver(shopPresenter));
        com.lzy.okgo.adapter.CacheCall shopCall = new com.lzy.okgo.adapter.CacheCall<>(shopRequest);
        com.lzy.okrx2.observable.CallExecuteObservable shopObservable = new com.lzy.okrx2.observable.CallExecuteObservable<>(shopCall);
        // pageNum is still 1 here, and an empty search text is passed.
        Request goodsRequest = ((ShopApi) shopPresenter.model).getShopGoods(shopId, pageNum, "");
        goodsRequest.converter(new ShopGoodListObserver(shopPresenter));
        com.lzy.okgo.adapter.CacheCall goodsCall = new com.lzy.okgo.adapter.CacheCall<>(goodsRequest);
        io.reactivex.ObservableSource[] sources = {shopObservable, new com.lzy.okrx2.observable.CallExecuteObservable<>(goodsCall)};
        // concatMap with identity subscribes the two sources one after the other, so the goods
        // request starts only after the shop-info call completes. Work runs on the io scheduler
        // and the observer is called on the main thread, where views may be touched.
        new ObservableConcatMap(io.reactivex.Observable.fromArray(sources), io.reactivex.internal.functions.Functions.identity(), io.reactivex.Flowable.bufferSize(), ErrorMode.BOUNDARY)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ShopResultObserver(shopPresenter));
        // The message button stays hidden until showShopInfo decides whether it applies.
        binding.tvMsg.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        // Puts the location icon inline: a one-character string carries an ImageSpan sized 11×13
        // dp and aligned to the bottom.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_location, null);
        drawable.setBounds(0, 0, AutoSizeUtils.dp2px(this, 11), AutoSizeUtils.dp2px(this, 13));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        SpannableString spannableString = new SpannableString("1");
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.text2.setText(spannableString);

        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false leaves every other action
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.etSearch.clearFocus();
                    hideSoftKeyboard();
                    // A new search restarts at page 1, so showShopGoods replaces the list instead
                    // of appending.
                    pageNum = 1;
                    showLoading2();
                    presenter.loadShopGoods(shopId, pageNum, binding.etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        binding.etSearch.setOnSearchClickListener(new SearchClickListener() {});

        // Starts with no data. Each row binds name, price, paid count and image, and registers the
        // cart button for child clicks.
        goodAdapter = new BaseQuickAdapter<ShopGoodBean, BaseViewHolder>(R.layout.item_shop_good, null) {
            @Override
            public void convert(BaseViewHolder helper, ShopGoodBean item) {
                helper.setText(R.id.good_name, item.getName());
                helper.setText(R.id.good_price, item.getPrice());
                helper.setText(R.id.good_sold_num, "已有" + item.getSalenum() + "人付款");
                helper.addOnClickListener(R.id.add_shop_car);
                loadImage((ImageView) helper.getView(R.id.good_img), item.getImg());
            }
        };
        goodAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current pageNum and the current search text, so paging continues the
                // active query.
                presenter.loadShopGoods(shopId, pageNum, binding.etSearch.getText().toString());
            }
        }, binding.goodRecycler);

        // Handles the cart button: it fetches the good's detail, which leads to showGoodDetail
        // opening the popup. A null item means the position is outside the data and is ignored.
        goodAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                hideSoftKeyboard();
                ShopGoodBean good = goodAdapter.getItem(position);
                if (good == null) {
                    return;
                }
                showLoading2();
                ShopGoodPresenter shopPresenter = presenter;
                int id = good.getId();
                ((ShopApi) shopPresenter.model).getGoodDetail(id).execute(new GoodDetailObserver(shopPresenter));
            }
        });
        goodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the group, the shop's chat id and the good id.
                startActivity(new Intent(ShopActivity.this, GoodDetailActivity.class)
                        .putExtra("groupId", groupId)
                        .putExtra("shophxId", hxId)
                        .putExtra("goodId", goodAdapter.getItem(position).getId()));
            }
        });
        binding.goodRecycler.setAdapter(goodAdapter);
        // A 10 dp radius with no margin, on the right-hand corners only; loadImage reuses it for
        // every image.
        cornersTransformation = new RoundedCornersTransformation(
                AutoSizeUtils.dp2px(this, 10), 0, RoundedCornersTransformation.CornerType.RIGHT);
        paramPopup = new AddCartPopup(this);
        paramPopup.callback = new AddCartPopup.AddCartCallback() {

            @Override
            public void onAddToCart(int count, int paramsIndex) {
                showLoading2();
                ShopGoodPresenter shopPresenter = presenter;
                // paramsIndex indexes the popup good's param list, which showGoodDetail sorted by
                // id, to get the param id sent with the count.
                int paramId = paramPopup.good.getParam().get(paramsIndex).getId();
                ((ShopApi) shopPresenter.model).followShop(groupId, paramId, count)
                        .execute(new ShopOpObserver(shopPresenter));
            }

            @Override
            public void onBuyNow(int count, int paramsIndex) {

            }
        };
        // These views share the activity's onClick.
        binding.back.setOnClickListener(this);
        binding.tvMsg.setOnClickListener(this);
        binding.topView.setOnClickListener(this);
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.builder().appComponent(appComponent).build();
        // The presenter is constructed directly here.
        presenter = new ShopGoodPresenter();
    }

    @Override
    public void onDestroy() {
        // The view is detached before super.onDestroy.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showShopInfo(GroupIndustryChildBean.ShopBean shop) {
        shopBean = shop;
        hxId = shopBean.getHxid();
        // Hides the message button when the shop's chat id is the logged-in user, so nobody opens
        // a chat with themselves.
        if (hxId.equals(EMClient.getInstance().getCurrentUser())) {
            binding.tvMsg.setVisibility(View.INVISIBLE);
        } else {
            binding.tvMsg.setVisibility(View.VISIBLE);
        }
        binding.shopName.setText(shopBean.getShopname());
        String logo = shopBean.getShoplogo();
        // Address and address info are joined with no separator.
        binding.shopAddress.setText(String.format("%s%s", shopBean.getAddress(), shopBean.getAddressinfo()));
        loadImage(binding.shopImg, logo);
    }

    @Override
    public void loadImage(ImageView imageView, String img) {
        // The placeholder shows while loading. CenterCrop runs before the corner transform, so
        // corners are cut on the final cropped size.
        RequestBuilder builder = common.util.AppUtils.with(this).asDrawable();
        builder.load(img);
        ((GlideRequest) builder)
                .placeholder(R.drawable.default_img)
                .transform(new CenterCrop(), cornersTransformation)
                .into(imageView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_msg) {
            // Message taps are ignored until shop info has loaded.
            if (shopBean == null) {
                return;
            }
            // The true argument creates the conversation if it is absent. Its ext field stores
            // JSON with the group id and the shop as the other user before the chat screen opens.
            EMConversation conversation = EMClient.getInstance().chatManager()
                    .getConversation(hxId, EMConversation.EMConversationType.Chat, true);
            ConversationExtEBean.UserBean otherUser = new ConversationExtEBean.UserBean();
            otherUser.setImg(shopBean.getShoplogo());
            otherUser.setName(shopBean.getShopname());
            otherUser.setShopId(shopBean.getId());
            ConversationExtEBean eBean = new ConversationExtEBean();
            eBean.setGroupId(groupId);
            eBean.setOtherUser(otherUser);
            conversation.setExtField(new Gson().toJson(eBean));
            startActivity(new Intent(this, ChatActivity.class)
                    .putExtra("userId", hxId));
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.topView) {
            // Tapping the top area hides the keyboard.
            hideSoftKeyboard();
        }
    }
}
