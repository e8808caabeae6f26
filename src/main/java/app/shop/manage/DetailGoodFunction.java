package app.shop.manage;

import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.DetailGoodBean;

import app.goods.api.PraiseApi;
import io.reactivex.functions.Function;

/**
 * Chains two requests: it shows the goods detail, then returns a new request for that goods' shop.
 */
public class DetailGoodFunction implements Function {
    public final PraisePresenter presenter;

    public DetailGoodFunction(PraisePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object o) throws Exception {
        d.k.a.g.a_2<BaseResponse<DetailGoodBean>> response = (d.k.a.g.a_2<BaseResponse<DetailGoodBean>>) o;
        presenter.viewRef.get().showGoodDetail(response.a.getData());
        // getData() must be non-null here, because its shop id selects the second request.
        Request request = ((PraiseApi) presenter.model).getShopInfo(response.a.getData().getShopid());
        request.a(new ShopCallback(DetailGoodFunction.this));
        d.k.a.b.a_2 call = new d.k.a.b.a_2<>(request);
        return new d.k.b.a.a_2<>(call);
    }
}
