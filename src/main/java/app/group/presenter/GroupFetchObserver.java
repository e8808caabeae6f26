package app.group.presenter;

import f.a.d_2;
import f.a.g.b_2;

/**
 * Observer for fetching the chat group. Every event, including errors, is ignored.
 */
public class GroupFetchObserver implements d_2 {
    public GroupFetchObserver(TeamPresenter teamPresenter) {
    }

    @Override
    public void a(b_2 disposable) {
    }

    @Override
    public void b(Object group) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
