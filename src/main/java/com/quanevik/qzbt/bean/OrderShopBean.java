/*
 * Holds an int orderId and six Strings behind plain accessors, and reports item type 0 to
 * BaseRecyclerViewAdapterHelper's multi-type adapter. That lets it share a list with
 * OrdersinfolistBean rows and still get its own layout.
 */
package com.quanevik.qzbt.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrderShopBean implements MultiItemEntity {
    private int orderId;
    /**
     * All six Strings share one declaration and start null. The getters return them unchanged, and
     * the setters overwrite them with whatever is passed, null included.
     */
    private String orderState,payEndTime,shopid,shoplogo,shopname,payState;

    @Override
    public int getItemType() {
        // Always returns 0, while OrdersinfolistBean returns 1. A multi-type adapter chooses a
        // layout by this value, so if both classes share a list and this is changed to 1, they
        // would render alike.
        return 0;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getPayEndTime() {
        return payEndTime;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setPayEndTime(String payEndTime) {
        this.payEndTime = payEndTime;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShoplogo() {
        return shoplogo;
    }

    public String getShopname() {
        return shopname;
    }

    public String getPayState() {
        return payState;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShoplogo(String shoplogo) {
        this.shoplogo = shoplogo;
    }

    public void setShopname(String shopName) {
        this.shopname = shopName;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
