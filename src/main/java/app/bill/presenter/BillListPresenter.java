package app.bill.presenter;

import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.BillBean;

import app.misc.AuthCallback;
import app.billing.BillApi;
import app.client.core.module.user.bill.contract.BillListView;
import app.billing.impl.BillRepository;
import mvp.BaseModel;
import mvp.BasePresenter;

/**
 * Loads bills page by page and hands the view either month-grouped data or an error message.
 */
public class BillListPresenter extends BasePresenter<BillListView> {
    @Override
    public BaseModel createModel() {
        // Must return a BillApi, since loadBills casts model to it.
        return new BillRepository();
    }

    public void loadBills(int page) {
        Request request = ((BillApi) model).fetchBills(page);
        // the presenter is the request's tag
        request.b = this;
        request.b(new AuthCallback<BaseListResopone<BillBean>>() {
            @Override
            public void c(d.k.a.g.a_2<BaseListResopone<BillBean>> response) {
                super.c(response);
                viewRef.get().showError(getErrorMessage(response.b));
            }

            @Override
            public void d(d.k.a.g.a_2<BaseListResopone<BillBean>> response) {
                super.d(response);
                // A received response still counts as failed unless its error field passes
                // isSuccessCode; then getMsg is shown.
                if (isSuccessCode(response.a.getError())) {
                    viewRef.get().showBills(((BillApi) model).groupByMonth(response.a.getData(), page));
                } else {
                    viewRef.get().showError(response.a.getMsg());
                }
            }
        });
    }
}
