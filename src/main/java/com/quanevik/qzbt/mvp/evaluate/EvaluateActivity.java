/*
 * Shows the reviews for one order. initComponent creates the CommentPresenter, so it must run
 * before initView attaches this activity to it and before initData uses it. initData shows a
 * loading indicator and sends a comments request for the order id taken from the launching intent,
 * with a CommentCallback bound to the presenter. The view callbacks showComments and showError
 * then either swap in the list built by the quick adapter from initListener or show a message.
 * onDestroy detaches the presenter before the superclass teardown.
 */
package com.quanevik.qzbt.mvp.evaluate;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.EvaluteBean;
import com.quanevik.qzbt.databinding.ActivityEvaluateBinding;

import adapter.ImageAdapter;
import di.ActivityComponent;
import di.AppComponent;
import app.comment.contract.CommentApi;
import app.comment.contract.CommentView;
import app.comment.presenter.CommentCallback;
import app.comment.presenter.CommentPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class EvaluateActivity extends BaseMvpActivity<ActivityEvaluateBinding> implements CommentView {


    /**
     * Created in initComponent; initView, initData and onDestroy dereference it without a null
     * check.
     */
    public CommentPresenter presenter;

    /**
     * Order id used when the intent has no "orderId" extra; the request is still sent with it.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Outer row adapter, created in initListener with no data, so showComments relies on
     * initListener having run first.
     */
    public BaseQuickAdapter<EvaluteBean, BaseViewHolder> adapter;

    @Override
    public void showError(String msg) {
        showMessage(msg);
    }

    @Override
    public void showComments(List<EvaluteBean> beans) {
        // setNewData replaces the whole list instead of appending, so each response fully redraws
        // the review list.
        adapter.setNewData(beans);
    }

    @Override
    public void initData() {
        showLoading2();
        int orderId = getIntent().getIntExtra("orderId", DEFAULT_INDEX);
        ((CommentApi) presenter.model).getComments(orderId).execute(new CommentCallback(presenter));
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        binding.titleBar.setLeftLayoutClickListener(this);
        adapter = new BaseQuickAdapter<EvaluteBean, BaseViewHolder>(R.layout.layout_item_evalute, null) {
            @Override
            public void convert(BaseViewHolder helper, EvaluteBean item) {
                helper.setText(R.id.tv_name, item.getUname());
                helper.setText(R.id.tv_time, item.getAddtime());
                helper.setText(R.id.tv_content, item.getDoc());
                helper.setText(R.id.good_param, item.getSpecificationname());
                helper.setText(R.id.good_price, item.getPrice());
                helper.setText(R.id.tv_good_name, item.getProsname());
                loadImage((ImageView) helper.getView(R.id.iv_head), item.getUimg());
                loadImage((ImageView) helper.getView(R.id.iv_good), item.getProsimg());
                // setGone(id, true) makes the view visible, so the review text is hidden only when
                // the doc is null or empty.
                helper.setGone(R.id.tv_content, !TextUtils.isEmpty(item.getDoc()));
                RecyclerView imgRecycle = (RecyclerView) helper.getView(R.id.img_recycle);
                // A null or empty imgs value hides the thumbnail strip; otherwise it is split on
                // commas, so "a.jpg,b.jpg" yields two thumbnails, and a new ImageAdapter is built
                // every time the row is bound.
                if (TextUtils.isEmpty(item.getImgs())) {
                    imgRecycle.setVisibility(View.GONE);
                } else {
                    imgRecycle.setVisibility(View.VISIBLE);
                    String[] image = item.getImgs().split(",");
                    ImageAdapter adapter = new ImageAdapter(Arrays.asList(image));
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                            // Skips the preview when the list is empty; otherwise the tapped index
                            // i points into the same list handed to the preview.
                            if (baseQuickAdapter.getData().isEmpty()) {
                                return;
                            }
                            common.util.AppUtils.showPreview(EvaluateActivity.this, baseQuickAdapter.getData(), i);
                        }
                    });
                    imgRecycle.setAdapter(adapter);
                }
            }
        };
        binding.evaluateRecycler.setAdapter(adapter);
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.Builder builder = ActivityComponent.builder();
        Objects.requireNonNull(appComponent);
        builder.appComponent = appComponent;
        builder.build();
        presenter = new CommentPresenter();
    }

    @Override
    public void onClick(View view) {
        // Only the title bar's left layout registers this listener, so any click here closes the
        // screen.
        finish();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
