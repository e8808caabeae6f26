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

import d.e.a.a.a.c_2;
import d.e.a.a.a.i.a_2;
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

/**
 * Industry titles are listed on the left, and a grid of shops grouped under header rows on the
 * right. Tapping a title scrolls the grid, and scrolling the grid selects the title.
 */
public class IndustryActivity extends BaseMvpActivity<ActivityIndustryBinding> implements GroupIndustryView {


    public GroupChildPresenter presenter;

    public IndustryChildAdapter industryAdapter;
    public IndustryShopAdapter shopAdapter;
    @Override
    public void showGroupIndustryChildren(List<GroupIndustryChildBean> beans) {
        // Flattens the groups into one list: a header (item type 0) for each group that has shops,
        // followed by its shops. Groups A with 2 shops, B with none and C with 1 give [A, a0, a1,
        // C, c0], while the left list still holds A, B and C.
        List<GroupIndustryBean> industryList = new ArrayList<>();
        List<a_2> shopList = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            GroupIndustryBean bean = new GroupIndustryBean();
            // Header ids are the group's index in beans, not a server id.
            bean.setId(i);
            bean.setTitle(beans.get(i).getTitle());
            List<GroupIndustryChildBean.ShopBean> shopBeans = beans.get(i).getShop();
            if(!shopBeans.isEmpty())
                shopList.add(bean);
            for (int m = 0; m < shopBeans.size(); m++) {
                // Each shop carries its group title, whether it is last in its group, and its
                // index there. The scroll listener maps shops back to a title through this name.
                shopBeans.get(m).setShoptypetwoname(bean.getTitle());
                shopBeans.get(m).setLast(m == shopBeans.size() - 1);
                shopBeans.get(m).setPosition(m);
                shopList.add(shopBeans.get(m));
            }
            industryList.add(bean);
        }

        if(industryList.isEmpty())
        {
            binding.industryListView.setItemChecked(0, true);
            industryAdapter.selectedPosition=0;
        }
        industryAdapter.industries=industryList;
        industryAdapter.notifyDataSetChanged();
        shopAdapter.M(shopList);
    }

    @Override
    public void initData() {
        binding.titleBar.setLeftLayoutClickListener(this);

        // The industry extra must be present; its title and id are read without a check.
        String groupId = getIntent().getStringExtra("groupId");
        IndustryBean industry = (IndustryBean) getIntent().getSerializableExtra("industry");

        binding.titleBar.setTitle(industry.getTitle());
        showLoading2();

        String industryId = String.valueOf(industry.getId());
        ((GroupIndustryApi) presenter.model).getGroupIndustryChildren(groupId, industryId).b(new GroupChildObserver(presenter));

    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initListener() {
        binding.industryListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        industryAdapter = new IndustryChildAdapter();
        binding.industryListView.setAdapter(industryAdapter);
        final GridLayoutManager layoutManager = (GridLayoutManager) binding.shopRecycler.getLayoutManager();
        binding.industryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                industryAdapter.selectedPosition = i;
                industryAdapter.notifyDataSetChanged();

                // Finds the header whose title equals the tapped one. A group without shops has no
                // header, so tapping it does not scroll; with duplicate titles the first header
                // wins.
                for (int j = 0; j < shopAdapter.a(); j++) {
                    if (shopAdapter.c(j) == 0) {
                        if (((GroupIndustryBean) shopAdapter.x(j)).getTitle().equals(industryAdapter.getItem(i).getTitle())) {
                            binding.shopRecycler.k0(j);
                            // put the section header at the top with no offset
                            layoutManager.z = j;
                            layoutManager.A = 0;
                            LinearLayoutManager.SavedState state = layoutManager.B;
                            if (state != null) {
                                state.a = -1;
                            }
                            layoutManager.K0();
                            break;
                        }
                    }
                }
            }
        });

        shopAdapter = new IndustryShopAdapter(new ArrayList<>());
        shopAdapter.y = new c_2.e_2() {};

        shopAdapter.h = new c_2.c_3() {
            @Override
            public void a(c_2 adapter, View view, int position) {
                a_2 item = (a_2) shopAdapter.x(position);
                // Headers (item type 0) and missing items are ignored; only shop rows open
                // ShopActivity.
                if(item == null ||item.getItemType() == 0){
                    return;
                }
                GroupIndustryChildBean.ShopBean shop = (GroupIndustryChildBean.ShopBean) item;
                // The shop id travels as a String, and the groupId extra is passed on unchanged.
                startActivity(new Intent(IndustryActivity.this,ShopActivity.class).putExtra("shopId",shop.getId()+"").putExtra("groupId",getIntent().getStringExtra("groupId")));
            }
        };

        binding.shopRecycler.setAdapter(shopAdapter);
        binding.shopRecycler.h(new RecyclerView.q() {
            @Override
            public void b(RecyclerView recyclerView, int i, int i1) {
                // Takes the group title of the first visible row, from the header itself or from
                // the title stamped on a shop. It then checks the first left item with that title.
                int firstVisible = layoutManager.h1();
                a_2 position = (a_2) shopAdapter.x(firstVisible);
                if (position == null)
                    return;
                String title = position.getItemType() == 0 ? ((GroupIndustryBean) position).getTitle() : ((GroupIndustryChildBean.ShopBean) position).getShoptypetwoname();
                for (int j = 0; j < industryAdapter.getCount(); j++) {
                    if (industryAdapter.getItem(j).getTitle().equals(title)) {
                        binding.industryListView.setItemChecked(j, true);
                        industryAdapter.selectedPosition = j;
                        industryAdapter.notifyDataSetChanged();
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
        // The presenter is detached before the base class tears down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The title bar's left layout is the only view given this listener, so any click closes
        // the screen.
        finish();
    }
}
