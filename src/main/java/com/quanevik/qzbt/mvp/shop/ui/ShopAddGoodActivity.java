/*
 * Screen for adding a new shop good or editing an existing one, chosen by the "type" intent extra
 * (1 adds, anything else loads the good by "goodId" and edits it). Three lists are built in
 * initListener: spec rows in paramAdapter, good images in imgAdapter and detail-page images in
 * detailAdapter. A shared picker popup records which list it fills in pickTarget and which slot in
 * imgIndex or detailIndex. The chosen photos are uploaded through the presenter, and
 * showUploadedImages then appends or replaces entries. Submit runs checkInput(true), joins the
 * detail paths with commas and sends either addGood or updateGood, whose callbacks end in
 * onSubmitSuccess or onUpdateSuccess.
 */
package com.quanevik.qzbt.mvp.shop.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.hyphenate.easeui.utils.FileUtil;
import com.hyphenate.easeui.utils.ScreenUtils;
import com.hyphenate.easeui.widget.ImgSelectPpo;
import com.hyphenate.util.PathUtil;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.bean.ShopGoodBean;
import com.quanevik.qzbt.databinding.ActivityShopAddGoodBinding;
import di.AppComponent;
import di.ActivityComponent;
import app.shop.adapter.AddGoodDeleteClickListener;
import app.shop.adapter.ShopAddGoodImageAdapter;
import app.shop.adapter.ShopAddGoodImageAdapter2;
import app.shop.adapter.ShopAddGoodItemRemoveListener;
import app.shop.adapter.ShopAddGoodLayoutRunnable;
import app.shop.adapter.ShopAddGoodParamAdapter;
import app.shop.adapter.ShopAddGoodPopupOpenListener;
import app.shop.adapter.ShopAddGoodPopupSelectListener;
import app.shop.adapter.ShopAddGoodRemoveListener;
import app.goods.api.GoodManageApi;
import app.goods.api.GoodManageView;
import app.shop.manage.DetailCallback;
import app.shop.manage.ShopManagePresenter;
import app.shop.manage.SubmitCallback;
import app.shop.manage.UpdateCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ShopAddGoodActivity extends BaseMvpActivity<ActivityShopAddGoodBinding> implements GoodManageView {
    public static final int ZERO = 0;

    /**
     * Checked in initData and again on submit to choose between addGood and updateGood.
     */
    public int activityType = 1; // 1：新增商品 其他：修改商品
    public ShopManagePresenter presenter;
    public int shopId; // 店铺id
    public DetailGoodBean goodBean; // 商品信息

    public ImgSelectPpo imgSelectPopup;
    private final static int PICK_NONE = -1;
    private final static int PICK_GOOD_IMG = 1;
    private final static int PICK_GOOD_DETAIL = 5;
    /**
     * Read by showPhoto and showUploadedImages, so it must be set before the popup opens;
     * PICK_NONE makes showUploadedImages ignore an upload.
     */
    public int pickTarget = PICK_NONE; // 1：商品图片 5：详情页
    /**
     * A value of -1 means append through the footer; any other value is the single position that
     * one new image replaces.
     */
    public int detailIndex, imgIndex; // 详情页索引  图片索引
    public BaseQuickAdapter<String, BaseViewHolder> imgAdapter;
    public BaseQuickAdapter<String, BaseViewHolder> detailAdapter;
    public BaseQuickAdapter<DetailGoodBean.ParamBean, BaseViewHolder> paramAdapter;
    /**
     * Created fresh in showCamera for each shot and read back in onActivityResult for request code
     * 2.
     */
    public File tempPhotoFile; // 拍照的文件
    public int spacing;
    public View imgFooter; // 商品图片的footer
    /**
     * Parallel to the adapter data: index i here matches row i in imgAdapter and detailAdapter,
     * which is why replacements use the same index in both lists.
     */
    public ArrayList<String> imgPaths, detailPaths;
    /**
     * 拍照获取到的临时图片集合
     */
    public final List<String> selectedPaths = new ArrayList<>(1);

    @Override
    public void initData() {
        Intent intent = getIntent();
        activityType = intent.getIntExtra("type", 1);
        // paramAdapter is created in initListener, so this branch needs initListener to have run
        // already; a new good starts with one empty spec row.
        if (activityType == 1) {
            // 新增
            binding.titleBar.setTitle("添加新商品");
            shopId = intent.getIntExtra("shopId", 0);
            paramAdapter.getData().add(new DetailGoodBean.ParamBean());
            paramAdapter.notifyDataSetChanged();
        } else {
            // 更新
            binding.titleBar.setTitle("修改商品信息");
            int id = intent.getIntExtra("goodId", 0);
            // Edit mode fetches the good from the server; the loading indicator stays up until a
            // callback clears it.
            showLoading2();
            ((GoodManageApi) presenter.model).getGoodDetail(id).execute(new DetailCallback(presenter));
        }

        spacing = AutoSizeUtils.dp2px(this, 10);
        // These lists are created only here, and checkInput, showGoodDetail and showUploadedImages
        // all depend on them.
        imgPaths = new ArrayList<>();
        detailPaths = new ArrayList<>();
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        binding.titleBar.setLeftLayoutClickListener(this);
        binding.submitGood.setOnClickListener(this);
        imgSelectPopup = new ImgSelectPpo(this, new ImgSelectPpo.ImgSelectClickListener() {
            @Override
            public void showCamera() {
                tempPhotoFile = new File(PathUtil.getInstance().getImagePath(), System.currentTimeMillis() + ".jpg");
                FileUtil.showImgCamera(ShopAddGoodActivity.this, tempPhotoFile);
            }

            @Override
            public void showPhoto() {
                if (pickTarget == PICK_GOOD_DETAIL) {
                    if (detailIndex == -1) {
                        // Appending to the detail page allows up to 6 images per pick; replacing
                        // an existing slot allows exactly 1.
                        FileUtil.showImgPhoto(ShopAddGoodActivity.this, 6);
                    } else {
                        FileUtil.showImgPhoto(ShopAddGoodActivity.this, 1);
                    }
                } else {
                    if (imgIndex == -1) {
                        // Good images are capped at 10 in total, so the pick limit is the room
                        // left; for example, with 3 images already present, up to 7 can be chosen.
                        FileUtil.showImgPhoto(ShopAddGoodActivity.this, 10 - imgPaths.size());
                    } else {
                        FileUtil.showImgPhoto(ShopAddGoodActivity.this, 1);
                    }
                }
            }
        });

        // --------------商品规格--------------
        paramAdapter = new ShopAddGoodParamAdapter(this, R.layout.item_good_param);
        paramAdapter.setOnItemChildClickListener(new ShopAddGoodRemoveListener(this));
        binding.paramRecycler.setNestedScrollingEnabled(false);
        View footer2 = LayoutInflater.from(this).inflate(R.layout.good_param_foot, binding.goodDetailRecycler, false);
        paramAdapter.addFooterView(footer2);
        footer2.setOnClickListener(this);
        binding.paramRecycler.setAdapter(paramAdapter);


        // --------------商品图片--------------
        int imgSize = AutoSizeUtils.dp2px(this, 32);
        // Three tiles per row after 32dp of margins; for example, a 1080px screen at density 3
        // gives (1080 - 96) / 3 = 328px per tile.
        int width = (ScreenUtils.getScreenSize(this)[0] - imgSize) / 3; // item宽度
        // 1、设置recycler高度与宽度一致
        ViewGroup.LayoutParams params1 = binding.goodImgRecycler.getLayoutParams();
        // The horizontal image list is exactly one tile high, so its height equals the tile width.
        params1.height = width;
        binding.goodImgRecycler.setLayoutParams(params1);
        // 2、构造Adapter
        imgAdapter = new ShopAddGoodImageAdapter2(this, R.layout.item_good_img, width, width);
        imgAdapter.setOnItemClickListener(new ShopAddGoodPopupSelectListener(this));
        imgFooter = LayoutInflater.from(this).inflate(R.layout.good_img_foot, binding.goodDetailRecycler, false);
        imgAdapter.setFooterView(imgFooter, ZERO, ZERO);
        // 3、设置footer宽高
        ViewGroup.LayoutParams params = imgAdapter.getFooterLayout().getLayoutParams();
        // The footer tile is 2dp shorter than it is wide so that it fits inside the recycler,
        // whose height equals the tile width.
        params.height = width - AutoSizeUtils.dp2px(this, 2);
        params.width = width;
        imgAdapter.getFooterLayout().setLayoutParams(params);
        imgFooter.setOnClickListener(this);
        imgAdapter.setOnItemChildClickListener(new AddGoodDeleteClickListener(this));
        binding.goodImgRecycler.setAdapter(imgAdapter);


        // --------------商品详情--------------
        detailAdapter = new ShopAddGoodImageAdapter(this, R.layout.item_good_img);
        detailAdapter.setOnItemChildClickListener(new ShopAddGoodItemRemoveListener(this));
        detailAdapter.setOnItemClickListener(new ShopAddGoodPopupOpenListener(this));
        View footer = LayoutInflater.from(this).inflate(R.layout.good_detail_foot, binding.goodDetailRecycler, false);
        detailAdapter.addFooterView(footer);
        footer.setOnClickListener(this);
        binding.goodDetailRecycler.setHasFixedSize(true);
        binding.goodDetailRecycler.setNestedScrollingEnabled(false);
        binding.goodDetailRecycler.setVisibility(View.VISIBLE);
        binding.goodDetailRecycler.setAdapter(detailAdapter);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every name edit re-runs validation silently and only restyles the button, so no
                // prompts appear while typing.
                updateSubmitStyle(checkInput(false));
            }
        };
        binding.etGoodName.addTextChangedListener(textWatcher);
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.Builder builder = ActivityComponent.builder();
        Objects.requireNonNull(appComponent);
        // The built component is not kept; the presenter is constructed directly on the next line.
        builder.appComponent = appComponent;
        builder.build();
        presenter = new ShopManagePresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Gallery result: the selected paths arrive under "extra_result_selection_path" and
            // are uploaded together.
            if (requestCode == 3 && data != null) {
                // 选择图片
                showLoading2();
                presenter.uploadImages(data.getStringArrayListExtra("extra_result_selection_path"));
            }

            // Camera result: no data intent is read here; the photo is the file created in
            // showCamera.
            if (requestCode == 2) {
                // 拍照后
                selectedPaths.clear();
                selectedPaths.add(tempPhotoFile.getAbsolutePath());
                showLoading2();
                presenter.uploadImages(selectedPaths);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any action so that it does not stay open over the popup or
        // a closing screen.
        hideSoftKeyboard();
        switch (v.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.submit_good:
                // Passing true shows the first failing prompt; checkInput also copies the spec row
                // fields into their ParamBeans before the request reads paramAdapter.getData().
                if (checkInput(true)) {
                    showLoading2();
                    if (activityType == 1) {
                        // 新增商品
                        String name = binding.etGoodName.getText().toString();
                        List<DetailGoodBean.ParamBean> params = paramAdapter.getData();
                        String freight = binding.etFreightPrice.getText().toString();
                        Objects.requireNonNull(presenter);
                        // 详情图片以逗号拼接
                        StringBuilder builder = new StringBuilder();
                        // Each path is followed by a comma and the last comma is cut off below, so
                        // ["a","b"] becomes "a,b,", which is sent as "a,b"; checkInput has already
                        // required at least one detail image, so the substring end is never
                        // negative.
                        for (int i = 0; i < detailPaths.size(); i++) {
                            builder.append(detailPaths.get(i));
                            builder.append(",");
                        }
                        ((GoodManageApi) presenter.model).addGood(shopId, name, imgPaths, params,
                                builder.substring(0, builder.length() - 1), freight).execute(new SubmitCallback(presenter));
                    } else {
                        // 修改商品
                        int goodId = goodBean.getId();
                        String name = binding.etGoodName.getText().toString();
                        List<DetailGoodBean.ParamBean> params = paramAdapter.getData();
                        String freight = binding.etFreightPrice.getText().toString();
                        Objects.requireNonNull(presenter);
                        // 详情图片以逗号拼接
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < detailPaths.size(); i++) {
                            builder.append(detailPaths.get(i));
                            builder.append(",");
                        }
                        ((GoodManageApi) presenter.model).updateGood(goodId, name, imgPaths, params,
                                builder.substring(0, builder.length() - 1), freight).execute(new UpdateCallback(presenter));
                    }
                }
                break;
            case R.id.good_param_foot: // 参数foot
                DetailGoodBean.ParamBean bean = new DetailGoodBean.ParamBean();
                paramAdapter.getData().add(bean);
                // Only the new last row is notified, so rows already bound keep the text being
                // typed in their EditTexts.
                paramAdapter.notifyItemInserted(paramAdapter.getData().size() - 1);
                break;
            case R.id.iv_good_detail: // 详情页foot
                // The detail footer always appends, so the index is reset to -1 before the popup
                // reads it.
                pickTarget = PICK_GOOD_DETAIL;
                detailIndex = -1;
                imgSelectPopup.show(getWindow().getDecorView());
                break;
            case R.id.iv_good_img_footer: // 商品图片
                pickTarget = PICK_GOOD_IMG;
                // The good-image footer also appends, so showPhoto computes its limit from the
                // remaining room out of 10.
                imgIndex = -1;
                imgSelectPopup.show(getWindow().getDecorView());
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The view is detached before the base teardown so that late callbacks are not delivered
        // to a destroyed screen.
        presenter.detachView();
        super.onDestroy();
    }


    /**
     * 检查用户输入内容
     */
    public final boolean checkInput(boolean showPrompt) {
        if (TextUtils.isEmpty(binding.etGoodName.getText().toString().trim())) {
            if (showPrompt) showMessage("请输入商品名称！");
            return false;
        } else if (TextUtils.isEmpty(binding.etFreightPrice.getText().toString().trim())) {
            if (showPrompt) showMessage("请设置商品运费！");
            return false;
        } else if (imgPaths.size() == 0) {
            if (showPrompt) showMessage("请上传商品图片！");
            return false;
        } else {
            // 检查商品项
            for (int i = ZERO; i < paramAdapter.getItemCount(); i++) {
                EditText et_name = (EditText) paramAdapter.getViewByPosition(binding.paramRecycler, i, R.id.et_name);
                EditText et_price = (EditText) paramAdapter.getViewByPosition(binding.paramRecycler, i, R.id.et_price);
                EditText et_balance = (EditText) paramAdapter.getViewByPosition(binding.paramRecycler, i, R.id.et_balance);
                // getViewByPosition finds only rows that have these fields bound, so any position
                // where a field is missing is skipped instead of failing.
                if (et_name != null && et_price != null && et_balance != null) {
                    if (TextUtils.isEmpty(et_name.getText().toString().trim())
                            || TextUtils.isEmpty(et_price.getText().toString().trim())
                            || TextUtils.isEmpty(et_balance.getText().toString().trim())) {
                        if (showPrompt) showMessage("请完善商品参数！");
                        return false;
                    }
                    // 检查通过保存参数
                    DetailGoodBean.ParamBean param = paramAdapter.getItem(i);
                    if (param != null) {
                        param.setName(et_name.getText().toString().trim());
                        param.setPrice(et_price.getText().toString().trim());
                        param.setSums(et_balance.getText().toString().trim());
                    }
                }
            }
            // 检查详情图片
            if (detailPaths.size() == 0) {
                if (showPrompt) showMessage("请上传商品详情页！");
                return false;
            } else {
                return true;
            }
        }
    }


    /**
     * 更新提交按钮样式
     */
    public final void updateSubmitStyle(boolean isEnabled) {
        if (isEnabled) {
            binding.submitGood.setTextColor(Color.WHITE);
            binding.submitGood.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.btn_blue_background));
        } else {
            binding.submitGood.setTextColor(getResources().getColor(R.color.btn_text_color1));
            binding.submitGood.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.btn_gray_background));
        }
    }


    @Override
    public void showGoodsList(List<ShopGoodBean> data) {

    }

    @Override
    public void onGoodsLoadFailed() {
    }

    @Override
    public void onSubmitSuccess() {
        showMessage("添加商品成功！");
        // RESULT_OK tells the caller that the good list changed before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUpdateSuccess() {
        showMessage("修改商品成功！");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showGoodDetail(DetailGoodBean bean) {
        goodBean = bean;
        binding.etGoodName.setText(bean.getName());
        // Replaces the spec rows with the server's list, so the empty starter row from add mode is
        // not present in edit mode.
        paramAdapter.setNewData(bean.getParam());

        if (!TextUtils.isEmpty(bean.getImg())) {
            // 解析初始图片
            List<String> imgList = Arrays.asList(bean.getImginfo().split(","));
            imgPaths.addAll(imgList);
            imgAdapter.getData().addAll(imgList);
            imgAdapter.notifyDataSetChanged();
            // At 10 images the add-image footer is removed, matching the cap in showPhoto.
            if (imgPaths.size() >= 10) {
                imgAdapter.removeFooterView(imgFooter);
            }
        }

        if (!TextUtils.isEmpty(bean.getInfo())) {
            List<String> detailList = Arrays.asList(bean.getInfo().split(","));
            detailPaths.addAll(detailList);
            detailAdapter.getData().addAll(detailList);
            detailAdapter.notifyDataSetChanged();
        }

        // Prefilled data may already be complete, so the button style is refreshed without
        // prompts.
        updateSubmitStyle(checkInput(false));
    }

    @Override
    public void showManageMessage(String msg) {

    }


    @Override
    public void showUploadedImages(List<String> files, List<String> remoteFiles) {
        hideLoading();
        if (pickTarget == PICK_GOOD_IMG) {
            if (imgIndex == -1) {
                imgPaths.addAll(files);
                imgAdapter.getData().addAll(remoteFiles);
                // The insert range starts at the old size; for example, with 2 existing images and
                // 3 uploaded, it starts at 2 with a count of 3.
                imgAdapter.notifyItemRangeInserted(imgAdapter.getData().size() - remoteFiles.size(), remoteFiles.size());
                // 判断图片数量
                if (imgPaths.size() >= 10) {
                    // Once 10 images exist the footer is removed, so no further append can start.
                    imgAdapter.removeFooterView(imgFooter);
                }
            } else {
                imgPaths.set(imgIndex, files.get(0));
                imgAdapter.getData().set(imgIndex, remoteFiles.get(0));
                imgAdapter.notifyItemChanged(imgIndex);
            }
            updateSubmitStyle(checkInput(false));
        } else if (pickTarget == PICK_GOOD_DETAIL) {
            binding.goodDetailRecycler.setVisibility(View.VISIBLE);
            if (detailIndex == -1) {
                detailPaths.addAll(files);
                detailAdapter.getData().addAll(remoteFiles);
                detailAdapter.notifyItemRangeInserted(detailAdapter.getData().size() - remoteFiles.size(), remoteFiles.size());
                // Runs ShopAddGoodLayoutRunnable after 100ms so that the new rows have been laid
                // out first.
                binding.nestScrollView.postDelayed(new ShopAddGoodLayoutRunnable(this), 100);
            } else {
                detailPaths.set(detailIndex, files.get(0));
                detailAdapter.getData().set(detailIndex, remoteFiles.get(0));
                detailAdapter.notifyItemChanged(detailIndex);
            }
            updateSubmitStyle(checkInput(false));
        }

    }

}
