package com.quanevik.qzbt.mvp.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.mvp.shop.ui.BuildShopActivity;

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
}
