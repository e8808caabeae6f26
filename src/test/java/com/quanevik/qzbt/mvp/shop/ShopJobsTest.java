/*
 * Runs shop-area flows from their screens down to the backend's tables: opening a shop, managing
 * shops, taking goods off sale, adding and editing goods, shop settings, browsing and cart,
 * reviews and industry listings. setUp builds a new backend, grants storage write permission and
 * signs in one user. That user's id owns the shops seeded as "mine", while uids 999 and 900 upward
 * own the others. Each test seeds rows through ShopSupport or backend.db and starts the activity
 * with the extras it reads. It then clicks through and settles before asserting. The seeded maps
 * are the backend's own rows, so asserts read their changed fields directly.
 */
package com.quanevik.qzbt.mvp.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.Harness;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.bean.IndustryBean;
import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.mvp.chat.ui.ChatActivity;
import com.quanevik.qzbt.mvp.main.MainActivity;
import com.quanevik.qzbt.mvp.mine.view.BusinessMineFragment;
import com.quanevik.qzbt.mvp.preimg.PreviewActivity;
import com.quanevik.qzbt.mvp.shop.ui.BuildShopActivity;
import com.quanevik.qzbt.mvp.shop.ui.ChangeAgentGoodActivity;
import com.quanevik.qzbt.mvp.shop.ui.ChangeShopAddressActivity;
import com.quanevik.qzbt.mvp.shop.ui.GoodDetailActivity;
import com.quanevik.qzbt.mvp.shop.ui.GoodPriseActivity;
import com.quanevik.qzbt.mvp.shop.ui.IndustryActivity;
import com.quanevik.qzbt.mvp.shop.ui.PersonShopActivity;
import com.quanevik.qzbt.mvp.shop.ui.ShopActivity;
import com.quanevik.qzbt.mvp.shop.ui.ShopAddGoodActivity;
import com.quanevik.qzbt.mvp.shop.ui.ShopMangerActivity;
import com.quanevik.qzbt.mvp.shop.ui.ShopSettingActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.MakeOrderActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.ShopCarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import backend.Backend;

/** Jobs of the shop area, each from its screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    private Backend b;
    /**
     * The signed-in user. Its id is the owner of the shops the manage, sale and edit tests seed.
     */
    private LoginBean me;

    @Before
    public void setUp() {
        b = Harness.backend();
        // Granted before each test so a storage permission check passes with no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        me = Harness.signIn(b, "13800000011", "secret1");
    }

    @Test
    public void openShopMakesBusinessUser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.settle();
        main.binding.bottomNavigationBar.selectTab(2);
        Harness.settle();
        // The shop entry on tab 2 of the main screen starts shop creation for a result. The
        // captured intent builds that screen and later carries its result back.
        main.fragments.get(2).getView().findViewById(R.id.tv_mine_shop).performClick();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        BuildShopActivity a = Robolectric.buildActivity(BuildShopActivity.class, asked).setup().get();
        Harness.settle();
        a.binding.head.performClick();
        ShopSupport.popup().getContentView().findViewById(R.id.photo).performClick();
        ShopSupport.answerGallery(a, 1);
        // One gallery image for the logo. headImage is then the uploaded URL, whose file the
        // backend must hold, as checked below.
        ShopSupport.until(() -> a.headImage != null);
        a.binding.shopName.setText("小面馆");
        a.binding.shopAddress.performClick();
        // Taps row 0 three times, once for each successive pick of the address picker.
        for (int i = 0; i < 3; i++) ShopSupport.tapRow(a.addressPicker.list, 0, 0);
        a.binding.shopIndustry.performClick();
        // Second child industry row. Its second-level name must land in shoptypetwoname.
        ShopSupport.tapRow(a.industryPicker.childList, 1, 0);
        a.binding.userDetailAddress.setText("长安街1号");
        a.binding.submitShop.performClick();
        Harness.settle();

        Map<String, Object> shop = b.db.find("shops", "shopname", "小面馆");
        assertEquals("快餐小吃", shop.get("shoptypetwoname"));
        assertEquals(a.headImage, shop.get("shoplogo"));
        // replaceFirst cuts everything up to and including /oss/, leaving the stored file name.
        assertTrue(b.file(a.headImage.replaceFirst(".*/oss/", "")) != null);
        // Opening a shop sets the user's tid to 1 and the local business flag.
        assertEquals("1", b.db.find("users", "phone", "13800000011").get("tid"));
        assertTrue(SharePreferenceManager.getInstance().isBusiness());
        assertTrue(a.isFinishing());
        // Hands the build screen's result back by hand. After it, tab 2 must hold a visible
        // BusinessMineFragment.
        shadowOf(main).receiveResult(asked, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        Harness.settle();
        assertTrue(main.fragments.get(2) instanceof BusinessMineFragment && main.fragments.get(2).isVisible());
    }

    @Test
    public void manageShopsLoadMoreDeleteOpen() throws InterruptedException {
        for (int i = 0; i < 21; i++) ShopSupport.shop(b, me.getId(), "店" + i, "0");
        // A shop owned by uid 999. The counts of 20 and 21 below show it is never listed.
        ShopSupport.shop(b, 999, "别人的店", "0");
        ShopMangerActivity a = Robolectric.buildActivity(ShopMangerActivity.class).setup().get();
        Harness.settle();
        assertEquals(20, a.shopAdapter.getData().size());
        ShopSupport.layoutAll(a.binding.shopRecycler);
        // After every row is laid out, the adapter holds all 21, so the second page was loaded.
        assertEquals(21, a.shopAdapter.getData().size());

        a.binding.tvShopManager.performClick();
        // In manage mode, taps select rows 0 and 1. After confirming, the list drops from 21 to 19
        // and the table from 22 to 20.
        ShopSupport.tapRow(a.binding.shopRecycler, 0, 0);
        ShopSupport.tapRow(a.binding.shopRecycler, 1, 0);
        a.binding.btnDelete.performClick();
        a.deleteDialog.dialog.findViewById(R.id.confirm).performClick();
        Harness.settle();
        assertEquals(19, a.shopAdapter.getData().size());
        assertEquals(20, b.db.table("shops").size());

        Thread.sleep(350); // the manage toggle ignores a second tap within 300 ms
        // A second tap leaves manage mode, so tapping a row now opens that shop instead of
        // selecting it.
        a.binding.tvShopManager.performClick();
        ShopSupport.tapRow(a.binding.shopRecycler, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonShopActivity.class.getName(), next.getComponent().getClassName());
        // The shop passed on is the one at row 0, matched by id.
        assertEquals(a.shopAdapter.getData().get(0).getId(), ((GroupIndustryChildBean.ShopBean) next.getSerializableExtra("shop")).getId());
    }

    @Test
    public void myShopTakeOffAndPutOnSale() {
        Map<String, Object> shop = ShopSupport.shop(b, me.getId(), "小店", "0");
        // One good, on sale with state "0", in the user's own shop.
        Map<String, Object> good = ShopSupport.good(b, shop, "牛肉面", "0", "18.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonShopActivity.class)
                .putExtra("shop", ShopSupport.bean(shop, GroupIndustryChildBean.ShopBean.class));
        PersonShopActivity a = Robolectric.buildActivity(PersonShopActivity.class, intent).setup().get();
        Harness.settle();
        assertEquals("牛肉面", a.adapter.getData().get(0).getName());

        ShopSupport.tapRow(a.binding.goodRecycler, 0, R.id.delete_shop_good);
        // The take-off button only opens a confirm dialog. The state stays "0" until confirm is
        // pressed.
        assertTrue(a.confirmDialog.dialog.isShowing());
        assertEquals("0", good.get("state"));
        a.confirmDialog.dialog.findViewById(R.id.confirm).performClick();
        Harness.settle();
        // Confirming sets state "1", and after layout the same row's button shows the put-on-sale
        // label.
        assertEquals("1", good.get("state"));
        ShopSupport.layoutAll(a.binding.goodRecycler);
        assertEquals("上架", ((TextView) a.binding.goodRecycler.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.delete_shop_good)).getText().toString());

        // Putting the good back on sale needs no dialog: one tap and a settle restore state "0".
        ShopSupport.tapRow(a.binding.goodRecycler, 0, R.id.delete_shop_good);
        Harness.settle();
        assertEquals("0", good.get("state"));
    }

    /** Types name, price and stock into param row i of the list. */
    private static void param(RecyclerView list, int i, String name, String price, String sums) {
        // Laying out all rows first means findViewHolderForAdapterPosition returns a holder for
        // row i instead of null.
        ShopSupport.layoutAll(list);
        View row = list.findViewHolderForAdapterPosition(i).itemView;
        ((EditText) row.findViewById(R.id.et_name)).setText(name);
        ((EditText) row.findViewById(R.id.et_price)).setText(price);
        ((EditText) row.findViewById(R.id.et_balance)).setText(sums);
    }

    @Test
    public void addGoodWithImagesParamsFreight() throws Exception {
        Map<String, Object> shop = ShopSupport.shop(b, me.getId(), "小店", "0");
        // Type 1 with a shopId opens the form for a new good in that shop.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopAddGoodActivity.class)
                .putExtra("type", 1).putExtra("shopId", (int) shop.get("id"));
        ShopAddGoodActivity a = Robolectric.buildActivity(ShopAddGoodActivity.class, intent).setup().get();
        a.binding.etGoodName.setText("牛肉面");
        a.binding.etFreightPrice.setText("6");
        a.imgFooter.performClick();
        ShopSupport.popup().getContentView().findViewById(R.id.photo).performClick();
        ShopSupport.answerGallery(a, 3);
        ShopSupport.until(() -> a.imgPaths.size() == 3);
        ShopSupport.tapRow(a.binding.goodImgRecycler, 2, R.id.iv_clear);
        // Three gallery images are picked, then the clear button on the third row removes one,
        // leaving two.
        assertEquals(2, a.imgAdapter.getData().size());
        a.findViewById(R.id.iv_good_detail).performClick();
        ShopSupport.popup().getContentView().findViewById(R.id.photo).performClick();
        ShopSupport.answerGallery(a, 1);
        ShopSupport.until(() -> a.detailPaths.size() == 1);
        param(a.binding.paramRecycler, 0, "大碗", "22", "50");
        // The footer adds a second param row, filled below as row 1.
        a.findViewById(R.id.good_param_foot).performClick();
        param(a.binding.paramRecycler, 1, "小碗", "18.5", "30");
        a.binding.submitGood.performClick();
        Harness.settle();

        Map<String, Object> good = b.db.find("products", "name", "牛肉面");
        // imginfo is the remaining image paths joined by commas, and info is the one detail image.
        assertEquals(String.join(",", a.imgPaths), good.get("imginfo"));
        assertEquals(a.detailPaths.get(0), good.get("info"));
        assertEquals("6.00", good.get("sendprice"));
        // Freight 6 is stored as "6.00". The price is "18.50", the value typed in param row 1,
        // written with two decimals.
        assertEquals("18.50", good.get("price"));
        assertEquals(2, ((List<?>) good.get("param")).size());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void editGoodAndAgentPrices() {
        Map<String, Object> shop = ShopSupport.shop(b, me.getId(), "小店", "0");
        // The extra price gives the good a second param row, which row 1 below edits.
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
        // The second param's name is replaced in place in the stored param list.
        assertEquals("特大碗", ((Map<?, ?>) ((List<?>) good.get("param")).get(1)).get("name"));
        assertTrue(a.isFinishing());

        // An agent shop (last argument "1"). Its good is edited on the agent screen, where only
        // param row 0's price is typed, and 120 is stored as "120.00".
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

    /** The class name of the activity started next. */
    private static String next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so repeated calls see each started
        // screen once, in order.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void shopSettingsLogoNameIndustryAddress() throws Exception {
        Map<String, Object> shop = ShopSupport.shop(b, me.getId(), "小店", "0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopSettingActivity.class)
                .putExtra("shop", ShopSupport.bean(shop, GroupIndustryChildBean.ShopBean.class));
        ShopSettingActivity a = Robolectric.buildActivity(ShopSettingActivity.class, intent).setup().get();
        a.binding.shopAvatar.performClick();
        ShopSupport.popup().getContentView().findViewById(R.id.photo).performClick();
        ShopSupport.answerGallery(a, 1);
        // Waits until logoUrl points into the backend's /oss/ files, meaning the upload finished.
        ShopSupport.until(() -> a.logoUrl.contains("/oss/"));
        a.binding.shopName.setText("大店");
        a.binding.lineIndustry.performClick();
        Harness.settle();
        // Fourth child industry row. Its name must end up in shoptypetwoname on save.
        ShopSupport.tapRow(a.industryPicker.childList, 3, 0);

        a.binding.shopAddress.performClick();
        // The address is edited on a screen started for a result. The test builds that screen from
        // the captured intent, picks rows 1, 0, 0 and passes its result intent back as RESULT_OK.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        ChangeShopAddressActivity c = Robolectric.buildActivity(ChangeShopAddressActivity.class, asked).setup().get();
        c.binding.shopAddress.performClick();
        for (int i = 0; i < 3; i++) ShopSupport.tapRow(c.addressPicker.list, i == 0 ? 1 : 0, 0);
        c.binding.shopDetailAddress.setText("二号楼");
        c.binding.submitAddress.performClick();
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, shadowOf(c).getResultIntent());

        a.binding.saveShop.performClick();
        Harness.settle();
        assertEquals("大店", shop.get("shopname"));
        assertEquals(a.logoUrl, shop.get("shoplogo"));
        assertEquals("超市便利", shop.get("shoptypetwoname"));
        assertEquals("二号楼", shop.get("addressinfo"));
        // The stored address equals the text the address screen shows.
        assertEquals(c.binding.shopAddress.getText().toString(), shop.get("address"));
        // The settings screen returns the updated shop bean, under "shop", as its result.
        assertEquals("大店", ((GroupIndustryChildBean.ShopBean) shadowOf(a).getResultIntent().getSerializableExtra("shop")).getShopname());
    }

    @Test
    public void browseShopSearchCartChat() {
        Map<String, Object> shop = ShopSupport.shop(b, 999, "面馆", "0");
        for (int i = 0; i < 20; i++) ShopSupport.good(b, shop, "面" + i, "0", "10.00");
        ShopSupport.good(b, shop, "米饭", "0", "2.00", "3.00");
        // A good in state "1" is off sale. With 21 goods on sale, the final count of 21 shows it
        // is left out.
        ShopSupport.good(b, shop, "下架粥", "1", "5.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class)
                .putExtra("shopId", String.valueOf(shop.get("id"))).putExtra("groupId", "g1");
        ShopActivity a = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        Harness.settle();
        assertEquals("面馆", a.binding.shopName.getText().toString());
        assertEquals(20, a.goodAdapter.getData().size());
        ShopSupport.layoutAll(a.binding.goodRecycler);
        assertEquals(21, a.goodAdapter.getData().size());

        a.binding.etSearch.setText("米");
        // The search runs on the keyboard's search action and keeps only the one good whose name
        // holds the term.
        a.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Harness.settle();
        assertEquals(1, a.goodAdapter.getData().size());
        ShopSupport.tapRow(a.binding.goodRecycler, 0, R.id.add_shop_car);
        Harness.settle();
        // One tap on the plus button before confirming gives the cart line counts "2".
        a.paramPopup.popup.getContentView().findViewById(R.id.add_num).performClick();
        a.paramPopup.confirmButton.performClick();
        Harness.settle();
        Map<String, Object> line = b.db.table("cart").get(0);
        assertEquals("米饭", line.get("productsname"));
        assertEquals("2", line.get("counts"));
        // The cart line carries the intent's groupId g1 as teamnumber.
        assertEquals("g1", line.get("teamnumber"));

        a.binding.tvMsg.performClick();
        assertEquals(ChatActivity.class.getName(), next(a));
        // The conversation id is h followed by the owner's uid 999. Its ext field carries the shop
        // name.
        assertTrue(EMClient.getInstance().chatManager().getConversation("h999").getExtField().contains("面馆"));
    }

    @Test
    public void goodDetailCartBuyReviews() {
        Map<String, Object> shop = ShopSupport.shop(b, 999, "面馆", "0");
        // A good with prices 22.00 and 18.00. The page shows 18.00 and the cart line gets 18.00.
        Map<String, Object> good = ShopSupport.good(b, shop, "牛肉面", "0", "22.00", "18.00");
        b.db.insert("comments", "prosid", String.valueOf(good.get("id")), "uname", "甲", "uimg", "", "score", "5", "doc", "好吃", "imgs", "", "addtime", "2026-01-01");
        b.db.insert("comments", "prosid", String.valueOf(good.get("id")), "uname", "乙", "uimg", "", "score", "2", "doc", "一般", "imgs", "", "addtime", "2026-01-02");
        ShopSupport.task(4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class)
                .putExtra("goodId", (int) good.get("id")).putExtra("groupId", "g1");
        GoodDetailActivity a = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        Harness.settle();
        assertEquals("牛肉面", a.binding.goodName.getText().toString());
        assertEquals("18.00", a.binding.goodPrice.getText().toString());
        // The review count in the label matches the two inserted comment rows.
        assertEquals("商品评价(2)", a.binding.goodPriseNum.getText().toString());
        assertEquals("面馆", a.shop.getShopname());

        a.binding.addShopCar.performClick();
        a.specPopup.confirmButton.performClick();
        Harness.settle();
        assertEquals("18.00", b.db.table("cart").get(0).get("price"));
        a.binding.buyNow.performClick();
        a.specPopup.confirmButton.performClick();
        // Each button starts one screen, and next pops it, so each assert sees only that button's
        // start.
        assertEquals(MakeOrderActivity.class.getName(), next(a));
        a.binding.toCart.performClick();
        assertEquals(ShopCarActivity.class.getName(), next(a));
        a.binding.backHome.performClick();
        assertEquals(MainActivity.class.getName(), next(a));
        a.binding.allPrise.performClick();
        assertEquals(GoodPriseActivity.class.getName(), next(a));
        a.binding.tvMsg.performClick();
        assertEquals(ChatActivity.class.getName(), next(a));
    }

    @Test
    public void bannerImageOpensPreview() throws Exception {
        Map<String, Object> good = ShopSupport.good(b, ShopSupport.shop(b, 999, "面馆", "0"), "牛肉面", "0", "9.00");
        // Two uploaded images make a banner of two pages.
        good.put("imginfo", ShopSupport.upload(b, "g1.png") + "," + ShopSupport.upload(b, "g2.png"));
        ShopSupport.task(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("goodId", (int) good.get("id"));
        GoodDetailActivity a = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        Harness.settle();
        // The banner's first child is its ViewPager. Moving to item 1 without animation and
        // clicking the last child opens the preview at position 1.
        ViewPager pager = (ViewPager) a.binding.banner.getChildAt(0);
        pager.setCurrentItem(1, false);
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(1, preview.getIntExtra("position", -1));
        PreviewActivity p = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        // The preview gets both images and opens on the second. The test then waits until that
        // page's loading view is gone.
        assertEquals(2, p.fragments.size());
        assertEquals(1, p.viewPager.getCurrentItem());
        ShopSupport.until(() -> p.fragments.get(1).binding.loading.getVisibility() == View.GONE);
    }

    @Test
    public void reviewsByGradeWithCartBuyChat() {
        Map<String, Object> shop = ShopSupport.shop(b, 999, "面馆", "0");
        Map<String, Object> good = ShopSupport.good(b, shop, "牛肉面", "0", "18.00");
        // Six scores: 5, 4 and 5 count as good (3), 3 as middle (1), and 1 and 2 as poor (2), as
        // the tab labels assert.
        for (String score : new String[]{"5", "4", "5", "3", "1", "2"}) {
            b.db.insert("comments", "prosid", String.valueOf(good.get("id")), "uname", "甲", "uimg", "", "score", score,
                    "doc", "评" + score, "imgs", "x.png,y.png", "addtime", "2026-01-01");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodPriseActivity.class)
                .putExtra("goodId", (int) good.get("id")).putExtra("groupId", "g1")
                .putExtra("shop", ShopSupport.bean(shop, GroupIndustryChildBean.ShopBean.class))
                .putExtra("good", ShopSupport.bean(good, DetailGoodBean.class));
        GoodPriseActivity a = Robolectric.buildActivity(GoodPriseActivity.class, intent).setup().get();
        Harness.settle();
        assertEquals(6, a.adapter.getData().size());
        assertEquals("好评(3)", a.binding.prise0.getText().toString());
        assertEquals("中评(1)", a.binding.prise1.getText().toString());
        assertEquals("差评(2)", a.binding.prise2.getText().toString());
        a.binding.prise2.performClick();
        Harness.settle();
        // The poor tab lists its two reviews with the score 2 one first.
        assertEquals(2, a.adapter.getData().size());
        assertEquals("评2", a.adapter.getData().get(0).getDoc());
        ShopSupport.layoutAll(a.binding.goodPriseRecycler);
        // Tapping image 1 of the first review's image row opens the preview at position 1.
        ShopSupport.tapRow(a.binding.goodPriseRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_recycle), 1, 0);
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("position", -1));

        a.binding.addShopCar.performClick();
        a.shopCartPopup.confirmButton.performClick();
        Harness.settle();
        // Confirming the popup adds one cart line. Buy now with the same popup starts the order
        // screen instead.
        assertEquals(1, b.db.table("cart").size());
        a.binding.buyNow.performClick();
        a.shopCartPopup.confirmButton.performClick();
        assertEquals(MakeOrderActivity.class.getName(), next(a));
        a.binding.tvMsg.performClick();
        assertEquals(ChatActivity.class.getName(), next(a));
    }

    @Test
    public void shopsByIndustryInGroup() {
        Map<String, Object> top = b.db.insert("industries", "pid", "0", "title", "餐饮美食");
        String pid = String.valueOf(top.get("id"));
        Map<String, Object> noodles = b.db.insert("industries", "pid", pid, "title", "面食");
        Map<String, Object> tea = b.db.insert("industries", "pid", pid, "title", "茶饮");
        b.db.insert("industries", "pid", pid, "title", "烧烤");
        Map<String, Object> team = b.db.insert("teams", "teamnumber", "g1", "teamname", "群");
        // Shop industries in insert order. Only shops 0 to 2 join team g1, so one tea shop and two
        // noodle shops are listed.
        Map<?, ?>[] industries = {noodles, noodles, tea, noodles};
        for (int i = 0; i < 4; i++) {
            Map<String, Object> shop = ShopSupport.shop(b, 900 + i, "店" + i, "0");
            shop.put("shoptypeone", pid);
            shop.put("shoptypetwo", String.valueOf(industries[i].get("id")));
            if (i < 3) b.db.insert("teammembers", "teamid", String.valueOf(team.get("id")), "shopid", String.valueOf(shop.get("id")));
        }
        IndustryBean industry = new IndustryBean();
        industry.setId((int) top.get("id"));
        industry.setTitle("餐饮美食");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndustryActivity.class)
                .putExtra("groupId", "g1").putExtra("industry", industry);
        IndustryActivity a = Robolectric.buildActivity(IndustryActivity.class, intent).setup().get();
        Harness.settle();
        // Three tabs, one for each child industry, including the one without shops.
        assertEquals(3, a.industryAdapter.getCount());
        // Five rows: a header and 店0, 店1 under noodles, then a header and 店2 under tea. The
        // industry without shops and the non-member shop 3 add none.
        assertEquals(5, a.shopAdapter.getData().size());
        GridLayoutManager grid = (GridLayoutManager) a.binding.shopRecycler.getLayoutManager();
        // A header row spans the full grid width, while a shop row takes one span.
        assertEquals(grid.getSpanCount(), grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));

        // Row 4 is 店2, the last row in that order, and tapping it opens its shop page with its id
        // as a String.
        ShopSupport.tapRow(a.binding.shopRecycler, 4, 0);
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("店2", b.db.find("shops", "id", shop.getStringExtra("shopId")).get("shopname"));
    }
}
