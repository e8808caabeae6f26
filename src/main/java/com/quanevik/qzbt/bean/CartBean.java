/*
 * Models a cart grouped by shop: the outer object holds one shop's id, name, logo, send price and
 * send way, and its list holds that shop's cart lines. Each ListBean is a serializable entry of
 * view type 1 for a multi-item adapter. It repeats the shop id, name and logo, so a single line
 * can be shown or passed on without its parent group. Quantities, prices and every id except the
 * int id are kept as strings, so any arithmetic needs parsing first.
 */
package com.quanevik.qzbt.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CartBean {


    /**
     * Shop id as a string; each ListBean also carries its own shopid.
     */
    private String shopid;
    private String shopname;
    private String shoplogo;
    private String sendprice;
    private String sendway;
    /**
     * Cart lines for this shop. getList returns null, not an empty list, until setList or an
     * outside write has filled it.
     */
    private List<ListBean> list;

    public String getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShoplogo() {
        return shoplogo;
    }

    public String getSendprice() {
        return sendprice;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setShoplogo(String shoplogo) {
        this.shoplogo = shoplogo;
    }

    public void setSendprice(String sendprice) {
        this.sendprice = sendprice;
    }

    public String getSendway() {
        return sendway;
    }

    public void setSendway(String sendway) {
        this.sendway = sendway;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One cart line. It implements Serializable, so a single line can be serialized on its own,
     * unlike the outer CartBean, which does not implement it.
     */
    public static class ListBean implements MultiItemEntity,Serializable {

        private int id;
        private String uid;
        private String productsid;
        private String specificationid;
        private String specificationname;
        /**
         * Quantity kept as text, so arithmetic needs a parse first, e.g. "3" to 3.
         * Integer.parseInt throws NumberFormatException on a null or non-numeric value.
         */
        private String counts;
        private String addtime;
        private String uptime;
        private String shopid;
        private String shopname;
        private String shoplogo;
        private String productsimg;
        private String price;
        private String productsname;
        private String teamnumber;

        public String getTeamnumber() {
            return teamnumber;
        }

        public void setTeamnumber(String teamnumber) {
            this.teamnumber = teamnumber;
        }

        public int getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getProductsid() {
            return productsid;
        }

        public String getSpecificationid() {
            return specificationid;
        }

        public String getCounts() {
            return counts;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getUptime() {
            return uptime;
        }

        public String getShopid() {
            return shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShoplogo() {
            return shoplogo;
        }

        public String getProductsimg() {
            return productsimg;
        }

        public String getPrice() {
            return price;
        }

        public String getProductsname() {
            return productsname;
        }

        public String getSpecificationname() {
            return specificationname;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setProductsid(String productsid) {
            this.productsid = productsid;
        }

        public void setSpecificationid(String specificationid) {
            this.specificationid = specificationid;
        }

        public void setCounts(String counts) {
            this.counts = counts;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public void setShoplogo(String shoplogo) {
            this.shoplogo = shoplogo;
        }

        public void setProductsimg(String productsimg) {
            this.productsimg = productsimg;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductsname(String productsname) {
            this.productsname = productsname;
        }

        public void setSpecificationname(String specificationname) {
            this.specificationname = specificationname;
        }

        /**
         * Always returns 1, so every cart line shares one layout in a multi-item adapter. The
         * outer CartBean is not a MultiItemEntity and gives no type.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }

}
