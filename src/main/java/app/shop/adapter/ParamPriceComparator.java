/*
 * A single shared comparator that orders good params by price, lowest first.
 */
package app.shop.adapter;

import com.quanevik.qzbt.bean.DetailGoodBean;

import java.util.Comparator;

public final class ParamPriceComparator implements Comparator<DetailGoodBean.ParamBean> {

    public static final ParamPriceComparator INSTANCE = new ParamPriceComparator();


    private ParamPriceComparator() {
        super();
    }

    @Override
    public final int compare(DetailGoodBean.ParamBean o1, DetailGoodBean.ParamBean o2) {
        // Prices are strings parsed on every comparison, so "9.5" sorts before "12". A non-numeric
        // price makes parseFloat throw NumberFormatException.
        return Float.compare(Float.parseFloat(o1.getPrice()), Float.parseFloat(o2.getPrice()));
    }
}
