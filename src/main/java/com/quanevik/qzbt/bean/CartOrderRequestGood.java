/*
 * Builds the nested body of an order request: a list of per-shop entries, each with a shop id, a
 * remark and the cart goods for that shop. Objects are filled only through constructors, plus one
 * setter for the specification id. There are no getters, so code outside these classes cannot read
 * the fields back through methods.
 */
package com.quanevik.qzbt.bean;

import java.util.List;

/**
 * 下单的商品请求约束类
 */
public class CartOrderRequestGood {

    private List<ScListBean> data;

    public CartOrderRequestGood(List<ScListBean> data) {
        this.data = data;
    }

    public static class ScListBean {

        private String shopid;
        private String remark;
        private int sendway;
        private List<CartGoodBean> sclist;

        public ScListBean(String shopid, String remark, List<CartGoodBean> sclist) {
            this.shopid = shopid;
            this.sclist = sclist;
            this.remark = remark;
        }

        public static class CartGoodBean {
            private int id;
            private String specificationid;
            private String counts;
            private String teamnumber;

            public CartGoodBean(int id, String counts, String teamnumber) {
                this.id = id;
                this.counts = counts;
                this.teamnumber = teamnumber;
            }

            public void setSpecificationid(String specificationid) {
                this.specificationid = specificationid;
            }
        }
    }
}
