package com.quanevik.qzbt.mvp.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.mvp.shop.ui.BuildShopActivity;
import com.quanevik.qzbt.mvp.shop.ui.PersonShopActivity;
import com.quanevik.qzbt.mvp.shop.ui.ShopMangerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
