/*
 * Binds a mixed RecyclerView list of month header rows and individual bill rows. Type 0 items are
 * cast to BillMonthBean and show the month with its spending and income totals. Type 1 items are
 * cast to BillBean and show a payment channel label and icon, a signed amount and a time. Both
 * size spans are created once in the constructor and reused by every bill row.
 */
package adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.BillBean;
import com.quanevik.qzbt.bean.BillMonthBean;

import common.util.StringUtils;

import java.util.List;

public class BillAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Amount text size: 18dp converted to pixels once from the application context. The leading
     * sign gets a copy of this size.
     */
    public final AbsoluteSizeSpan titleSpan;
    public final AbsoluteSizeSpan unitSpan;

    public BillAdapter(List<MultiItemEntity> data) {
        super(data);
        // convert casts by these numbers, so an entity reporting 0 must be a BillMonthBean and one
        // reporting 1 a BillBean, or the cast throws.
        addItemType(0, R.layout.item_bill_title);
        addItemType(1, R.layout.item_bill);
        titleSpan = new AbsoluteSizeSpan(AutoSizeUtils.dp2px(App.instance, 18));
        unitSpan = new AbsoluteSizeSpan(AutoSizeUtils.dp2px(App.instance, 12));
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                BillMonthBean month = (BillMonthBean) item;
                helper.setText(R.id.tv_date, month.getTime());
                helper.setText(R.id.money_out, "支出¥" + month.getOut());
                helper.setText(R.id.income, "收入¥" + month.getIncome());
                // The boolean tag tells header rows (true) from bill rows (false). Both branches
                // set it because a recycled view keeps the tag of the item it showed before.
                helper.itemView.setTag(true);

                break;
            case 1: {
                BillBean bill = (BillBean) item;
                helper.itemView.setTag(false);
                String moneyState = bill.getMoneystate();    // 0：收入 1：支出
                // 0微信 1支付宝 2余额支出 3收入分成 4成员收益分成 5店铺收入 6提现
                switch (bill.getTradeway()) {
                    // getTradeway must be non-null, since a String switch throws on null. A code
                    // outside the listed cases sets neither label nor icon, so a recycled row
                    // keeps the previous bill's values.
                    case "0":
                        helper.setText(R.id.tv_pay_type, "微信支付");
                        helper.setImageResource(R.id.ic_type, R.mipmap.ic_type_wechat);
                        break;
                    case "1":
                        helper.setText(R.id.tv_pay_type, "支付宝支付");
                        helper.setImageResource(R.id.ic_type, R.mipmap.ic_type_ali);
                        break;
                    case "2":
                        helper.setText(R.id.tv_pay_type, "余额支出");
                        helper.setImageResource(R.id.ic_type, R.mipmap.ic_type_balance);
                        break;
                    case "3":
                        helper.setText(R.id.tv_pay_type, "本群收入分成");
                        helper.setImageResource(R.id.ic_type, R.mipmap.ic_type_group);
                        break;
                    case "4":
                        helper.setText(R.id.tv_pay_type, "本群成员收益分成");
                        helper.setImageResource(R.id.ic_type, R.mipmap.ic_type_group_child);
                        break;
                    case "5":
                        helper.setText(R.id.tv_pay_type, "店铺收入");
                        helper.setImageResource(R.id.ic_type, R.mipmap.ic_type_shop);
                        break;
                    case "6":
                        helper.setText(R.id.tv_pay_type, "提现");
                        helper.setImageResource(R.id.ic_type, R.mipmap.ic_cash_out);
                        break;
                }

                SpannableString money;
                // Only "0" counts as income; every other state, not just "1", is drawn with a
                // minus sign. moneyState must be non-null because equals is called on it.
                if (moneyState.equals("0")) {
                    money = new SpannableString(StringUtils.newBuilder("+¥").append(bill.getMoney()).toString());
                } else {
                    money = new SpannableString(StringUtils.newBuilder("-¥").append(bill.getMoney()).toString());
                }
                // Spans by index for text like "-¥50": index 0 is the sign, index 1 is the ¥ sign
                // at 12dp, and index 2 up to the length (here [2,4)) is the amount at 18dp.
                money.setSpan(unitSpan, 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The sign gets a fresh span of the same size because setting titleSpan twice on
                // one SpannableString would move its range instead of adding a second one. The
                // amount below keeps the shared instance.
                money.setSpan(new AbsoluteSizeSpan(titleSpan.getSize(), titleSpan.getDip()), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                money.setSpan(titleSpan, 2, money.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.money, money);
                helper.setText(R.id.time, bill.getAddtime());
                break;
            }
        }
    }
}
