/*
 * Holds one order as an int id, many String fields such as address, phone, shopname, payprice and
 * paystate, and a list of OrdersinfolistBean line items. OrderBean itself is not Serializable.
 * Each line item, however, is both Serializable and a MultiItemEntity reporting item type 1, so
 * line items can be serialized or shown in a multi-type list without their order. No method
 * computes or checks one value from another; for example, payprice is never derived from the
 * items' prices.
 */
package com.quanevik.qzbt.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class OrderBean {
    private String address;
    private String addressinfo;
    private String addtime;
    private String deliverytime;
    /**
     * finishtimestamp, payendtimestamp, paytime, deliverytime and receivingtime are all kept as
     * text. Comparing them or doing arithmetic on them as times requires the caller to parse them
     * first.
     */
    private String finishtimestamp;
    /**
     * This int defaults to 0, while every other scalar field of the order is a String that
     * defaults to null.
     */
    private int id;
    private String isdel;
    private String jsorderno;
    private String name;
    private String orderno;
    private String ordertype;
    private String payendtimestamp;
    /**
     * payprice and sendprice are Strings. Combining them into a total means parsing each one
     * first, and null or non-numeric text fails that parse.
     */
    private String payprice;
    private String paystate;
    private String paytime;
    private String payway;
    private String phone;
    private String receivingtime;
    private String remark;
    private String sendprice;
    private String sendway;
    private String shopid;
    private String shoplogo;
    private String shopname;
    private String state;
    private String uid;
    private String uimg;
    private String uname;
    private String uptime;
    /**
     * Stays null until setOrdersinfolist is called. An order built without it has no list at all
     * rather than an empty one, so callers must check for null before iterating.
     */
    private List<OrdersinfolistBean> ordersinfolist;

    public String getAddress() {
        return address;
    }

    public String getAddressinfo() {
        return addressinfo;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getDeliverytime() {
        return deliverytime;
    }

    public String getFinishtimestamp() {
        return finishtimestamp;
    }

    public int getId() {
        return id;
    }

    public String getIsdel() {
        return isdel;
    }

    public String getJsorderno() {
        return jsorderno;
    }

    public String getName() {
        return name;
    }

    public String getOrderno() {
        return orderno;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this order's items.
     */
    public List<OrdersinfolistBean> getOrdersinfolist() {
        return ordersinfolist;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public String getPayendtimestamp() {
        return payendtimestamp;
    }

    public String getPayprice() {
        return payprice;
    }

    public String getPaystate() {
        return paystate;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getPayway() {
        return payway;
    }

    public String getPhone() {
        return phone;
    }

    public String getReceivingtime() {
        return receivingtime;
    }

    public String getRemark() {
        return remark;
    }

    public String getSendprice() {
        return sendprice;
    }

    public String getSendway() {
        return sendway;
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

    public String getState() {
        return state;
    }

    public String getUid() {
        return uid;
    }

    public String getUimg() {
        return uimg;
    }

    public String getUname() {
        return uname;
    }

    public String getUptime() {
        return uptime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressinfo(String addressinfo) {
        this.addressinfo = addressinfo;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setDeliverytime(String deliverytime) {
        this.deliverytime = deliverytime;
    }

    public void setFinishtimestamp(String finishtimestamp) {
        this.finishtimestamp = finishtimestamp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public void setJsorderno(String jsorderno) {
        this.jsorderno = jsorderno;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * in this order too, and passing null removes the items.
     */
    public void setOrdersinfolist(List<OrdersinfolistBean> ordersinfolist) {
        this.ordersinfolist = ordersinfolist;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public void setPayendtimestamp(String payendtimestamp) {
        this.payendtimestamp = payendtimestamp;
    }

    public void setPayprice(String payprice) {
        this.payprice = payprice;
    }

    public void setPaystate(String paystate) {
        this.paystate = paystate;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSendprice(String sendprice) {
        this.sendprice = sendprice;
    }

    public void setSendway(String sendway) {
        this.sendway = sendway;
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

    public void setState(String state) {
        this.state = state;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUimg(String uimg) {
        this.uimg = uimg;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    /**
     * Each line item is Serializable on its own, so Java serialization can write it whole. It also
     * reports item type 1 to BaseRecyclerViewAdapterHelper's multi-type adapter. OrderShopBean
     * reports 0, so the two kinds can sit in one list and get different layouts.
     */
    public static class OrdersinfolistBean implements MultiItemEntity, Serializable {

        private String addtime;
        /**
         * counts, price and unitprice are Strings. No method multiplies them or checks one against
         * another, so any relation between them is left to the caller.
         */
        private String counts;
        /**
         * This int defaults to 0, unlike the String fields beside it, which default to null.
         */
        private int id;
        /**
         * orderid and orderno are set independently of the enclosing OrderBean. Nothing fills them
         * from, or checks them against, the order's own id or orderno.
         */
        private String orderid;
        private String orderno;
        private String price;
        private String prosid;
        private String prosimg;
        private String prosname;
        private String specificationid;
        private String specificationname;
        /**
         * Each line item carries its own teamnumber, so items in one order can hold different
         * values; nothing here keeps them in step.
         */
        private String teamnumber;
        private String uid;
        private String uimg;
        private String uname;
        private String unitprice;
        private String uptime;

        public String getAddtime() {
            return addtime;
        }

        public String getCounts() {
            return counts;
        }

        public int getId() {
            return id;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getPrice() {
            return price;
        }

        public String getProsid() {
            return prosid;
        }

        public String getProsimg() {
            return prosimg;
        }

        public String getProsname() {
            return prosname;
        }

        public String getSpecificationid() {
            return specificationid;
        }

        public String getSpecificationname() {
            return specificationname;
        }

        public String getTeamnumber() {
            return teamnumber;
        }

        public String getUid() {
            return uid;
        }

        public String getUimg() {
            return uimg;
        }

        public String getUname() {
            return uname;
        }

        public String getUnitprice() {
            return unitprice;
        }

        public String getUptime() {
            return uptime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setCounts(String counts) {
            this.counts = counts;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProsid(String prosid) {
            this.prosid = prosid;
        }

        public void setProsimg(String prosimg) {
            this.prosimg = prosimg;
        }

        public void setProsname(String prosname) {
            this.prosname = prosname;
        }

        public void setSpecificationid(String specificationid) {
            this.specificationid = specificationid;
        }

        public void setSpecificationname(String specificationname) {
            this.specificationname = specificationname;
        }

        public void setTeamnumber(String teamnumber) {
            this.teamnumber = teamnumber;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUimg(String uimg) {
            this.uimg = uimg;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setUnitprice(String unitprice) {
            this.unitprice = unitprice;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        /**
         * Every line item returns the constant 1, and a multi-type adapter picks the row layout by
         * this value. It must therefore stay distinct from the value returned by other item
         * classes in the same list, such as OrderShopBean's 0.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }


}
