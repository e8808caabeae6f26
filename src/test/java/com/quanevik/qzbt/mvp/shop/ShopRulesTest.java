/*
 * Robolectric tests drive the shop screens against a Harness backend with a freshly signed-in
 * user, and check each shop rule through toasts, stored tables and view state. Each test seeds
 * rows with ShopSupport, builds the activity from an Intent that carries those rows, clicks views,
 * and calls Harness.settle before it asserts so that queued work has landed. Before every test,
 * setUp creates a new Backend b and user id me, and the tests share them. The helper says covers
 * each submit check, and the helper with builds the launch Intent for screens that need a shop.
 */
package com.quanevik.qzbt.mvp.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.bean.IndustryChildBean;
import com.quanevik.qzbt.mvp.shop.ui.BuildShopActivity;
import com.quanevik.qzbt.mvp.shop.ui.ChangeAgentGoodActivity;
import com.quanevik.qzbt.mvp.shop.ui.GoodDetailActivity;
import com.quanevik.qzbt.mvp.shop.ui.PersonShopActivity;
import com.quanevik.qzbt.mvp.shop.ui.ShopAddGoodActivity;
import com.quanevik.qzbt.mvp.shop.ui.ShopMangerActivity;
import com.quanevik.qzbt.mvp.shop.ui.ShopSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

/** The rules the shop jobs rest on: input checks, sale state, agent shops, batch delete. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {
    /**
     * The tests read this backend's db tables directly to prove whether a submit stored a row.
     */
    private Backend b;
    /**
     * Shops seeded with this uid belong to the signed-in user, unlike the uid 999 shop in the
     * good-detail test.
     */
    private int me;

    @Before
    public void setUp() {
        b = Harness.backend();
        // Signing in before each test gives the screens a session, and the returned id becomes the
        // owner uid of seeded shops.
        me = Harness.signIn(b, "13800000012", "secret1").getId();
    }

    /**
     * This compares the newest toast, so the expected text must be one raised by this click; if
     * the click raised no toast, the one from an earlier step would still be read.
     */
    private static void says(View submit, String message) {
        submit.performClick();
        Harness.settle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /**
     * The shop row goes through a Gson round trip into GroupIndustryChildBean.ShopBean and is put
     * under the extra key shop.
     */
    private static Intent with(Class<?> screen, Map<String, Object> shop) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("shop", ShopSupport.bean(shop, GroupIndustryChildBean.ShopBean.class));
    }

    @Test
    public void openShopAndAddGoodCheckEachFieldInTurn() {
        // A submit reports only the first missing field, so the fields are filled one per step in
        // the order the screen checks them: head image, name, address, industry, and finally the
        // detailed address, which stays blank.
        BuildShopActivity a = Robolectric.buildActivity(BuildShopActivity.class).setup().get();
        says(a.binding.submitShop, "请上传店铺头像");
        a.headImage = "logo.png";
        says(a.binding.submitShop, "请填写店铺名称");
        a.binding.shopName.setText("店");
        says(a.binding.submitShop, "请选择店铺地址");
        a.binding.shopAddress.setText("北京市");
        says(a.binding.submitShop, "请选择店铺行业");
        a.industry = new IndustryChildBean();
        says(a.binding.submitShop, "请填写店铺详细地址");
        // Because the detailed address is still empty, no row may reach the shops table.
        assertTrue(b.db.table("shops").isEmpty());

        // No shop row with id 1 exists here; every check below fails before a product is stored,
        // as the final assertion confirms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopAddGoodActivity.class).putExtra("shopId", 1);
        ShopAddGoodActivity g = Robolectric.buildActivity(ShopAddGoodActivity.class, intent).setup().get();
        says(g.binding.submitGood, "请输入商品名称！");
        g.binding.etGoodName.setText("面");
        says(g.binding.submitGood, "请设置商品运费！");
        g.binding.etFreightPrice.setText("0");
        says(g.binding.submitGood, "请上传商品图片！");
        g.imgPaths.add("a.png");
        // The param list is laid out before the last submit, so the screen's param check runs
        // against bound rows.
        ShopSupport.layoutAll(g.binding.paramRecycler);
        says(g.binding.submitGood, "请完善商品参数！");
        assertTrue(b.db.table("products").isEmpty());
    }

    @Test
    public void takingOffSaleAsksFirstAndOffSaleGoodsAreHiddenFromBuyers() {
        // Shop type 0 is an own shop, unlike the agent shop below, and the good's state 0 means it
        // is on sale.
        Map<String, Object> shop = ShopSupport.shop(b, me, "小店", "0");
        Map<String, Object> good = ShopSupport.good(b, shop, "面", "0", "9.00");
        PersonShopActivity a = Robolectric.buildActivity(PersonShopActivity.class, with(PersonShopActivity.class, shop)).setup().get();
        Harness.settle();
        // Tapping the first row's delete view opens the confirm dialog, and cancelling it must
        // leave the state at 0.
        ShopSupport.tapRow(a.binding.goodRecycler, 0, R.id.delete_shop_good);
        a.confirmDialog.dialog.findViewById(R.id.cancel).performClick();
        Harness.settle();
        assertEquals("0", good.get("state"));

        // Marks the good off sale directly in the stored row, so the detail screen loads it in
        // that state.
        good.put("state", "1");
        // Without this, Robolectric reports no running task to the GoodDetailActivity built next.
        ShopSupport.task(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("goodId", (int) good.get("id"));
        GoodDetailActivity d = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        Harness.settle();
        // A buyer who opens an off-sale good gets the off-sale toast, and the screen finishes
        // itself.
        assertEquals("该商品已下架", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isFinishing());
    }

    @Test
    public void goodDetailWaitsForItsLoadAndShowsAGoodWithoutParams() {
        ShopSupport.task(1);
        // Good id 4040 matches no stored row, so the detail load finds nothing.
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("goodId", 4040);
        GoodDetailActivity none = Robolectric.buildActivity(GoodDetailActivity.class, missing).setup().get();
        Harness.settle();
        none.binding.addShopCar.performClick();
        none.binding.allGoodParam.performClick();
        none.binding.buyNow.performClick();
        // After the failed load, none of the three buttons may open the spec popup.
        assertFalse(none.specPopup.popup.isShowing());

        // The single price 9.00 gives one spec row, which the next line replaces.
        Map<String, Object> good = ShopSupport.good(b, ShopSupport.shop(b, 999, "面馆", "0"), "面", "0", "9.00");
        // An empty param list makes the loaded good have no params, so the all-params row is
        // hidden.
        good.put("param", new java.util.ArrayList<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("goodId", (int) good.get("id"));
        GoodDetailActivity d = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        Harness.settle();
        assertEquals("面", d.binding.goodName.getText().toString());
        assertEquals(View.GONE, d.binding.allGoodParam.getVisibility());
        // The two image URLs come from the imginfo value a.png,b.png that ShopSupport.good stores.
        assertEquals(2, d.imageUrls.size());
        // With no params there is no spec to pick, so adding to the cart reports an error instead
        // of opening the popup.
        says(d.binding.addShopCar, "商品信息错误");
    }

    @Test
    public void agentShopsKeepTheirIndustryAndEditPricesOnly() {
        // Shop type 1 marks an agent shop, against 0 for the own shops in the other tests.
        Map<String, Object> shop = ShopSupport.shop(b, me, "代理店", "1");
        ShopSupport.good(b, shop, "茶", "0", "50.00");
        ShopSettingActivity s = Robolectric.buildActivity(ShopSettingActivity.class, with(ShopSettingActivity.class, shop)).setup().get();
        // The industry row can't be clicked and hides its arrow, so an agent shop keeps its
        // industry.
        assertFalse(s.binding.lineIndustry.isClickable());
        assertEquals(View.GONE, s.binding.industryArrow.getVisibility());

        PersonShopActivity a = Robolectric.buildActivity(PersonShopActivity.class, with(PersonShopActivity.class, shop)).setup().get();
        Harness.settle();
        // An agent shop gets no add-good button.
        assertEquals(View.GONE, a.binding.ivAddGood.getVisibility());
        // The change view of row 0 must start ChangeAgentGoodActivity rather than the full good
        // editor.
        ShopSupport.tapRow(a.binding.goodRecycler, 0, R.id.change_shop_good);
        assertEquals(ChangeAgentGoodActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void batchDeleteNeedsASelectionAndAllCheckTakesEveryShop() {
        for (int i = 0; i < 3; i++) ShopSupport.shop(b, me, "店" + i, "0");
        ShopMangerActivity a = Robolectric.buildActivity(ShopMangerActivity.class).setup().get();
        Harness.settle();
        // Tapping the manager label enters edit mode, where the delete button and all-check apply.
        a.binding.tvShopManager.performClick();
        says(a.binding.btnDelete, "请选择要删除的店铺！");
        // All-check selects the three shops; delete then opens deleteDialog, and its confirm
        // button carries out the removal.
        a.binding.allCheck.performClick();
        a.binding.btnDelete.performClick();
        a.deleteDialog.dialog.findViewById(R.id.confirm).performClick();
        Harness.settle();
        // Both the backend table and the adapter list must end empty.
        assertTrue(b.db.table("shops").isEmpty());
        assertTrue(a.shopAdapter.getData().isEmpty());
        // The label returning to 管理, the manage text, shows the screen has left edit mode.
        assertEquals("管理", a.binding.tvShopManager.getText().toString());
    }
}
