/*
 * Handles clicks in the ShopCarFragment cart list, whose rows are shop headers (ShopCartBean) and
 * goods (CartBean.ListBean, view type 1). Clicking a goods row opens GoodDetailActivity with its
 * team number and product id. The plus and minus buttons store a direction and a position on the
 * fragment and send updateCartNum through the cart presenter, with a CartUpdateCallback handling
 * the reply. The shop and goods check boxes edit the fragment's shared selectedShopIds and
 * selectedIds collections and sync the two select-all boxes against checkedCount. They then push
 * the selection to the adapter and recompute the total price.
 */
package app.shopcar.listener;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.CartBean;
import com.quanevik.qzbt.bean.ShopCartBean;
import com.quanevik.qzbt.mvp.shop.ui.GoodDetailActivity;
import com.quanevik.qzbt.mvp.shopcar.ui.ShopCarFragment;

import app.order.presenter.CartUpdateCallback;
import app.order.presenter.CartPresenter;
import order.contract.CartApi;

public class ShopCartClickListener extends com.chad.library.adapter.base.listener.SimpleClickListener
{
    public final ShopCarFragment fragment;
    
    public ShopCartClickListener(final ShopCarFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(final com.chad.library.adapter.base.BaseQuickAdapter adapter, final View view, final int position) {
        // Only view type 1 rows are goods, and the cast on the next line relies on this check.
        if (adapter.getItemViewType(position) == 1) {
            final CartBean.ListBean bean = (CartBean.ListBean)adapter.getItem(position);
            this.fragment.startActivity(new Intent(this.fragment.getActivity(), GoodDetailActivity.class).putExtra("groupId", bean.getTeamnumber()).putExtra("goodId", Integer.valueOf(bean.getProductsid())));
        }
    }
    
    @Override
    public void onItemChildClick(final com.chad.library.adapter.base.BaseQuickAdapter adapter, final View view, final int position) {
        switch (view.getId()) {
            case R.id.add_num: {
                final com.chad.library.adapter.base.entity.MultiItemEntity item = (com.chad.library.adapter.base.entity.MultiItemEntity)this.fragment.adapter.getItem(position);
                if (item instanceof CartBean.ListBean) {
                    // Here the loading state is shown before the direction is set, while the
                    // reduce case sets it after the count check. In both cases it is shown before
                    // the request starts.
                    this.fragment.showLoading3();
                    // change type 0 increases the count, 1 decreases it
                    this.fragment.changeType = 0;
                    // changeType and position are written to the fragment and read back for the
                    // request, so a later click overwrites them.
                    this.fragment.position = position;
                    final CartPresenter presenter = this.fragment.presenter;
                    final int id = ((CartBean.ListBean)item).getId();
                    final int changeType = this.fragment.changeType;
                    final CartApi model = (CartApi)presenter.model;
                    final CartUpdateCallback callback = new CartUpdateCallback(presenter);
                    ((CartApi)model).updateCartNum(id, changeType).execute(callback);
                    break;
                }
                break;
            }
            case R.id.reduce_num: {
                final com.chad.library.adapter.base.entity.MultiItemEntity item = (com.chad.library.adapter.base.entity.MultiItemEntity)this.fragment.adapter.getItem(position);
                // A minus click is ignored when the parsed count is 1 or less, so this path never
                // asks for a count below 1. A non-numeric count throws NumberFormatException.
                if (item instanceof CartBean.ListBean && Integer.parseInt(((CartBean.ListBean)item).getCounts()) > 1) {
                    this.fragment.showLoading3();
                    this.fragment.changeType = 1;
                    this.fragment.position = position;
                    final CartPresenter presenter = this.fragment.presenter;
                    final int id = ((CartBean.ListBean)item).getId();
                    final int changeType = this.fragment.changeType;
                    final CartApi model = (CartApi)presenter.model;
                    final CartUpdateCallback callback = new CartUpdateCallback(presenter);
                    ((CartApi)model).updateCartNum(id, changeType).execute(callback);
                    break;
                }
                break;
            }
            // The shop box is not toggled here; its current state is read as the state before the
            // click. So checked means the user is deselecting the shop, and unchecked means
            // selecting it.
            case R.id.shop_check: {
                final com.chad.library.adapter.base.entity.MultiItemEntity item = (com.chad.library.adapter.base.entity.MultiItemEntity)this.fragment.adapter.getItem(position);
                if (item instanceof ShopCartBean) {
                    final CheckedTextView checkedText = (CheckedTextView)view;
                    if (checkedText.isChecked()) {
                        this.fragment.selectedShopIds.remove(((ShopCartBean)item).getShopid());
                    }
                    else if (!this.fragment.selectedShopIds.contains(((ShopCartBean)item).getShopid())) {
                        this.fragment.selectedShopIds.add(((ShopCartBean)item).getShopid());
                    }
                    // Every goods row (item type 1) with the same shop id follows the shop box. It
                    // is removed from selectedIds when deselecting and added once when selecting.
                    // Goods of other shops are skipped.
                    for (final com.chad.library.adapter.base.entity.MultiItemEntity listItem : (java.util.List<com.chad.library.adapter.base.entity.MultiItemEntity>) this.fragment.adapter.getData()) {
                        if (listItem.getItemType() == 1) {
                            final CartBean.ListBean listBean = (CartBean.ListBean)listItem;
                            if (!((CartBean.ListBean)listItem).getShopid().equals(((ShopCartBean)item).getShopid())) {
                                continue;
                            }
                            final Integer id2 = listBean.getId();
                            if (checkedText.isChecked()) {
                                this.fragment.selectedIds.remove(id2);
                            }
                            else {
                                if (this.fragment.selectedIds.contains(id2)) {
                                    continue;
                                }
                                this.fragment.selectedIds.add(id2);
                            }
                        }
                    }
                    // Select-all turns on only when the number of selected goods equals
                    // checkedCount. For example, with checkedCount 5, selecting a shop with 2
                    // goods while 3 others are already selected gives 5 and ticks both boxes. Any
                    // other count unticks them.
                    if (this.fragment.selectedIds.size() == this.fragment.checkedCount) {
                        this.fragment.allChecked = true;
                        this.fragment.binding.allCheckDelete.setChecked(true);
                        this.fragment.binding.allCheckOrder.setChecked(true);
                    }
                    else {
                        this.fragment.allChecked = false;
                        this.fragment.binding.allCheckDelete.setChecked(false);
                        this.fragment.binding.allCheckOrder.setChecked(false);
                    }
                    // Passing both collections to the adapter redraws the boxes, and the total is
                    // recomputed over the full data list.
                    this.fragment.adapter.setChecked(this.fragment.selectedShopIds, this.fragment.selectedIds);
                    this.fragment.updateTotalPrice(this.fragment.adapter.getData());
                    break;
                }
                break;
            }
            case R.id.good_check: {
                // This case acts only when the clicked view is a CheckedTextView, and a null item
                // ends it.
                if (view instanceof CheckedTextView) {
                    final CartBean.ListBean bean = (CartBean.ListBean)this.fragment.adapter.getItem(position);
                    if (bean == null) {
                        break;
                    }
                    final CheckedTextView checkedText = (CheckedTextView)view;
                    final ShopCarFragment fragment = this.fragment;
                    // Unlike the shop box, this box is toggled first, so the checks below see the
                    // new state.
                    checkedText.setChecked(!checkedText.isChecked());
                    if (!checkedText.isChecked()) {
                        fragment.allChecked = false;
                        if (!fragment.selectedIds.contains(bean.getId())) {
                            // Deselecting a good that is not in selectedIds stops here. Besides
                            // clearing allChecked, it skips the label reset, the shop rebuild and
                            // the adapter refresh.
                            break;
                        }
                        fragment.selectedIds.remove(Integer.valueOf(bean.getId()));
                        fragment.binding.allCheckDelete.setChecked(false);
                        fragment.binding.allCheckOrder.setChecked(false);
                        // Deselecting also resets both select-all labels to the all_check string
                        // as well as unticking them.
                        fragment.binding.allCheckDelete.setText((CharSequence)fragment.getString(R.string.all_check));
                        fragment.binding.allCheckOrder.setText((CharSequence)fragment.getString(R.string.all_check));
                    }
                    else {
                        if (!fragment.selectedIds.contains(bean.getId())) {
                            fragment.selectedIds.add(bean.getId());
                        }
                        // Selecting sets select-all only when the count reaches checkedCount;
                        // otherwise the select-all state is left as it was.
                        if (fragment.selectedIds.size() == fragment.checkedCount) {
                            fragment.allChecked = true;
                            fragment.binding.allCheckDelete.setChecked(true);
                            fragment.binding.allCheckOrder.setChecked(true);
                        }
                    }
                    // rebuild the selected shops from the selected goods
                    fragment.selectedShopIds.clear();
                    for (final com.chad.library.adapter.base.entity.MultiItemEntity listItem : (java.util.List<com.chad.library.adapter.base.entity.MultiItemEntity>) fragment.adapter.getData()) {
                        if (listItem instanceof CartBean.ListBean) {
                            if (!fragment.selectedIds.contains(((CartBean.ListBean)listItem).getId())) {
                                continue;
                            }
                            // A shop is added once no matter how many of its goods are selected. A
                            // shop therefore counts as selected when at least one of its goods is.
                            if (fragment.selectedShopIds.contains(((CartBean.ListBean)listItem).getShopid())) {
                                continue;
                            }
                            fragment.selectedShopIds.add(((CartBean.ListBean)listItem).getShopid());
                        }
                    }
                    fragment.adapter.setChecked(fragment.selectedShopIds, fragment.selectedIds);
                    fragment.updateTotalPrice(fragment.adapter.getData());
                    break;
                }
                break;
            }
            default:
                break;
        }
    }
}
