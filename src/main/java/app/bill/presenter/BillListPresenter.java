/*
 * Loads one page of bills through the model and hands the view either the bills grouped by month
 * or an error message. loadBills builds the request, tags it and runs it with an AuthCallback.
 * Each callback branch checks that the view is still attached before using it.
 */
package app.bill.presenter;

import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.BillBean;

import app.misc.AuthCallback;
import app.billing.BillApi;
import app.billing.BillView;
import app.billing.impl.BillRepository;
import mvp.BaseModel;
import mvp.BasePresenter;

public class BillListPresenter extends BasePresenter<BillView> {
    @Override
    public BaseModel createModel() {
        // loadBills casts this model to BillApi, so the repository returned here must implement
        // that interface.
        return new BillRepository();
    }

    public void loadBills(int page) {
        Request request = ((BillApi) model).createBillRequest(page);
        // the presenter is the request's tag
        request.tag(this);
        request.execute(new AuthCallback<BaseListResopone<BillBean>>() {
            @Override
            public void onError(com.lzy.okgo.model.Response<BaseListResopone<BillBean>> response) {
                // The AuthCallback handling runs first; only then is the view told about the
                // failure.
                super.onError(response);
                if (getView() != null) {
                    viewRef.get().showError(getErrorMessage(response.getException()));
                }
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseListResopone<BillBean>> response) {
                super.onSuccess(response);
                // A reply that arrives but carries a non-success error code shows the server's msg
                // instead of data.
                if (isSuccessCode(response.body().getError())) {
                    if (getView() != null) {
                        // The page number goes to groupByMonth along with the returned data.
                        viewRef.get().showBills(((BillApi) model).groupByMonth(response.body().getData(), page));
                    }
                } else {
                    if (getView() != null) {
                        viewRef.get().showError(response.body().getMsg());
                    }
                }
            }
        });
    }
}
