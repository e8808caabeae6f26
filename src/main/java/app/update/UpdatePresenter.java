/*
 * Presenter for UpdateView whose model is a new UpdateModelImpl.
 */
package app.update;

import mvp.BaseModel;
import mvp.BasePresenter;

public class UpdatePresenter extends BasePresenter<UpdateView> {

    @Override public BaseModel createModel() {
        return new UpdateModelImpl();
    }
}
