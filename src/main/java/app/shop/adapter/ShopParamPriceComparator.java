/*
 * A single shared comparator that sorts shop good params by their numeric price, lowest first.
 */
package app.shop.adapter;

import com.quanevik.qzbt.bean.DetailGoodBean;

import java.util.Comparator;

public final class ShopParamPriceComparator implements Comparator<DetailGoodBean.ParamBean> {

    public static final ShopParamPriceComparator INSTANCE = new ShopParamPriceComparator();


    private ShopParamPriceComparator() {
        super();
    }

    @Override
    public final int compare(DetailGoodBean.ParamBean o1, DetailGoodBean.ParamBean o2) {
        // Each price string is parsed on every call, so "3" comes before "10". A null or
        // non-numeric price throws.
        return Float.compare(Float.parseFloat(o1.getPrice()), Float.parseFloat(o2.getPrice()));
    }
}
