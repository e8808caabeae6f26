/*
 * Holds the header row of one order in a mixed-type list: buyer name, logo, order id, and the
 * order, pay and type states plus the pay deadline. getItemType always returns 0, which separates
 * this header from the footer row that OrderStatusBean builds with type 2.
 */
package com.quanevik.qzbt.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 卖家订单列表中一个订单的头部（item type 0）：买家昵称、头像和订单状态
 */
public class OrderBuyerBean implements MultiItemEntity {

    private int orderId;
    private String name;
    private String logo;
    /**
     * The state, pay-state, type and deadline fields are all strings, so checks on them compare
     * text, not numbers.
     */
    private String orderState;
    private String payState;
    private String orderType;
    private String payEndTime;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayEndTime() {
        return payEndTime;
    }

    public void setPayEndTime(String payEndTime) {
        this.payEndTime = payEndTime;
    }

    @Override
    public int getItemType() {
        // This constant must match the type code the list adapter uses for the header layout.
        return 0;
    }
}
