/*
 * Adds one toast method on top of BaseView for group screens.
 */
package app.ui;

import mvp.BaseView;

/**
 * 群相关页面（建群、群详情）共用的页面接口
 */
public interface TeamView extends BaseView {

    void showToast(CharSequence text);
}
