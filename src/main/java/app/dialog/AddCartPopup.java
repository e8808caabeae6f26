/*
 * Builds and runs a bottom popup where the user picks a product parameter, sets a quantity, and
 * then either adds to cart or buys now. bindGood must run before showAt, because showAt will not
 * open without a product that has at least one parameter. Selection state lives in selectedParam
 * and quantity: ParamTagAdapter reads selectedParam to draw the checked tag, and
 * StockClickListener writes it when a tag is tapped. Opening dims the activity window to 0.5, and
 * AddCartDismissListener restores it on every dismissal. Each confirm button first closes the
 * popup, then reports the quantity and parameter index to AddCartCallback.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.DetailGoodBean;

import java.util.Locale;
import java.util.Objects;

import com.quanevik.qzbt.utils.GlideRequests;
import common.util.AppUtils;

public class AddCartPopup implements View.OnClickListener {
    public final Activity activity;
    public final ImageView goodImage;
    public final TextView goodName;
    public final TextView priceText;
    public final TextView balanceText;
    public final View confirmButton;
    public final View hintView;
    public final View twoButtonLayout;
    public final PopupWindow popup;
    /**
     * 商品数量
     */
    public final TextView quantityText;
    public final LinearLayout quantityLayout;
    /**
     * 商品参数
     */
    public final RecyclerView paramList;
    /**
     * Set by bindGood; showAt checks this and its parameter list before opening.
     */
    public DetailGoodBean good;
    /**
     * Holds the good's parameter list; its item positions are the indexes stored in selectedParam.
     */
    public com.chad.library.adapter.base.BaseQuickAdapter<DetailGoodBean.ParamBean, com.chad.library.adapter.base.BaseViewHolder> paramAdapter;
    /**
     * May stay null; the confirm buttons then only close the popup and report nothing.
     */
    public AddCartCallback callback;
    /**
     * Never drops below 1: reduce only decrements while above 1, and reset sets it back to 1.
     */
    public int quantity = 1;
    /**
     * 选中的商品属性
     */
    public int selectedParam = -1;
    /**
     * 立即购买
     */
    public boolean buyNow;

    public AddCartPopup(Activity activity) {
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.add_cart_pop, null);
        contentView.findViewById(R.id.reduce_num).setOnClickListener(this);
        contentView.findViewById(R.id.add_num).setOnClickListener(this);
        TextView addShopCarText = contentView.findViewById(R.id.add_shop_car);
        addShopCarText.setOnClickListener(this);
        contentView.findViewById(R.id.buy_now).setOnClickListener(this);
        this.confirmButton = contentView.findViewById(R.id.btn_sure);
        this.twoButtonLayout = contentView.findViewById(R.id.two_btn);

        this.confirmButton.setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);

        this.goodImage = (ImageView) contentView.findViewById(R.id.good_img);
        this.quantityText = (TextView) contentView.findViewById(R.id.good_num);
        this.goodName = (TextView) contentView.findViewById(R.id.tv_good_name);
        this.priceText = (TextView) contentView.findViewById(R.id.tv_good_price);
        this.balanceText = (TextView) contentView.findViewById(R.id.balance);
        this.paramList = (RecyclerView) contentView.findViewById(R.id.listview);

        // The adapter gets this popup so that, while binding, it can compare each item's index
        // with selectedParam.
        this.paramAdapter = new ParamTagAdapter(this, R.layout.item_good_param_tag);
        this.paramList.setAdapter(this.paramAdapter);
        // Tag taps go through StockClickListener, which rejects zero or unparsable stock before
        // changing selectedParam.
        this.paramAdapter.setOnItemClickListener(new StockClickListener(this));
        this.quantityLayout = (LinearLayout) contentView.findViewById(R.id.line_num);
        this.hintView = contentView.findViewById(R.id.textView5);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        this.popup = new PopupWindow(contentView, -1, -2);
        // 设置点PopupWindow外屏幕其它地方消失
        this.popup.setOutsideTouchable(true);
        // The background is fully transparent, so nothing extra is drawn around the content.
        this.popup.setBackgroundDrawable(new ColorDrawable(0));
        //控制PopupWindow是否可以获得焦点
        this.popup.setFocusable(true);
        // Every dismissal resets the window alpha, whether it comes from an outside touch, the
        // back key, cancel or a confirm button.
        this.popup.setOnDismissListener(new AddCartDismissListener(this));
    }

    /**
     * 重置窗口状态回复到初始值
     */
    public void reset() {
        // Dismissing here also fires the dismiss listener, so the window alpha goes back to 1.0.
        if (this.popup.isShowing()) {
            this.popup.dismiss();
        }

        // Only the quantity is reset; selectedParam keeps its value until bindGood sets it again.
        this.quantity = 1;
        this.quantityText.setText(String.format(Locale.CHINA, "%d", 1));
    }

    /**
     * 是否隐藏购买按钮
     *
     * @param hide 是否隐藏购买按钮
     */
    public void hideBottomBars(boolean hide) {
        // Passing false changes nothing, so views hidden by an earlier call stay hidden.
        if (hide) {
            this.hintView.setVisibility(View.GONE);
            this.twoButtonLayout.setVisibility(View.GONE);
            this.confirmButton.setVisibility(View.GONE);
            this.quantityLayout.setVisibility(View.GONE);
        }
    }

    public final void setWindowAlpha(float alpha) {
        // The alpha applies to the whole activity window, so 0.5 dims everything behind the popup
        // and 1.0 clears the dimming.
        WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
        lp.alpha = alpha;
        this.activity.getWindow().setAttributes(lp);
    }

    /**
     * 设置商品数据
     */
    public void bindGood(DetailGoodBean good) {
        this.good = good;

        // Guards the Glide call, which needs a non-null activity to tie the image load to.
        Objects.requireNonNull(this.activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        ((GlideRequests) com.bumptech.glide.Glide.with(this.activity))
                .load(good.getImg())
                .placeholder(R.drawable.default_img)
                .centerCrop().into(this.goodImage);

        this.goodName.setText(good.getName());
        // Preselects the first parameter, which matches the price and stock shown below from item
        // 0.
        this.selectedParam = 0;
        // Runs before the empty check, so an empty parameter list still replaces the previous
        // good's tags.
        this.paramAdapter.setNewData(good.getParam());
        // With no parameters, price and stock keep their previous text, and showAt will then
        // refuse to open.
        if (good.getParam() == null || good.getParam().isEmpty()) {
            return;
        }
        this.priceText.setText(good.getParam().get(0).getPrice());
        // Reads stock through the adapter, which now holds the same list as good.getParam().
        this.balanceText.setText(String.format("库存%s", this.paramAdapter.getItem(0).getSums()));
    }

    /**
     * 显示窗口
     *
     * @param parent 容器
     */
    public void showAt(View parent) {
        // Uses the same condition under which bindGood skipped price and stock, so the popup never
        // opens without at least one parameter.
        if (this.good == null || this.good.getParam() == null || this.good.getParam().isEmpty()) {
            AppUtils.showToast("商品信息错误");
            return;
        }
        // Only the first call while hidden shows the popup and dims the window; later calls while
        // it is showing do nothing.
        if (this.popup != null && !this.popup.isShowing()) {
            this.popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            this.setWindowAlpha(0.5F);
        }
    }

    /**
     * 设置两个按钮模式
     *
     * @param isTwoButton 是否两个按钮模式
     */
    public void setTwoButtonMode(boolean isTwoButton) {
        // INVISIBLE rather than GONE keeps the hidden button's space in the layout.
        if (isTwoButton) {
            this.confirmButton.setVisibility(View.INVISIBLE);
            this.twoButtonLayout.setVisibility(View.VISIBLE);
        } else {
            this.confirmButton.setVisibility(View.VISIBLE);
            this.twoButtonLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Any id not listed throws IllegalStateException, so every view wired to this listener
        // needs a case here.
        switch (v.getId()) {
            case R.id.cancel:
                this.popup.dismiss();
                return;
            case R.id.add_num:
                // This method places no upper limit on the count.
                ++this.quantity;
                this.quantityText.setText(String.format(Locale.CHINA, "%d", this.quantity));
                return;
            case R.id.reduce_num:
                // Example: at 2 a tap gives 1; at 1 the tap is ignored.
                if (this.quantity > 1) {
                    --this.quantity;
                    this.quantityText.setText(String.format(Locale.CHINA, "%d", this.quantity));
                }
                return;
            case R.id.btn_sure:
                // -1 means no parameter is chosen; it holds only before bindGood runs, since
                // bindGood sets 0 and tag taps set a valid index.
                if (this.selectedParam == -1) {
                    AppUtils.showToast("请选择商品参数");
                    return;
                }
                // Dismissing before the callback means the window alpha is already back to 1.0
                // when the callback runs.
                this.popup.dismiss();
                if (callback != null) {
                    // In single-button mode, the buyNow flag decides which callback the confirm
                    // button reports to.
                    if (buyNow) {
                        this.callback.onBuyNow(quantity, this.selectedParam);
                    } else {
                        this.callback.onAddToCart(quantity, this.selectedParam);
                    }
                }
                return;
            // The buttons in the two-button layout always call their own callback and ignore
            // buyNow.
            case R.id.add_shop_car:
                if (this.selectedParam == -1) {
                    AppUtils.showToast("请选择商品参数");
                    return;
                }
                this.popup.dismiss();
                if (callback != null) {
                    this.callback.onAddToCart(quantity, this.selectedParam);
                }
                return;
            case R.id.buy_now:
                if (this.selectedParam == -1) {
                    AppUtils.showToast("请选择商品参数");
                    return;
                }
                this.popup.dismiss();
                if (callback != null) {
                    this.callback.onBuyNow(quantity, this.selectedParam);
                }
                return;
            default:
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    public interface AddCartCallback {
        void onBuyNow(int quantity, int selectedParam);

        void onAddToCart(int quantity, int selectedParam);
    }
}
