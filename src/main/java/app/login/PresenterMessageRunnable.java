/*
 * Runs on the UI thread to end a login attempt with a message. It hides the held presenter's
 * loading state and, only if a view is still attached, shows the given message.
 */
package app.login;

import mvp.BasePresenter;

public final class PresenterMessageRunnable implements Runnable {

    public final ImLoginCallback presenterHolder;

    public final String message;

    public PresenterMessageRunnable(ImLoginCallback presenterHolder, String message) {
        this.presenterHolder = presenterHolder;
        this.message = message;
    }

    @Override
    public final void run() {
        presenterHolder.presenter.hideLoading();
        LoginPresenter2 presenter = presenterHolder.presenter;
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }
}
