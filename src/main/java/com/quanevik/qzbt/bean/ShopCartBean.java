/*
 * Holds a shop header row in a mixed-type list, with shop id, name, logo and a group id.
 * getItemType always returns 0 for it. Being Serializable, it can be put into an Intent extra
 * whole.
 */
package com.quanevik.qzbt.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 购物车 / 确认订单列表中的店铺头部（item type 0），也作为 "shop" extra 传给确认订单页
 */
public class ShopCartBean implements MultiItemEntity, Serializable {

    private String shopid;
    private String shopname;
    private String shoplogo;
    /**
     * 该店铺第一件商品所在的群号
     */
    private String groupId;

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShoplogo() {
        return shoplogo;
    }

    public void setShoplogo(String shoplogo) {
        this.shoplogo = shoplogo;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public int getItemType() {
        // The value 0 must match the shop header type code the cart adapter registers.
        return 0;
    }
}
