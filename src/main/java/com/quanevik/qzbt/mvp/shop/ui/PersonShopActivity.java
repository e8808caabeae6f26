/*
 * Shows one shop's header (name, address with a location icon, logo) above a paged list of its
 * goods, where each good can be listed or delisted, edited, opened in detail, and new goods can be
 * added. initComponent creates the presenter and initView attaches it; initListener builds the
 * adapter, confirm dialog and image transformation; initData reads the "shop" extra, and
 * refreshShopInfo sets shopId before page 1 is requested. The presenter answers through
 * showGoodsList, onGoodsLoadFailed and showManageMessage, which all share the page and
 * selectedPosition fields. Child screens report back through onActivityResult with request codes
 * 118, 119 and 122.
 */
package com.quanevik.qzbt.mvp.shop.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.bean.ShopGoodBean;
import com.quanevik.qzbt.databinding.ActivityPersonShopBinding;

import di.AppComponent;
import di.ActivityComponent;
import app.dialog.DeleteConfirmDialog;
import com.quanevik.qzbt.utils.GlideRequest;
import app.goods.api.GoodManageView;
import app.shop.manage.ShopManagePresenter;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 个人店铺
 */
public class PersonShopActivity extends BaseMvpActivity<ActivityPersonShopBinding> implements GoodManageView {

    /**
     * Shop being shown; replaced when the settings screen (request 118) returns data, and its id
     * is copied into shopId by refreshShopInfo.
     */
    public GroupIndustryChildBean.ShopBean shop;
    public int shopId;

    /**
     * Set only after settings returns a shop; onBackPressed then hands that updated shop back with
     * RESULT_OK.
     */
    public boolean shopChanged;

    /**
     * Rounds only the right-hand corners at a 10dp radius; loadImage applies it to both good
     * images and the shop logo.
     */
    public RoundedCornersTransformation cornerTransformation;

    public BaseQuickAdapter<ShopGoodBean, BaseViewHolder> adapter;
    public ShopManagePresenter presenter;
    /**
     * Next page number to request: reset to 1 for a full reload and advanced by showGoodsList
     * after each successful load, so load-more asks for the page after the last one received.
     */
    public int page;
    /**
     * Adapter position of the good whose listing state is being toggled; read later by the confirm
     * dialog and by showManageMessage once the server replies.
     */
    public int selectedPosition;
    public DeleteConfirmDialog confirmDialog;

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.builder().appComponent(appComponent)
                .build();
        presenter = new ShopManagePresenter();
    }

    @Override
    public void initData() {
        shop = (GroupIndustryChildBean.ShopBean) getIntent().getSerializableExtra("shop");

        //用户是否可以add good
        if (shop.getShoptypes().equals("1")) {
            // The same shoptypes value "1" also sends edits to ChangeAgentGoodActivity instead of
            // ShopAddGoodActivity.
            binding.ivAddGood.setVisibility(View.GONE);
        } else {
            binding.ivAddGood.setVisibility(View.VISIBLE);
        }

        //刷新店铺基本信息
        refreshShopInfo();

        //刷新商品列表
        showLoading2();
        // Page 1 makes showGoodsList replace the list rather than append.
        page = 1;
        // shopId was just set by refreshShopInfo, so it must run before this request.
        presenter.loadShopGoods(shopId, page);
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        //设置地址前的图标
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_location, null);
        // ImageSpan draws the drawable within its bounds, so they are fixed here at 11 by 13 dp.
        drawable.setBounds(0, 0, AutoSizeUtils.dp2px(this, 11), AutoSizeUtils.dp2px(this, 13));
        ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
        // The single character is only a slot: the span over index 0 to 1 replaces it, so text2
        // shows just the icon.
        SpannableString spannableString = new SpannableString("1");
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.text2.setText(spannableString);

        //返回按钮
        binding.back.setOnClickListener(this);
        //设置按钮
        binding.ivShopSetting.setOnClickListener(this);
        //添加商品
        binding.ivAddGood.setOnClickListener(this);

        //商品列表
        adapter = new BaseQuickAdapter<ShopGoodBean, BaseViewHolder>(R.layout.item_person_good, null) {
            @Override
            public void convert(BaseViewHolder helper, ShopGoodBean item) {
                loadImage(helper.getView(R.id.good_img), item.getImg());

                helper.setText(R.id.good_name, item.getName())
                        .setText(R.id.good_sold_num, "已有" + item.getSalenum() + "人付款")
                        .setText(R.id.good_price, item.getPrice())
                        .addOnClickListener(R.id.delete_shop_good, R.id.change_shop_good);

                // State "1" means delisted: the button offers relisting and the good_delete marker
                // is shown; any other state offers delisting.
                if ("1".equals(item.getState())) {
                    //已下架，按钮显示上架
                    helper.setText(R.id.delete_shop_good, "上架");
                    helper.setVisible(R.id.good_delete, true);
                } else {
                    //已上架，按钮显示下架
                    helper.setText(R.id.delete_shop_good, "下架");
                    helper.setVisible(R.id.good_delete, false);
                }
            }
        };
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page already points at the page after the last one loaded.
                presenter.loadShopGoods(shopId, page);
            }
        }, binding.goodRecycler);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShopGoodBean item = PersonShopActivity.this.adapter.getItem(position);
                if (item == null) return;

                int id = view.getId();
                if (id == R.id.delete_shop_good) {
                    //1.切换上架或下架
                    selectedPosition = position;
                    if ("1".equals(item.getState())) {
                        //已下架，直接重新上架
                        showLoading2();
                        // Relisting sends state "0" at once, without asking for confirmation.
                        presenter.removeItem(item.getId(), "0");
                    } else {
                        //已上架，确认后再下架
                        confirmDialog.contentText.setText("您确认要下架该商品？");
                        confirmDialog.titleText.setText("下架提示");
                        confirmDialog.dialog.show();
                    }
                } else if (id == R.id.change_shop_good) {
                    //2.显示：修改商品的页面
                    if (shop == null) return;
                    if ("1".equals(shop.getShoptypes())) {
                        // Both edit screens use request 122, so a RESULT_OK return reloads the
                        // list from page 1.
                        startActivityForResult(new Intent(PersonShopActivity.this, ChangeAgentGoodActivity.class)
                                .putExtra("goodId", item.getId()), 122);
                    } else {
                        startActivityForResult(new Intent(PersonShopActivity.this, ShopAddGoodActivity.class)
                                .putExtra("type", 2)
                                .putExtra("goodId", item.getId()), 122);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //显示：每个商品的详情
                ShopGoodBean good = PersonShopActivity.this.adapter.getItem(position);
                if (good == null) return;
                startActivity(new Intent(PersonShopActivity.this, GoodDetailActivity.class)
                        .putExtra("shophxId", shop.getHxid())
                        .putExtra("fromPersonShop", true)
                        .putExtra("goodId", good.getId()));
            }
        });
        binding.goodRecycler.setAdapter(adapter);

        confirmDialog = new DeleteConfirmDialog(this, new DeleteConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Re-reads the state and sends the opposite one; since the dialog is only opened
                // for listed goods, this normally sends "1" to delist.
                ShopGoodBean item = adapter.getItem(selectedPosition);
                if (item == null) return;

                showLoading2();
                if ("1".equals(item.getState())) {
                    //上架
                    presenter.removeItem(item.getId(), "0");
                } else {
                    //下架
                    presenter.removeItem(item.getId(), "1");
                }
            }
        });

        cornerTransformation = new RoundedCornersTransformation(AutoSizeUtils.dp2px(this, 10), 0, RoundedCornersTransformation.CornerType.RIGHT);
    }

    @Override
    public void loadImage(ImageView view, String url) {
        // The builder is cast to GlideRequest to reach placeholder and transform; CenterCrop runs
        // before the rounding so the corners are cut on the cropped image.
        RequestBuilder requestBuilder = common.util.AppUtils.with(this).asDrawable();
        requestBuilder.load(url);
        ((GlideRequest) requestBuilder).placeholder(R.drawable.default_good_img)
                .transform(new CenterCrop(), cornerTransformation)
                .into(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Settings data is taken whenever it is present, whatever the result code, and marks the
        // shop as changed.
        if (requestCode == 118) {
            if (data != null) {
                shop = (GroupIndustryChildBean.ShopBean) data.getSerializableExtra("shop");
                refreshShopInfo();

                shopChanged = true;
            }
        }

        // 119 is the add screen and 122 the edit screen; both trigger a full reload.
        if (resultCode == RESULT_OK) {
            if (requestCode == 119 || requestCode == 122) {
                //添加或修改商品后刷新列表
                showLoading2();
                page = 1;
                presenter.loadShopGoods(shopId, page);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An unchanged shop leaves the result unset.
        if (shopChanged) {
            Intent intent = new Intent();
            intent.putExtra("shop", shop);
            setResult(RESULT_OK, intent);
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.iv_shop_setting) {
            startActivityForResult(new Intent(this, ShopSettingActivity.class).putExtra("shop", shop), 118);

        } else if (id == R.id.iv_add_good) {
            // Type 1 opens the add screen with shopId, unlike the edit path, which sends type 2
            // with goodId.
            startActivityForResult(new Intent(this, ShopAddGoodActivity.class).putExtra("type", 1).putExtra("shopId", shopId), 119);
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    public final void refreshShopInfo() {
        this.shopId = shop.getId();
        binding.shopName.setText(shop.getShopname());
        // Street address and address detail are joined with no separator.
        binding.shopAddress.setText(shop.getAddress() + shop.getAddressinfo());
        loadImage(binding.shopImg, shop.getShoplogo());
    }

    @Override
    public void onGoodsLoadFailed() {
        // page is not advanced on failure, so a retry asks for the same page again.
        adapter.loadMoreFail();
    }

    @Override
    public void onUpdateSuccess() {

    }

    @Override
    public void onSubmitSuccess() {

    }

    @Override
    public void showGoodsList(List<ShopGoodBean> good) {
        if (page == 1) {
            adapter.setNewData(good);
        } else {
            // Later pages are appended after the last existing item.
            adapter.addData(adapter.getData().size(), good);
        }

        // A short page ends paging: for example 7 goods on page 3 calls loadMoreEnd and stops
        // further requests, while exactly 20 calls loadMoreComplete so another page may be
        // requested.
        if (good.size() < 20) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        // Advanced only after data arrives, so failures keep the same page.
        page = page + 1;
    }

    @Override
    public void showGoodDetail(DetailGoodBean good) {

    }

    @Override
    public void showUploadedImages(List<String> imageUrl, List<String> imageId) {

    }

    @Override
    public void showManageMessage(String state) {
        //刷新上架或者下架的状态信息
        adapter.getItem(selectedPosition).setState(state);
        // Rebinding the row reruns convert, which swaps the button text and the good_delete marker
        // for the new state.
        adapter.notifyItemChanged(selectedPosition);
    }
}
