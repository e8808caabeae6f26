package app.login;

import mvp.BasePresenter;

public final class PresenterMessageRunnable implements Runnable {

    public final PresenterHolder presenterHolder;

    public final String message;

    public PresenterMessageRunnable(PresenterHolder presenterHolder, String message) {
        this.presenterHolder = presenterHolder;
        this.message = message;
    }

    @Override
    public final void run() {
        presenterHolder.presenter.hideLoading();
        BasePresenter presenter = presenterHolder.presenter;
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }
}
