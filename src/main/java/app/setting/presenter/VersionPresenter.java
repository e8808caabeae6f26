/*
 * Presenter for VersionView whose model, from createModel, is a VersionApiImpl; the settings
 * callbacks and PushSettingTask report through it.
 */
package app.setting.presenter;

import app.version.api.VersionView;
import app.version.network.VersionApiImpl;
import mvp.BaseModel;
import mvp.BasePresenter;

public class VersionPresenter extends BasePresenter<VersionView> {

    @Override
    public BaseModel createModel() {
        return new VersionApiImpl();
    }

}
