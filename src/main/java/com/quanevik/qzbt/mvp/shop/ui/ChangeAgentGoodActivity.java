/*
 * Edits the per-spec prices of a good. The good id from the intent is used to load its detail, and
 * showGoodDetail fills a list of price fields from its params. On submit, each visible price is
 * copied into its item, and all items are sent as {"data":[{"id","price"}]} JSON through
 * updateGoodState. onOpSuccess then finishes with RESULT_OK. The presenter is created in
 * initComponent, attached in initView and detached in onDestroy.
 */
package com.quanevik.qzbt.mvp.shop.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import di.AppComponent;
import di.ActivityComponent;
import app.goods.api.GoodDetailApi;
import app.goods.api.GoodDetailView;
import app.shop.manage.GroupGoodDetailObserver;
import app.shop.manage.GroupOpObserver;
import app.shop.manage.GroupPresenter;
import app.shop.adapter.ChangeAgentGoodAdapter;
import common.util.AppUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.databinding.ActivityChangeAgentGoodBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeAgentGoodActivity extends BaseMvpActivity<ActivityChangeAgentGoodBinding> implements GoodDetailView {

    public GroupPresenter presenter;

    public int goodId;

    public BaseQuickAdapter<DetailGoodBean.ParamBean, BaseViewHolder> paramAdapter;

    @Override
    public void initData() {
        // A missing "goodId" extra falls back to 0, which is still sent to getGoodDetail.
        goodId = getIntent().getIntExtra("goodId", 0);
        showLoading2();
        ((GoodDetailApi) presenter.model).getGoodDetail(goodId).execute(new GroupGoodDetailObserver(presenter));
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void initListener() {
        binding.submitGood.setOnClickListener(this);
        binding.titleBar.setLeftLayoutClickListener(this);
        paramAdapter = new ChangeAgentGoodAdapter(this, R.layout.item_agent_param);
        binding.paramRecycler.setAdapter(paramAdapter);
    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.Builder builder = ActivityComponent.builder();
        builder.appComponent = appComponent;
        builder.build();
        presenter = new GroupPresenter();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_layout) {
            finish();
        } else if (id == R.id.submit_good) {
            hideSoftKeyboard();
            boolean isConfirm = true;
            // Rows whose price view is not available (null) are skipped, so their items keep the
            // price they already had.
            for (int i = 0; i < paramAdapter.getItemCount(); i++) {
                EditText editText = (EditText) paramAdapter.getViewByPosition(binding.paramRecycler, i, R.id.et_price);
                if (editText != null) {
                    String content = editText.getText().toString().trim();
                    // The first empty price stops the loop and blocks the submit; items before it
                    // have already been updated.
                    if (TextUtils.isEmpty(content)) {
                        showMessage("请输入商品价格！");
                        isConfirm = false;
                        break;
                    }
                    DetailGoodBean.ParamBean item = paramAdapter.getItem(i);
                    if (item != null) {
                        item.setPrice(content);
                    }
                }
            }
            if (isConfirm) {
                showLoading2();
                // getData holds the same items whose prices were just written in the loop above,
                // so the JSON reflects the edited values.
                List<DetailGoodBean.ParamBean> data = paramAdapter.getData();
                // 组装 {"data":[{"id":..,"price":..}]} 提交参数
                JSONArray array = new JSONArray();
                JSONObject json = null;
                try {
                    for (DetailGoodBean.ParamBean bean : data) {
                        json = new JSONObject();
                        json.put("id", bean.getId());
                        json.put("price", bean.getPrice());
                        array.put(json);
                    }
                    json = new JSONObject();
                    json.put("data", array);
                } catch (JSONException e) {
                }
                if (json == null) {
                    AppUtils.showToast("参数错误");
                    presenter.hideLoading();
                    return;
                }
                ((GoodDetailApi) presenter.model).updateGoodState(goodId, json.toString()).execute(new GroupOpObserver(presenter));
            }
        }
    }

    @Override
    public void showGoodDetail(DetailGoodBean detail) {
        // setNewData replaces the whole param list with the loaded detail's params.
        paramAdapter.setNewData(detail.getParam());
    }

    @Override
    public void onOpSuccess() {
        // RESULT_OK tells the caller that the prices were updated.
        setResult(RESULT_OK);
        finish();
    }
}
