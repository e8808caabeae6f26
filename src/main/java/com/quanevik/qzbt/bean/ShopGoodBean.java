/*
 * Holds one shop product: id, name, image, price, sale count and state. Every field except salenum
 * has a setter. Being Serializable, a product can be put into an Intent extra whole.
 */
package com.quanevik.qzbt.bean;

import java.io.Serializable;

/**
 * 店铺商品列表的一项。state 为 "1" 表示已下架
 */
public class ShopGoodBean implements Serializable {

    private int id;
    private String name;
    private String img;
    /**
     * The price is kept as text, so it must be parsed before any arithmetic or comparison.
     */
    private String price;
    private String salenum;
    /**
     * Compare the state with "1" using equals; null or any other text means the product is on
     * sale.
     */
    private String state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSalenum() {
        return salenum;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
