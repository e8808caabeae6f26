/*
 * Adds getName, which returns whatever the inherited getShopname returns.
 */
package com.quanevik.qzbt.bean;

/**
 * 店铺（/api/shop/shoplist 的一项），字段同 GroupIndustryChildBean.ShopBean；getName 即店铺名称
 */
public class ShopBean extends GroupIndustryChildBean.ShopBean {

    public String getName() {
        return getShopname();
    }
}
