/*
 * Shows the sub-categories of one industry in a left list and their shops in a right grid split
 * into titled sections, keeping the two in step. showGroupIndustryChildren flattens the response
 * into one list in which each category that has shops contributes a header row of type 0, followed
 * by its shops. Each shop is tagged with its category title. Tapping a category scrolls the grid
 * to the header with the same title, and scrolling the grid highlights the category whose title
 * matches the first visible row. Titles are the only link between the two views, so when two
 * categories share a title the first match wins.
 */
package com.quanevik.qzbt.mvp.shop.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.qzbt.base.BaseMvpActivity;
import com.quanevik.qzbt.bean.GroupIndustryBean;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.bean.IndustryBean;
import com.quanevik.qzbt.databinding.ActivityIndustryBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import adapter.IndustryChildAdapter;
import adapter.IndustryShopAdapter;
import di.ActivityComponent;
import di.AppComponent;
import app.goods.api.GroupIndustryApi;
import app.goods.api.GroupIndustryView;
import app.shop.manage.GroupChildObserver;
import app.shop.manage.GroupChildPresenter;

import java.util.ArrayList;
import java.util.List;

public class IndustryActivity extends BaseMvpActivity<ActivityIndustryBinding> implements GroupIndustryView {


    public GroupChildPresenter presenter;

    /**
     * Holds the category list and the highlighted row; this activity sets both fields directly.
     */
    public IndustryChildAdapter industryAdapter;
    public IndustryShopAdapter shopAdapter;
    @Override
    public void showGroupIndustryChildren(List<GroupIndustryChildBean> beans) {
        List<GroupIndustryBean> industryList = new ArrayList<>();
        List<MultiItemEntity> shopList = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            // Each header's id is its category's index in the response.
            GroupIndustryBean bean = new GroupIndustryBean();
            bean.setId(i);
            bean.setTitle(beans.get(i).getTitle());
            List<GroupIndustryChildBean.ShopBean> shopBeans = beans.get(i).getShop();
            // Categories without shops get no header in the grid but still appear in the left
            // list, so tapping one finds nothing to scroll to.
            if(!shopBeans.isEmpty())
                shopList.add(bean);
            for (int m = 0; m < shopBeans.size(); m++) {
                // Each shop records its category title, whether it ends its section and its index
                // within it; the scroll listener reads the title back to find the category.
                shopBeans.get(m).setShoptypetwoname(bean.getTitle());
                shopBeans.get(m).setLast(m == shopBeans.size() - 1);
                shopBeans.get(m).setPosition(m);
                shopList.add(shopBeans.get(m));
            }
            industryList.add(bean);
        }

        // The first category starts highlighted when there are any.
        if(!industryList.isEmpty())
        {
            binding.industryListView.setItemChecked(0, true);
            industryAdapter.selectedPosition=0;
        }
        industryAdapter.industries=industryList;
        industryAdapter.notifyDataSetChanged();
        shopAdapter.setNewData(shopList);
    }

    @Override
    public void initData() {
        binding.titleBar.setLeftLayoutClickListener(this);

        String groupId = getIntent().getStringExtra("groupId");
        // Must be present, since its title and id are read without a check.
        IndustryBean industry = (IndustryBean) getIntent().getSerializableExtra("industry");

        binding.titleBar.setTitle(industry.getTitle());
        showLoading2();

        // The industry id is sent as a string with the group id, and the request runs with a
        // GroupChildObserver built on the presenter.
        String industryId = String.valueOf(industry.getId());
        ((GroupIndustryApi) presenter.model).getGroupIndustryChildren(groupId, industryId).execute(new GroupChildObserver(presenter));

    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        // Single choice keeps only one category checked when setItemChecked is called later.
        binding.industryListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        industryAdapter = new IndustryChildAdapter();
        binding.industryListView.setAdapter(industryAdapter);
        // Casts without a check, so the grid must already have a GridLayoutManager. The same
        // instance serves both the tap-to-scroll and the scroll-to-highlight handlers.
        final GridLayoutManager layoutManager = (GridLayoutManager) binding.shopRecycler.getLayoutManager();
        binding.industryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                industryAdapter.selectedPosition = i;
                industryAdapter.notifyDataSetChanged();

                // Looks for the header row, type 0, whose title equals the tapped category's
                // title.
                for (int j = 0; j < shopAdapter.getItemCount(); j++) {
                    if (shopAdapter.getItemViewType(j) == 0) {
                        if (((GroupIndustryBean) shopAdapter.getItem(j)).getTitle().equals(industryAdapter.getItem(i).getTitle())) {
                            binding.shopRecycler.scrollToPosition(j);
                            // put the section header at the top with no offset
                            layoutManager.scrollToPositionWithOffset(j, 0);
                            break;
                        }
                    }
                }
            }
        });

        // Assigned after the tap listener above but before any tap can arrive, since the listener
        // reads shopAdapter only when clicked.
        shopAdapter = new IndustryShopAdapter(new ArrayList<>());
        shopAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // 标题行占满一行，店铺两列
                return shopAdapter.getItemViewType(position) == 0 ? gridLayoutManager.getSpanCount() : 1;
            }
        });

        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity item = shopAdapter.getItem(position);
                // Header rows and missing items do nothing; a shop row opens ShopActivity with the
                // shop id as a string and this screen's group id.
                if(item == null ||item.getItemType() == 0){
                    return;
                }
                GroupIndustryChildBean.ShopBean shop = (GroupIndustryChildBean.ShopBean) item;
                startActivity(new Intent(IndustryActivity.this,ShopActivity.class).putExtra("shopId",shop.getId()+"").putExtra("groupId",getIntent().getStringExtra("groupId")));
            }
        });

        binding.shopRecycler.setAdapter(shopAdapter);
        binding.shopRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i1) {
                // Finds the category from the first visible row: a header gives its own title, and
                // a shop gives the title stored on it in showGroupIndustryChildren.
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                MultiItemEntity position = shopAdapter.getItem(firstVisible);
                // Returns when no item is found at that position.
                if (position == null)
                    return;
                String title = position.getItemType() == 0 ? ((GroupIndustryBean) position).getTitle() : ((GroupIndustryChildBean.ShopBean) position).getShoptypetwoname();
                for (int j = 0; j < industryAdapter.getCount(); j++) {
                    if (industryAdapter.getItem(j).getTitle().equals(title)) {
                        binding.industryListView.setItemChecked(j, true);
                        industryAdapter.selectedPosition = j;
                        industryAdapter.notifyDataSetChanged();
                        // setSelection also scrolls the left list so the highlighted category
                        // stays in view.
                        binding.industryListView.setSelection(j);
                        break;
                    }
                }
            }
        });

    }

    @Override
    public void initComponent(AppComponent appComponent) {
        ActivityComponent.builder()
                .appComponent(appComponent)
                .build();
        presenter = new GroupChildPresenter();
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter before the superclass teardown runs.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The only click source registered here is the title bar's left layout, so any click
        // closes the screen.
        finish();
    }
}
