/*
 * Holds an order number and a price, both as text, behind plain getters and setters; both stay
 * null until set.
 */
package com.quanevik.qzbt.bean;

public class OrderResultBean {
    private String orderno;
    private String price;

    public String getOrderno() {
        return orderno;
    }

    public String getPrice() {
        return price;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
