package app.billing;

import java.util.List;

import mvp.BaseView;
import d.e.a.a.a.i.a_2;

public interface BillView extends BaseView {

    /**
     * The list mixes month headers and bills, already in display order.
     */
    void showBills(List<a_2> beans);

    void showError(String error);
}
