package com.quanevik.qzbt.mvp.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.mvp.shop.ui.BuildShopActivity;
import com.quanevik.qzbt.mvp.shop.ui.ChangeAgentGoodActivity;
import com.quanevik.qzbt.mvp.shop.ui.PersonShopActivity;
import com.quanevik.qzbt.mvp.shop.ui.ShopAddGoodActivity;
import com.quanevik.qzbt.mvp.shop.ui.ShopMangerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import backend.Backend;

/** Jobs D1-D11 of the shop area, each from its screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    private Backend b;
    private LoginBean me;

    @Before
    public void setUp() {
        b = Harness.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        me = Harness.signIn(b, "13800000011", "secret1");
    }

    @Test
    public void d1OpenShopMakesBusinessUser() throws Exception {
        BuildShopActivity a = Robolectric.buildActivity(BuildShopActivity.class).setup().get();
        Harness.settle();
        a.binding.head.performClick();
        ShopSupport.popup().getContentView().findViewById(R.id.photo).performClick();
        ShopSupport.answerGallery(a, ShopSupport.images(1));
        ShopSupport.until(() -> a.headImage != null);
        a.binding.shopName.setText("小面馆");
        a.binding.shopAddress.performClick();
        for (int i = 0; i < 3; i++) ShopSupport.tapRow(a.addressPicker.list, 0, 0);
        a.binding.shopIndustry.performClick();
        ShopSupport.tapRow(a.industryPicker.childList, 1, 0);
        a.binding.userDetailAddress.setText("长安街1号");
        a.binding.submitShop.performClick();
        Harness.settle();

        Map<String, Object> shop = b.db.find("shops", "shopname", "小面馆");
        assertEquals("快餐小吃", shop.get("shoptypetwoname"));
        assertEquals(a.headImage, shop.get("shoplogo"));
        assertTrue(b.file(a.headImage.replaceFirst(".*/oss/", "")) != null);
        assertEquals("1", b.db.find("users", "phone", "13800000011").get("tid"));
        assertTrue(SharePreferenceManager.getInstance().isBusiness());
        assertTrue(a.isFinishing());
    }

    @Test
    public void d2ManageShopsLoadMoreDeleteOpen() {
        for (int i = 0; i < 21; i++) ShopSupport.shop(b, me.getId(), "店" + i, "0");
        ShopSupport.shop(b, 999, "别人的店", "0");
        ShopMangerActivity a = Robolectric.buildActivity(ShopMangerActivity.class).setup().get();
        Harness.settle();
        assertEquals(20, a.shopAdapter.getData().size());
        ShopSupport.layoutAll(a.binding.shopRecycler);
        assertEquals(21, a.shopAdapter.getData().size());

        a.binding.tvShopManager.performClick();
        ShopSupport.tapRow(a.binding.shopRecycler, 0, 0);
        ShopSupport.tapRow(a.binding.shopRecycler, 1, 0);
        a.binding.btnDelete.performClick();
        a.deleteDialog.dialog.findViewById(R.id.confirm).performClick();
        Harness.settle();
        assertEquals(19, a.shopAdapter.getData().size());
        assertEquals(20, b.db.table("shops").size());

        a.binding.tvShopManager.performClick();
        ShopSupport.tapRow(a.binding.shopRecycler, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a.shopAdapter.getData().get(0).getId(), ((GroupIndustryChildBean.ShopBean) next.getSerializableExtra("shop")).getId());
    }

    @Test
    public void d3MyShopTakeOffAndPutOnSale() {
        Map<String, Object> shop = ShopSupport.shop(b, me.getId(), "小店", "0");
        Map<String, Object> good = ShopSupport.good(b, shop, "牛肉面", "0", "18.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonShopActivity.class)
                .putExtra("shop", ShopSupport.bean(shop, GroupIndustryChildBean.ShopBean.class));
        PersonShopActivity a = Robolectric.buildActivity(PersonShopActivity.class, intent).setup().get();
        Harness.settle();
        assertEquals("牛肉面", a.adapter.getData().get(0).getName());

        ShopSupport.tapRow(a.binding.goodRecycler, 0, R.id.delete_shop_good);
        assertTrue(a.confirmDialog.dialog.isShowing());
        assertEquals("0", good.get("state"));
        a.confirmDialog.dialog.findViewById(R.id.confirm).performClick();
        Harness.settle();
        assertEquals("1", good.get("state"));
        ShopSupport.layoutAll(a.binding.goodRecycler);
        assertEquals("上架", ((TextView) a.binding.goodRecycler.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.delete_shop_good)).getText().toString());

        ShopSupport.tapRow(a.binding.goodRecycler, 0, R.id.delete_shop_good);
        Harness.settle();
        assertEquals("0", good.get("state"));
    }

    /** Types name, price and stock into param row i of the list. */
    private static void param(RecyclerView list, int i, String name, String price, String sums) {
        ShopSupport.layoutAll(list);
        View row = list.findViewHolderForAdapterPosition(i).itemView;
        ((EditText) row.findViewById(R.id.et_name)).setText(name);
        ((EditText) row.findViewById(R.id.et_price)).setText(price);
        ((EditText) row.findViewById(R.id.et_balance)).setText(sums);
    }

    @Test
    public void d4AddGoodWithImagesParamsFreight() throws Exception {
        Map<String, Object> shop = ShopSupport.shop(b, me.getId(), "小店", "0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopAddGoodActivity.class)
                .putExtra("type", 1).putExtra("shopId", (int) shop.get("id"));
        ShopAddGoodActivity a = Robolectric.buildActivity(ShopAddGoodActivity.class, intent).setup().get();
        a.binding.etGoodName.setText("牛肉面");
        a.binding.etFreightPrice.setText("6");
        a.imgFooter.performClick();
        ShopSupport.popup().getContentView().findViewById(R.id.photo).performClick();
        ShopSupport.answerGallery(a, ShopSupport.images(2));
        ShopSupport.until(() -> a.imgPaths.size() == 2);
        a.findViewById(R.id.iv_good_detail).performClick();
        ShopSupport.popup().getContentView().findViewById(R.id.photo).performClick();
        ShopSupport.answerGallery(a, ShopSupport.images(1));
        ShopSupport.until(() -> a.detailPaths.size() == 1);
        param(a.binding.paramRecycler, 0, "大碗", "22", "50");
        a.findViewById(R.id.good_param_foot).performClick();
        param(a.binding.paramRecycler, 1, "小碗", "18.5", "30");
        a.binding.submitGood.performClick();
        Harness.settle();

        Map<String, Object> good = b.db.find("products", "name", "牛肉面");
        assertEquals(String.join(",", a.imgPaths), good.get("imginfo"));
        assertEquals(a.detailPaths.get(0), good.get("info"));
        assertEquals("6.00", good.get("sendprice"));
        assertEquals("18.50", good.get("price"));
        assertEquals(2, ((List<?>) good.get("param")).size());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void d5EditGoodAndAgentPrices() {
        Map<String, Object> shop = ShopSupport.shop(b, me.getId(), "小店", "0");
        Map<String, Object> good = ShopSupport.good(b, shop, "牛肉面", "0", "18.00", "22.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopAddGoodActivity.class)
                .putExtra("type", 2).putExtra("goodId", (int) good.get("id"));
        ShopAddGoodActivity a = Robolectric.buildActivity(ShopAddGoodActivity.class, intent).setup().get();
        Harness.settle();
        assertEquals("牛肉面", a.binding.etGoodName.getText().toString());
        a.binding.etGoodName.setText("红烧牛肉面");
        a.binding.etFreightPrice.setText("0");
        param(a.binding.paramRecycler, 1, "特大碗", "25", "9");
        a.binding.submitGood.performClick();
        Harness.settle();
        assertEquals("红烧牛肉面", good.get("name"));
        assertEquals("特大碗", ((Map<?, ?>) ((List<?>) good.get("param")).get(1)).get("name"));
        assertTrue(a.isFinishing());

        Map<String, Object> agentShop = ShopSupport.shop(b, me.getId(), "代理店", "1");
        Map<String, Object> agentGood = ShopSupport.good(b, agentShop, "茶叶", "0", "100.00");
        intent = new Intent(RuntimeEnvironment.getApplication(), ChangeAgentGoodActivity.class).putExtra("goodId", (int) agentGood.get("id"));
        ChangeAgentGoodActivity c = Robolectric.buildActivity(ChangeAgentGoodActivity.class, intent).setup().get();
        Harness.settle();
        ShopSupport.layoutAll(c.binding.paramRecycler);
        ((EditText) c.binding.paramRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_price)).setText("120");
        c.binding.submitGood.performClick();
        Harness.settle();
        assertEquals("120.00", agentGood.get("price"));
        assertTrue(c.isFinishing());
    }
}
