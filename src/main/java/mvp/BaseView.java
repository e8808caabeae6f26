/*
 * BasePresenter casts its weakly held view to this type to call hideLoading.
 */
package mvp;

import android.content.Context;

/**
 * 所有页面接口的基础接口
 */
public interface BaseView {

    void showMessage(String message);

    void hideLoading();

    Context getContext();
}
