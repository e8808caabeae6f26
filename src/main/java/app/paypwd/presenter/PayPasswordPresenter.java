/*
 * Presenter for PayPasswordView whose model, from createModel, is a PayPasswordApiImpl; the
 * callbacks in this package report through it.
 */
package app.paypwd.presenter;

import app.paypwd.api.PayPasswordView;
import app.paypwd.network.PayPasswordApiImpl;
import mvp.BaseModel;
import mvp.BasePresenter;

public class PayPasswordPresenter extends BasePresenter<PayPasswordView> {

    @Override
    public BaseModel createModel() {
        return new PayPasswordApiImpl();
    }

}
