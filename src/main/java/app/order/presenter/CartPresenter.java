/*
 * Presenter for the cart screen, with CartApiImpl as its model. loadCart fetches the cart, has the
 * model flatten it into header, goods and divider rows, and passes them to the view. delete sends
 * the ids and lets CartDeleteCallback refresh the view. Each request is tagged with the presenter,
 * so OkGo can cancel it by that tag.
 */
package app.order.presenter;

import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.CartBean;

import com.lzy.okgo.model.Response;
import order.contract.CartApi;
import order.contract.CartView;
import app.order.api2.CartApiImpl;
import mvp.BaseModel;
import mvp.BasePresenter;
import app.misc.AuthCallback;

public class CartPresenter extends BasePresenter<CartView> {
    @Override
    public BaseModel createModel() {
        return new CartApiImpl();
    }

    /**
     * 加载购物车列表
     */
    public void loadCart() {
        // model is created by createModel, so the cast to CartApi holds as long as that method
        // returns CartApiImpl.
        Request request = ((CartApi) model).getCartItems();
        request.tag(this);
        request.execute(new AuthCallback<BaseListResopone<CartBean>>() {
            @Override
            public void onSuccess(Response<BaseListResopone<CartBean>> response) {
                super.onSuccess(response);
                // isSuccessCode from AuthCallback decides success, rather than a direct compare
                // with 0.
                if (isSuccessCode(response.body().getError())) {
                    if (getView() != null) {
                        // Conversion needs at least one goods item per shop, since the group id is
                        // read from the first item.
                        viewRef.get().showCartList(((CartApi) model).convertCartItems(response.body().getData()));
                    }
                } else {
                    if (getView() != null) {
                        viewRef.get().showError(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onError(Response<BaseListResopone<CartBean>> response) {
                super.onError(response);
                if (getView() != null) {
                    // A transport failure shows the exception text through the same showError path
                    // as a server error.
                    viewRef.get().showError(getErrorMessage(response.getException()));
                }
            }
        });
    }

    /**
     * 删除购物车商品，ids 为逗号分隔的购物车 id
     */
    public void delete(String ids) {
        Request request = ((CartApi) model).deleteCartItem(ids);
        request.tag(this);
        request.execute(new CartDeleteCallback(this));
    }

}
