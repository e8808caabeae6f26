/*
 * Renders platform notifications by item type, with types 1 and 8 sharing one layout. Types 1, 4,
 * 6 and 8 colour up to two quoted phrases in the body text with the two shared highlight spans.
 * Type 3 shows an amount and time, and type 5 shows a shop's request to join a group with agree
 * and deny buttons or a result text depending on val6. All binding happens in convert, and types
 * without a case keep their layout as inflated.
 */
package adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.PlatformNotificationBean;
import common.util.AppUtils;

import java.util.List;

public class NotificationAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Two span objects are needed because setting one span object twice on the same Spannable only
     * moves it; the second quoted phrase needs its own instance.
     */
    public final ForegroundColorSpan firstHighlightSpan;
    public final ForegroundColorSpan secondHighlightSpan;

    public NotificationAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_type_shoping_tip);
        addItemType(2, R.layout.item_type_consume);
        addItemType(3, R.layout.item_type_advance);
        addItemType(4, R.layout.item_type_removed);
        addItemType(5, R.layout.item_group_shop_check);
        addItemType(6, R.layout.item_group_shop_check_result);
        addItemType(8, R.layout.item_type_shoping_tip);


        // Read once from the application resources and shared by both spans.
        int titleHighlightColor = App.instance.getResources().getColor(R.color.btn_blue_normal);
        firstHighlightSpan = new ForegroundColorSpan(titleHighlightColor);
        secondHighlightSpan = new ForegroundColorSpan(titleHighlightColor);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        PlatformNotificationBean bean = (PlatformNotificationBean) o;
        int itemType = bean.getItemType();
        switch (itemType) {
            case 1:
            case 8: {
                SpannableString highlightSpannableStr = new SpannableString(bean.getDoc());
                // Example: for doc 请查看“A”与“B”, the first opening mark is at index 3 and the next
                // closing mark at 5; the span covers 3 to 5, the opening mark and A, without the
                // closing mark.
                int firstUpperQuotationMarkIndex = bean.getDoc().indexOf("“");
                int firstLowerQuotationMarkIndex = bean.getDoc().indexOf("”", firstUpperQuotationMarkIndex);
                // Both indexes are checked because a missing opening mark gives -1, and indexOf
                // from -1 searches from the start and may still find a closing mark.
                if (firstUpperQuotationMarkIndex != -1 && firstLowerQuotationMarkIndex != -1) {
                    highlightSpannableStr.setSpan(firstHighlightSpan, firstUpperQuotationMarkIndex, firstLowerQuotationMarkIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The search continues from the first closing mark; in the example it finds
                    // the second opening mark at 7 and its closing mark at 9.
                    int secondUpperQuotationMarkIndex = bean.getDoc().indexOf("“", firstLowerQuotationMarkIndex);
                    int secondLowerQuotationMarkIndex = bean.getDoc().indexOf("”", secondUpperQuotationMarkIndex);
                    // If there is no second opening mark, the closing-mark search restarts from 0,
                    // so this check stops a span being built from that match.
                    if (secondUpperQuotationMarkIndex != -1 && secondLowerQuotationMarkIndex != -1) {
                        highlightSpannableStr.setSpan(secondHighlightSpan, secondUpperQuotationMarkIndex, secondLowerQuotationMarkIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                baseViewHolder.setText(R.id.tv_tip_content, highlightSpannableStr);
                baseViewHolder.setText(R.id.title, bean.getTitle());
                break;
            }
            case 2: {
                baseViewHolder.setText(R.id.shop_name, bean.getTitle());
                break;
            }
            case 3: {
                baseViewHolder.setText(R.id.tv_advance_time, bean.getAddtime());
                baseViewHolder.setText(R.id.title, bean.getTitle());
                // The doc field is shown as a yuan amount, so a doc of "50" shows "¥50".
                baseViewHolder.setText(R.id.advance_money, "¥" + bean.getDoc());
                baseViewHolder.setText(R.id.tv_advance_time, bean.getAddtime());
                baseViewHolder.setText(R.id.tv_advance_type, bean.getVal1());
                break;
            }
            // Same two-phrase highlighting as types 1 and 8, written to tv_content.
            case 4: {
                SpannableString highlightSpannableStr = new SpannableString(bean.getDoc());
                int firstUpperQuotationMarkIndex = bean.getDoc().indexOf("“");
                int firstLowerQuotationMarkIndex = bean.getDoc().indexOf("”", firstUpperQuotationMarkIndex);
                if (firstUpperQuotationMarkIndex != -1 && firstLowerQuotationMarkIndex != -1) {
                    highlightSpannableStr.setSpan(firstHighlightSpan, firstUpperQuotationMarkIndex, firstLowerQuotationMarkIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int secondUpperQuotationMarkIndex = bean.getDoc().indexOf("“", firstLowerQuotationMarkIndex);
                    int secondLowerQuotationMarkIndex = bean.getDoc().indexOf("”", secondUpperQuotationMarkIndex);
                    if (secondUpperQuotationMarkIndex != -1 && secondLowerQuotationMarkIndex != -1) {
                        highlightSpannableStr.setSpan(secondHighlightSpan, secondUpperQuotationMarkIndex, secondLowerQuotationMarkIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                baseViewHolder.setText(R.id.tv_content, highlightSpannableStr);
                baseViewHolder.setText(R.id.title, bean.getTitle());
                break;
            }
            case 5: {
                // Shop image comes from val7, with the money_color resource shown if loading
                // fails.
                AppUtils.with(baseViewHolder.itemView).load(bean.getVal7())
                        .error(R.color.money_color)
                        .into((ImageView) baseViewHolder.getView(R.id.iv_shop));
                baseViewHolder.setText(R.id.title, bean.getTitle());
                baseViewHolder.setText(R.id.tv_shop_name, bean.getVal2());
                baseViewHolder.setText(R.id.tv_industry, bean.getVal3());
                baseViewHolder.setText(R.id.tv_group_name, bean.getVal4());
                // val6 is the review state: "0" shows the agree/deny row and hides the result
                // text, while "1" and "2" hide the row and show the agreed or refused text. In
                // BaseViewHolder the setGone flag means visible. Any other value changes neither
                // view, so a reused holder keeps the previous row's visibility.
                String result = bean.getVal6();
                if ("0".equals(result)) {
                    baseViewHolder.setGone(R.id.line_check, true);
                    baseViewHolder.setGone(R.id.tv_check_result, false);
                    // Agree and deny taps go to the child-click listener.
                    baseViewHolder.addOnClickListener(R.id.tv_agree);
                    baseViewHolder.addOnClickListener(R.id.tv_deny);
                } else if ("1".equals(result)) {
                    baseViewHolder.setGone(R.id.line_check, false);
                    baseViewHolder.setGone(R.id.tv_check_result, true);
                    baseViewHolder.setText(R.id.tv_check_result, "已同意入驻");
                } else if ("2".equals(result)) {
                    baseViewHolder.setGone(R.id.line_check, false);
                    baseViewHolder.setGone(R.id.tv_check_result, true);
                    baseViewHolder.setText(R.id.tv_check_result, "已拒绝入驻");
                }
                break;
            }
            // Same two-phrase highlighting as types 1 and 8, written to tv_tip_content.
            case 6: {
                SpannableString highlightSpannableStr = new SpannableString(bean.getDoc());
                int firstUpperQuotationMarkIndex = bean.getDoc().indexOf("“");
                int firstLowerQuotationMarkIndex = bean.getDoc().indexOf("”", firstUpperQuotationMarkIndex);
                if (firstUpperQuotationMarkIndex != -1 && firstLowerQuotationMarkIndex != -1) {
                    highlightSpannableStr.setSpan(firstHighlightSpan, firstUpperQuotationMarkIndex, firstLowerQuotationMarkIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int secondUpperQuotationMarkIndex = bean.getDoc().indexOf("“", firstLowerQuotationMarkIndex);
                    int secondLowerQuotationMarkIndex = bean.getDoc().indexOf("”", secondUpperQuotationMarkIndex);
                    if (secondUpperQuotationMarkIndex != -1 && secondLowerQuotationMarkIndex != -1) {
                        highlightSpannableStr.setSpan(secondHighlightSpan, secondUpperQuotationMarkIndex, secondLowerQuotationMarkIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                baseViewHolder.setText(R.id.title, bean.getTitle());
                baseViewHolder.setText(R.id.tv_tip_content, highlightSpannableStr);
                break;
            }
            default:
                break;

        }
    }
}
