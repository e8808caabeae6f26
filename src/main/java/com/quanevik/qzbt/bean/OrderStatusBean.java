/*
 * Holds the footer row of one order in a mixed-type list: item count, totals, remark, order
 * number, shop and group ids. getItemType always returns 2, while the header of the same order
 * comes from OrderBuyerBean with 0. Both beans carry orderId and the same state, pay-state, type
 * and deadline fields.
 */
package com.quanevik.qzbt.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 订单列表中一个订单的底部状态行（item type 2）：件数、合计、运费、备注和操作按钮
 */
public class OrderStatusBean implements MultiItemEntity {

    /**
     * orderId is an int here, while shopId and groupId are kept as strings.
     */
    private int orderId;
    /**
     * 该订单的商品行数
     */
    private int goodNum;
    private String orderno;
    private String orderState;
    private String payState;
    private String orderType;
    /**
     * Both amounts are stored as text, so they must be parsed before any arithmetic. For example
     * "12.50" and "3.00" give 15.50 only after conversion, while string concatenation would give
     * "12.503.00".
     */
    private String orderPrice;
    private String sendPrice;
    private String payEndTime;
    private String remark;
    private String shopId;
    private String shopname;
    private String groupId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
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

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getSendPrice() {
        return sendPrice;
    }

    public void setSendPrice(String sendPrice) {
        this.sendPrice = sendPrice;
    }

    public String getPayEndTime() {
        return payEndTime;
    }

    public void setPayEndTime(String payEndTime) {
        this.payEndTime = payEndTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopname() {
        return shopname;
    }

    /**
     * The setter is spelled setShopName while the getter is getShopname; both act on the same
     * shopname field.
     */
    public void setShopName(String shopName) {
        this.shopname = shopName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public int getItemType() {
        // The value 2 must match the footer type code the order list adapter registers.
        return 2;
    }
}
