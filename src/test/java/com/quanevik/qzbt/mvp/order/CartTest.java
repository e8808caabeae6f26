package com.quanevik.qzbt.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.ShopCartBean;
import com.quanevik.qzbt.mvp.shopcar.ui.ShopCarActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.ShopCarFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Backend;

/** E1: the cart by shop, quantities, selection with the total, delete in manage mode. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private Backend b;
    private Object uid;

    @Before
    public void setUp() {
        b = Harness.backend();
        Object seller = Harness.signIn(b, "13800000009", "secret9").getId();
        uid = Harness.signIn(b, "13800000001", "secret1").getId();
        Fixtures.cart(b, uid, Fixtures.good(b, seller, "甲店", "苹果", "2.50", "5"), 2);
        Fixtures.cart(b, uid, Fixtures.good(b, seller, "乙店", "梨", "10.00", "0"), 1);
    }

    private ShopCarFragment open() {
        ShopCarActivity activity = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        Harness.settle();
        return (ShopCarFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void cartByShopQuantitySelectAndDelete() {
        ShopCarFragment cart = open();
        // header, good, bottom per shop
        assertEquals(6, cart.adapter.getData().size());
        assertEquals("甲店", ((ShopCartBean) cart.adapter.getData().get(0)).getShopname());

        Fixtures.tap(cart.binding.cartRecycler, 1, R.id.add_num);
        assertEquals("3", String.valueOf(b.db.table("cart").get(0).get("counts")));

        Fixtures.tap(cart.binding.cartRecycler, 0, R.id.shop_check);
        assertEquals("共1件，合计：¥ 7.5", cart.binding.goodSum.getText().toString());
        cart.binding.allCheckOrder.performClick();
        assertEquals("共2件，合计：¥ 17.5", cart.binding.goodSum.getText().toString());

        cart.binding.carOperate.performClick();
        cart.binding.deleteGood.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Harness.settle();
        assertTrue(b.db.table("cart").isEmpty());
        assertTrue(cart.adapter.getData().isEmpty());
    }
}
