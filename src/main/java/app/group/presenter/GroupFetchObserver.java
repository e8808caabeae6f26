/*
 * Accepts a TeamPresenter but stores nothing, and every Observer callback has an empty body, so
 * subscription, items, errors and completion are all ignored.
 */
package app.group.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GroupFetchObserver implements Observer {
    public GroupFetchObserver(TeamPresenter teamPresenter) {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Object group) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
