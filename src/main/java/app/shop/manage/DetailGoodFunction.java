package app.shop.manage;

import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.DetailGoodBean;

import app.goods.api.PraiseApi;
import io.reactivex.functions.Function;

/**
 * RxJava mapping step that takes a goods-detail response and shows the detail on PraisePresenter's
 * view. It then builds a shop-info request for that good's shop id and returns it as a new
 * observable, so the shop request follows the detail result.
 */
public class DetailGoodFunction implements Function {
    public final PraisePresenter presenter;

    public DetailGoodFunction(PraisePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object o) throws Exception {
        // The raw Function receives an Object, so this cast assumes the upstream emits exactly
        // this response type.
        com.lzy.okgo.model.Response<BaseResponse<DetailGoodBean>> response = (com.lzy.okgo.model.Response<BaseResponse<DetailGoodBean>>) o;
        if (presenter.getView() != null) {
            presenter.viewRef.get().showGoodDetail(response.body().getData());
        }
        // The shop id comes from the detail just shown, so both requests describe the same good.
        Request request = ((PraiseApi) presenter.model).getShopInfo(response.body().getData().getShopid());
        request.converter(new ShopCallback(DetailGoodFunction.this));
        com.lzy.okgo.adapter.CacheCall call = new com.lzy.okgo.adapter.CacheCall<>(request);
        return new com.lzy.okrx2.observable.CallExecuteObservable<>(call);
    }
}
