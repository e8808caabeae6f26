/*
 * Carries a shop id, a remark and a send price as one list entry of view type 2. That differs from
 * the types 0 and 1 used by the other beans here, so a multi-item adapter can give it its own
 * layout.
 */
package com.quanevik.qzbt.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 底部带分割线的ItemBean
 */
public class BottomDivider implements MultiItemEntity, Serializable {

    private String remark;
    private String shopId;
    private String sendprice;

    public String getRemark() {
        return remark;
    }

    public String getSendprice() {
        return sendprice;
    }

    public String getShopId() {
        return shopId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSendprice(String sendprice) {
        this.sendprice = sendprice;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
