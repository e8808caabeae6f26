package app.group.presenter;

import app.api.request.TeamUserRequestApi;
import mvp.BaseModel;
import mvp.BasePresenter;
import app.ui.TeamView;

/**
 * Presenter for the team screens. Its model is TeamUserRequestApi.
 */
public class TeamPresenter extends BasePresenter<TeamView> {
    @Override
    public BaseModel createModel() {
        return new TeamUserRequestApi();
    }

}
