/*
 * Lets a buyer rate and review each good in an order, with a score, text and up to three images
 * per good, then submits everything as one JSON payload. initData fetches the order by the
 * "orderId" extra; showOrder fills the list, builds one PriseBean.DataBean per order line in the
 * same order, and enables submit. Camera (request 2) and gallery (request 3) images are uploaded
 * through the presenter, and each returned id and url is added to the row at currentPosition as a
 * thumbnail and to that row's comma-separated imgs. Submit reads scores and text from the row
 * views by index, serializes priseBean with Gson and sends it; showUploadStart then finishes with
 * RESULT_OK.
 */
package com.quanevik.qzbt.mvp.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.hyphenate.easeui.utils.FileUtil;
import com.hyphenate.easeui.utils.ScreenUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.ImgSelectPpo;
import com.hyphenate.util.PathUtil;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.bean.PriseBean;
import com.quanevik.qzbt.databinding.ActivityPriseGoodBinding;
import com.quanevik.qzbt.widget.RatingBar;

import di.AppComponent;
import di.ActivityComponent;
import app.order.contract.OrderUploadApi;
import app.order.contract.OrderUploadView;
import app.order.buyer.presenter.UploadOrderCallback;
import app.order.buyer.presenter.UploadPresenter;
import app.order.buyer.presenter.UploadRefundCallback;
import app.shop.adapter.PriseGoodAdapter;
import app.shop.adapter.PriseGoodItemListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论订单中的商品
 */
public class PriseGoodActivity extends BaseMvpActivity<ActivityPriseGoodBinding> implements OrderUploadView {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Row that new images belong to; showPhoto and addImageView both use it to pick the row view
     * and its DataBean.
     */
    public int currentPosition;

    public BaseQuickAdapter<OrderBean.OrdersinfolistBean, BaseViewHolder> adapter;
    public ImgSelectPpo imgSelectPopup;
    /**
     * Camera output file; its path is saved in instance state so the capture can still be found if
     * the activity is recreated while the camera is open.
     */
    public File photoFile;

    public int orderId;

    /**
     * Holds the order id and one DataBean per order line, index-aligned with the adapter rows.
     */
    public PriseBean priseBean;

    public UploadPresenter presenter;

    /**
     * One third of the screen width less 46dp; for example a 1080px screen at density 3 gives
     * (1080 − 138) / 3 = 314px per thumbnail.
     */
    public int imageWidth;
    public ArrayList<String> imagePaths;

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.builder().appComponent(appComponent)
                .build();
        presenter = new UploadPresenter();
    }

    @Override
    public void initData() {
        // A missing extra yields order id 0.
        orderId = getIntent().getIntExtra("orderId", 0);

        showLoading2();
        // Created before the fetch so showOrder can fill it when the order arrives.
        priseBean = new PriseBean();
        ((OrderUploadApi) presenter.model).fetchOrderById(orderId).execute(new UploadOrderCallback(presenter));
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        // Submit stays inert until showOrder has built the DataBeans that submission writes into.
        binding.submitPrise.setClickable(false);

        int[] size = ScreenUtils.getScreenSize(this);
        imageWidth = (size[0] - AutoSizeUtils.dp2px(this, 46)) / 3;

        adapter = new PriseGoodAdapter(this, R.layout.layout_price_good);
        adapter.setOnItemChildClickListener(new PriseGoodItemListener(this));
        binding.goodRecycler.setAdapter(adapter);

        imgSelectPopup = new ImgSelectPpo(this, new ImgSelectPpo.ImgSelectClickListener() {
            @Override
            public void showCamera() {
                //拍照
                photoFile = new File(PathUtil.getInstance().getImagePath(), System.currentTimeMillis() + ".jpg");
                FileUtil.showImgCamera(PriseGoodActivity.this, photoFile);
            }

            @Override
            public void showPhoto() {
                //相册，每个商品最多3张图片
                PriseBean.DataBean dataBean = priseBean.getData().get(currentPosition);
                // Remaining slots are 3 minus the images already attached; for example imgs
                // "12,15" leaves 1, and empty imgs leaves 3.
                int length = 3;
                String images = dataBean.getImgs();
                if (!TextUtils.isEmpty(images)) {
                    int length2 = images.split(",").length;
                    length = length - length2;
                }
                FileUtil.showImgPhoto(PriseGoodActivity.this, length);
            }
        });

        binding.titleBar.setLeftLayoutClickListener(this);
        binding.submitPrise.setOnClickListener(this);
        binding.submitPrise.setClickable(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) outState.putString("photoFile", photoFile.getAbsolutePath());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("photoFile");
        if (path != null) photoFile = new File(path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // Gallery picks return their paths under "extra_result_selection_path".
            if (requestCode == 3) {
                if (intent != null) {
                    showLoading2();
                    presenter.uploadFiles(intent.getStringArrayListExtra("extra_result_selection_path"));
                }
            }

            // Camera result carries no data; the file set in showCamera (or restored after
            // recreation) is uploaded as a one-item list.
            if (requestCode == 2) {
                if (imagePaths == null) imagePaths = new ArrayList<>(1);
                imagePaths.clear();
                imagePaths.add(photoFile.getAbsolutePath());

                showLoading2();
                presenter.uploadFiles(imagePaths);
            }
        }
    }

    @Override
    public void showUploadResult(List<String> imageId, List<String> imageUrl) {
        // Ids and urls are paired by index, each added to the current row.
        for (int i = 0; i < imageId.size(); i++) {
            addImageView(imageId.get(i), imageUrl.get(i));
        }
        hideLoading();
    }

    @Override
    public void showUploadProgress(String imageId, String imageUrl) {
        hideLoading();
        addImageView(imageId, imageUrl);
    }

    @Override
    public void showOrder(OrderBean orderBean) {
        hideLoading();
        List<OrderBean.OrdersinfolistBean> list = orderBean.getOrdersinfolist();
        adapter.setNewData(list);
        priseBean.setOrderid(orderId + "");
        // Built in the same order as the adapter list so index i in submit matches row i.
        List<PriseBean.DataBean> data = new ArrayList<>(list.size());
        for (OrderBean.OrdersinfolistBean item : list) {
            PriseBean.DataBean dataBean = new PriseBean.DataBean();
            dataBean.setOrdersinfoid(item.getId() + "");
            data.add(dataBean);
        }

        priseBean.setData(data);
        binding.submitPrise.setClickable(true);
    }

    @Override
    public void showUploadStart() {
        showMessage("评价成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_layout) {
            onBackPressed();
        } else if (id == R.id.submit_prise) {
            //获取评分和评价信息
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Row views are null-checked; a row with no view found keeps whatever score and
                // text its DataBean already holds.
                View ratingBarView = adapter.getViewByPosition(binding.goodRecycler, i, R.id.ratingBar1);
                RatingBar ratingBar = (RatingBar) ratingBarView;
                if (ratingBar != null) {
                    // The star mark is truncated to a whole number, so 4.5 is sent as "4".
                    priseBean.getData().get(i).setScore(String.valueOf((int) ratingBar.getStarMark()));
                }

                View priseContent = adapter.getViewByPosition(binding.goodRecycler, i, R.id.et_prise_content);
                EditText editText = (EditText) priseContent;
                if (editText != null) {
                    priseBean.getData().get(i).setDoc(editText.getText().toString());
                }
            }

            showLoading2();
            // The whole bean, order id included, is serialized into one JSON string.
            String priseInfo = new Gson().toJson(priseBean);
            ((OrderUploadApi) presenter.model).deleteImage(priseInfo).execute(new UploadRefundCallback(presenter));
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    public final void addImageView(String imageId, String imageUrl) {
        ImageView imageView = new EaseImageView(this);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.MATCH_PARENT));

        View view = adapter.getViewByPosition(binding.goodRecycler, currentPosition, R.id.line_img);
        LinearLayout layout = (LinearLayout) view;
        // Inserted before the current last child, which therefore stays last as images are added.
        layout.addView(imageView, layout.getChildCount() - 1);

        loadImage(imageView, imageUrl);

        PriseBean.DataBean dataBean = priseBean.getData().get(currentPosition);
        // imgs is a comma-separated id list, for example "" becomes "12", then "12,15"; showPhoto
        // counts these entries to limit further picks.
        if (TextUtils.isEmpty(dataBean.getImgs())) {
            dataBean.setImgs(imageId);
        } else {
            dataBean.setImgs(dataBean.getImgs() + "," + imageId);
        }
    }
}
