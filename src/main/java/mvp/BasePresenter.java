package mvp;

import java.lang.ref.WeakReference;

/**
 * Presenter base: the model is made on construction, the view is held weakly between attachView and
 * detachView.
 */
public abstract class BasePresenter<V> {

    public BaseModel model;
    public WeakReference<V> viewRef;

    public BasePresenter() {
        model = createModel();
    }

    public abstract BaseModel createModel();

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public BaseView getBaseView() {
        return (BaseView) getView();
    }

    public void hideLoading() {
        BaseView view = getBaseView();
        if (view != null) {
            view.hideLoading();
        }
    }
}
