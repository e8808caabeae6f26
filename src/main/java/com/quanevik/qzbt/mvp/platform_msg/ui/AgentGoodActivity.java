/*
 * Shows a read-only detail page for one agent good passed in the launching intent. initData hides
 * the purchase, cart, price, parameter and delivery parts of the shared detail layout and sizes
 * the banner from the screen width. It then splits the good's comma-separated info string into the
 * image list and its image string into the banner. Clicks on the back view return to the previous
 * screen.
 */
package com.quanevik.qzbt.mvp.platform_msg.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.hyphenate.easeui.utils.ScreenUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.bean.AgentGoodBean;
import com.quanevik.qzbt.databinding.ActivityGoodDetailBinding;
import com.quanevik.qzbt.utils.GlideImageLoader;

import app.platform.list.AgentGoodBannerListener;
import app.platform.list.AgentGoodImageAdapter;
import app.platform.list.AgentGoodImageClickListener;
import app.misc.StatusBarUtils;
import com.youth.banner.transformer.DefaultTransformer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

public class AgentGoodActivity extends BaseActivity<ActivityGoodDetailBinding> {
    /**
     * Filled from the good's info string, one entry per comma-separated part.
     */
    public BaseQuickAdapter<String,BaseViewHolder> paramAdapter;
    /**
     * Banner entries; stays null when the good or its image string is missing or empty.
     */
    public List<String> imgInfoList;

    @Override
    public void initData() {
        StatusBarUtils.setLightMode(this, false);
        StatusBarUtils.setTransparent(this);
        binding.bottom.setVisibility(View.GONE);
        binding.backHome.setVisibility(View.GONE);
        binding.toCart.setVisibility(View.GONE);
        binding.flPrice.setVisibility(View.GONE);
        binding.flGoodPrise.setVisibility(View.GONE);
        binding.goodPriseRecycler.setVisibility(View.GONE);
        binding.back.setOnClickListener(this);
        binding.llParam.setVisibility(View.GONE);
        binding.llDeliveryArea.setVisibility(View.GONE);
        // Null when the extra is absent; the text views are then left unfilled and both lists stay
        // empty.
        AgentGoodBean good = (AgentGoodBean) getIntent().getSerializableExtra("good");
        ViewGroup.LayoutParams layoutParams = binding.banner.getLayoutParams();
        // 14/15 rounded half-up to three places is 0.933, so a 1080-pixel-wide screen gets 0.933 ×
        // 1080 = 1007.64, cast down to a 1007-pixel banner.
        BigDecimal setMoreDigits = new BigDecimal(14).divide(new BigDecimal(15), 3, RoundingMode.HALF_UP);
        layoutParams.height = (int) (setMoreDigits.floatValue() * ScreenUtils.getScreenSize(AgentGoodActivity.this)[0]);
        binding.banner.setLayoutParams(layoutParams);
        binding.banner.setBannerStyle(2).setImageLoader(new GlideImageLoader())
                .setBannerAnimation(DefaultTransformer.class)
                .isAutoPlay(false)
                .setIndicatorGravity(7)
                .setOnBannerListener(new AgentGoodBannerListener(this));
        // The number indicator sits inside the banner's own layout, so it is looked up through the
        // banner.
        TextView idTvNum = binding.banner.findViewById(R.id.numIndicator);
        ViewGroup.LayoutParams layoutParams2 = idTvNum.getLayoutParams();
        layoutParams2.height = AutoSizeUtils.dp2px(AgentGoodActivity.this, 20);
        idTvNum.setLayoutParams(layoutParams2);
        idTvNum.setTextSize(12);
        //设置商品参数适配器
        int width = ScreenUtils.getScreenSize(AgentGoodActivity.this)[0];
        paramAdapter = new AgentGoodImageAdapter(AgentGoodActivity.this, R.layout.item_img2, width);
        paramAdapter.setOnItemClickListener(new AgentGoodImageClickListener(this));
        binding.goodParamRecycler.setAdapter(paramAdapter);
        //控制显示高度
        binding.goodParamRecycler.setNestedScrollingEnabled(false);
        List<String> specList = null;
        List<String> newSpecList = null;
        if (good != null) {
            binding.goodName.setText(good.getName());
            binding.goodParam.setText(good.getParam());
            if (!TextUtils.isEmpty(good.getInfo())){
                // split drops trailing empty parts but keeps inner ones, so "a,,b" gives three
                // entries with an empty middle one; Arrays.asList returns a fixed-size list.
                specList = Arrays.asList(good.getInfo().split(","));
                paramAdapter.setNewData(specList);
            }
            if (!TextUtils.isEmpty(good.getImginfo())){
                newSpecList = Arrays.asList(good.getImginfo().split(","));
                imgInfoList = newSpecList;
                binding.banner.setImages(newSpecList);
                binding.banner.start();
            }
        }

    }

    @Override
    public void onClick(View v) {
        // back is the only view that initData registers with this activity as listener, so every
        // click here goes back.
        onBackPressed();
    }
}
