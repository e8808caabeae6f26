/*
 * Shows the reviews of one good under filter tabs and lets the viewer message the shop, add the
 * good to the cart or buy it at once. The good id, shop, good and group id come from intent extras
 * in initData, which asks the presenter for the first page of 20 reviews. Each answer arrives in
 * showPraiseInfo, which updates the tab counts and replaces or appends list rows depending on
 * page. Changing the tab resets page to 1 and reloads with that tab's filter. Cart and purchase
 * share one AddCartPopup built in initListener, so initListener must run before initData binds the
 * good to it, and the presenter made in initComponent must exist before initView attaches it.
 */
package com.quanevik.qzbt.mvp.shop.ui;

import androidx.recyclerview.widget.DividerItemDecoration;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.hyphenate.easeui.utils.ConversationExtEBean;
import com.hyphenate.easeui.utils.ScreenUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.bean.PriseInfoBean;
import com.quanevik.qzbt.databinding.ActivityGoodPriseBinding;
import com.quanevik.qzbt.mvp.chat.ui.ChatActivity;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import common.util.AppUtils;
import com.quanevik.qzbt.utils.GlideRequest;
import app.goods.api.PraiseView;
import app.shop.manage.PraisePresenter;
import app.shop.adapter.GoodPriseImageClickListener;
import app.shop.adapter.GoodPriseCallback;
import app.shop.adapter.PriseInfoAdapter;
import app.dialog.AddCartPopup;
import di.ActivityComponent;
import di.AppComponent;

import java.math.BigDecimal;
import java.math.RoundingMode;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GoodPriseActivity extends BaseMvpActivity<ActivityGoodPriseBinding> implements PraiseView {

    /**
     * Id of the reviewed good, read from the intent; it is 0 when the extra is absent.
     */
    public int goodId;
    /**
     * Also used as the index into the screen-size array in initListener.
     */
    public static final int INIT_VALUE=0;
    public PraisePresenter presenter;
    public BaseQuickAdapter<PriseInfoBean.DataBean, BaseViewHolder> adapter;
    public BaseQuickAdapter.OnItemClickListener decoration;
    /**
     * Page sent to the presenter; showPraiseInfo replaces the list when it is 1 and appends
     * otherwise.
     */
    public int page = 1;

    public DetailGoodBean good;
    public GroupIndustryChildBean.ShopBean shop;
    public String groupId;
    /**
     * Shared by add-to-cart and buy-now; created in initListener and given the good in initData,
     * or again on the first click if it still has none.
     */
    public AddCartPopup shopCartPopup;

    @Override
    public void onPraiseSuccess() {
        // Resets the popup after a successful cart add, then shows the success message.
        shopCartPopup.reset();
        showMessage("加入购物车成功");
    }

    @Override
    public void onPraiseFailed() {

    }

    @Override
    public void showShopInfo(GroupIndustryChildBean.ShopBean bean) {

    }

    public static void loadImage(GoodPriseActivity activity, ImageView imageView, String imageUrl, boolean  isLeft){
        // The radius is 10dp converted to pixels with no margin; isLeft picks whether the left or
        // the right corners are rounded.
        RoundedCornersTransformation roundedCornersTransformation = isLeft?new RoundedCornersTransformation(AutoSizeUtils.dp2px(activity, 10), 0, RoundedCornersTransformation.CornerType.LEFT):new RoundedCornersTransformation(AutoSizeUtils.dp2px(activity, 10), 0, RoundedCornersTransformation.CornerType.RIGHT);
        GlideRequest request = (GlideRequest) AppUtils.with(activity).asDrawable();
        // set the model to load and mark it as set
        request.load(imageUrl);
        // Center-crops before rounding so the corners fall on the cropped edge; the placeholder
        // shows until the image loads.
        request.placeholder(R.drawable.default_img)
                .transform(new CenterCrop(),roundedCornersTransformation).into(imageView);
    };


    @Override
    public void initData() {
        goodId = getIntent().getIntExtra("goodId", INIT_VALUE);
        showLoading2();
        // Requests page 1 with 20 rows and filter -1, the same call the all-reviews tab makes.
        presenter.loadPraiseInfo(goodId, page,20,-1);

        shop = (GroupIndustryChildBean.ShopBean) getIntent().getSerializableExtra("shop");
        good = (DetailGoodBean) getIntent().getSerializableExtra("good");

        // Opened with fromPersonShop set, the whole bottom bar is hidden.
        if(getIntent().getBooleanExtra("fromPersonShop", false)){
            binding.bottom.setVisibility(View.GONE);
        }else{
            binding.bottom.setVisibility(View.VISIBLE);

            // When the signed-in chat user is the shop itself, the message button is hidden and
            // the cart buttons' container gets a 16dp left margin.
            if(shop != null && EMClient.getInstance().getCurrentUser().equals(shop.getHxid()))
            {
                binding.tvMsg.setVisibility(View.GONE);
                LinearLayout shopCarParent = (LinearLayout) binding.addShopCar.getParent();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) shopCarParent.getLayoutParams();
                layoutParams.leftMargin = AutoSizeUtils.dp2px(this, 16);
                shopCarParent.setLayoutParams(layoutParams);
            }else
            {
                binding.tvMsg.setVisibility(View.VISIBLE);
            }
        }
        groupId = getIntent().getStringExtra("groupId");
        // Needs shopCartPopup from initListener; good may still be null here, which the click
        // handlers cover by binding again.
        shopCartPopup.bindGood(good); // 所有数据都获取到就绑定
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        // Orientation 1 is vertical, so the given divider is drawn between review rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.dp11_tran_divider));
        binding.goodPriseRecycler.addItemDecoration(dividerItemDecoration);
        // Per-image width for three columns: the first screen-size entry minus 46dp, divided by 3.
        // On a 1080px screen at 3x density that is (1080 - 138) / 3 = 314px.
        int width = (ScreenUtils.getScreenSize(this)[INIT_VALUE] -AutoSizeUtils.dp2px(this, 46f))/3;
        decoration = new GoodPriseImageClickListener(this);

        adapter = new PriseInfoAdapter(this,R.layout.item_good_prices1,width);
        binding.goodPriseRecycler.setAdapter(adapter);

        binding.tvMsg.setOnClickListener(this);
        binding.addShopCar.setOnClickListener(this);
        binding.buyNow.setOnClickListener(this);

        binding.titleBar.setLeftLayoutClickListener(this);

        binding.radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Resetting page makes showPraiseInfo replace the list instead of appending to the
                // previous tab's rows.
                page = 1;
                showLoading2();
                // Filter codes: -1 for all, then 0, 1 and 2 for the tabs that setPriseText labels
                // positive, neutral and negative.
                if (i == R.id.prise_all) {
                    presenter.loadPraiseInfo(goodId, page,20,-1);
                } else if (i == R.id.prise_0) {
                    presenter.loadPraiseInfo(goodId, page,20,0);
                } else if (i == R.id.prise_1) {
                    presenter.loadPraiseInfo(goodId, page,20,1);
                } else if (i == R.id.prise_2) {
                    presenter.loadPraiseInfo(goodId, page,20,2);
                }
            }
        });

        shopCartPopup = new AddCartPopup(this);

        shopCartPopup.callback = new GoodPriseCallback(this);
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.builder()
                .appComponent(appComponent)
                .build();
        presenter = new PraisePresenter();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.left_layout) {
            finish();
        }
        else if(view.getId()==R.id.tv_msg)
        {
            if(shop==null)
                return;
            // The true flag asks for the conversation to be created if none exists, so the
            // extension field can be written before ChatActivity opens.
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(shop.getHxid(), EMConversation.EMConversationType.Chat, true);
            ConversationExtEBean.UserBean otherUser = new ConversationExtEBean.UserBean();
            otherUser.setImg(shop.getShoplogo());
            otherUser.setName(shop.getShopname());
            otherUser.setShopId(shop.getId());
            ConversationExtEBean conversationExtEBean = new ConversationExtEBean();
            conversationExtEBean.setGroupId(groupId);
            conversationExtEBean.setOtherUser(otherUser);
            // The JSON carries the shop's logo, name and id plus the group id, stored on the
            // conversation.
            Gson gson = new Gson();
            String moreInfo = gson.toJson(conversationExtEBean);
            conversation.setExtField(moreInfo);
            startActivity(new Intent(GoodPriseActivity.this, ChatActivity.class).putExtra("userId", shop.getHxid()));
        }

        else if(view.getId()==R.id.add_shop_car)
        {
            // Returns only when the good is missing while a shop is set; otherwise the popup gets
            // the good if it has none yet.
            if(good==null&&shop!=null)
                return;
            if (shopCartPopup.good==null){
                shopCartPopup.bindGood(good);
            }
            shopCartPopup.setTwoButtonMode(false);
            // Add-to-cart and buy-now run the same steps and differ only in this flag.
            shopCartPopup.buyNow=false;
            shopCartPopup.hideBottomBars(false);
            shopCartPopup.showAt(getWindow().getDecorView());
        }
        else if(view.getId()==R.id.buy_now)
        {
            if(good==null&&shop!=null)
                return;
            if (shopCartPopup.good==null){
                shopCartPopup.bindGood(good);
            }
            shopCartPopup.setTwoButtonMode(false);
            shopCartPopup.buyNow=true;
            shopCartPopup.hideBottomBars(false);
            shopCartPopup.showAt(getWindow().getDecorView());
        }
    }

    /**
     * Turns a count string into a tab label. Counts above 9999 are shown in units of 万, so 12345
     * gives 1.2345, rounded down to 1.23, and the label reads 好评(1.23万).
     */
    public final void setPriseText(RadioButton button, String count){
        // A null or non-integer count throws NumberFormatException, which is swallowed, so the
        // label keeps its old text.
        try {
            int i = Integer.valueOf(count);
            if(i>9999){
                // The float drops trailing zeros, so exactly 10000 shows as 1.0万.
                float v = new BigDecimal(i).divide(new BigDecimal(10000), 2/*保留小数明细位数*/, RoundingMode.DOWN).floatValue();
                count = v+"万" ;
            }else {
                count = i + "" ;
            }
            // Buttons other than the three filter tabs get no text.
            switch (button.getId()){
                case R.id.prise_0:
                    button.setText("好评(" + count + ")");
                    break;
                case R.id.prise_1:
                    button.setText("中评(" + count + ")");
                    break;
                case R.id.prise_2:
                    button.setText("差评(" + count + ")");
                    break;
            }
        }catch (NumberFormatException e){

        }
    }

    @Override
    public void showPraiseInfo(PriseInfoBean bean) {
        hideLoading();

        // The counts are refreshed on every response, whatever tab or page was asked for.
        setPriseText(binding.prise0,bean.getData2().getGoodcomment());
        setPriseText(binding.prise1,bean.getData2().getMiddlecomment());
        setPriseText(binding.prise2,bean.getData2().getBadcomment());

        if(page == 1){
            adapter.setNewData(bean.getData());
        }else{
            adapter.addData(bean.getData());
        }
        // A page shorter than the 20 requested ends loading more; a full page leaves it open for
        // another request.
        if(bean.getData().size() < 20){
            adapter.loadMoreEnd();
        }else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showGoodDetail(DetailGoodBean bean) {

    }
}
