/*
 * View callbacks for the bill screen: it receives either the grouped list items or an error text.
 */
package app.billing;

import java.util.List;

import mvp.BaseView;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface BillView extends BaseView {

    void showBills(List<MultiItemEntity> beans);

    void showError(String error);
}
