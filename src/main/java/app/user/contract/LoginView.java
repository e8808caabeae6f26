/*
 * View callbacks after login: the user's LoginBean and the order count data.
 */
package app.user.contract;

import com.quanevik.qzbt.bean.LoginBean;
import com.quanevik.qzbt.bean.OrderNumBean;

import mvp.BaseView;

public interface LoginView extends BaseView {
    void showOrderCount(OrderNumBean.DataBean order);
    void showLogin(LoginBean user);
}
