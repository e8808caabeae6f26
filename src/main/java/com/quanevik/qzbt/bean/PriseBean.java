/*
 * Request holder for submitting reviews of one order: the order id plus one DataBean per reviewed
 * product line. It is not Serializable, so it can't be put into an Intent as is.
 */
package com.quanevik.qzbt.bean;

import java.util.List;

/**
 * 提交订单评价：订单 id 及每个商品的评分、内容、图片（逗号分隔）
 */
public class PriseBean {

    private String orderid;
    private List<DataBean> data;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One reviewed product line. ordersinfoid can be set but has no getter, and score, doc and
     * imgs are all strings. For example, a five-star score is kept as "5".
     */
    public static class DataBean {

        private String ordersinfoid;
        private String score;
        private String doc;
        private String imgs;

        public void setOrdersinfoid(String ordersinfoid) {
            this.ordersinfoid = ordersinfoid;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getDoc() {
            return doc;
        }

        public void setDoc(String doc) {
            this.doc = doc;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }
    }
}
