/*
 * Presents GroupView with TeamUserRequestApi as its model; the callbacks in this package reach the
 * view through it.
 */
package app.group.presenter;

import app.api.request.TeamUserRequestApi;
import mvp.BaseModel;
import mvp.BasePresenter;
import app.group.contract.GroupView;

public class TeamPresenter extends BasePresenter<GroupView> {
    @Override
    public BaseModel createModel() {
        return new TeamUserRequestApi();
    }

}
