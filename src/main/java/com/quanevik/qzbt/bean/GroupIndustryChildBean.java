/*
 * Models a two-level list: each outer object is a titled section of view type 0 that holds a list
 * of shops, and each ShopBean is an entry of view type 1. Both levels implement MultiItemEntity
 * and Serializable, so sections and shops can sit in one flat adapter list and be serialized.
 * Besides the shop fields, ShopBean carries position, pid and an isLast flag that nothing in this
 * class computes; they stay 0 or false until a caller sets them.
 */
package com.quanevik.qzbt.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class GroupIndustryChildBean implements Serializable, MultiItemEntity {

    private String title;
    /**
     * Shops in this section. getShop returns this same list, so edits made through it change the
     * section.
     */
    private List<ShopBean> shop;

    public String getTitle() {
        return title;
    }

    public List<ShopBean> getShop() {
        return shop;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShop(List<ShopBean> shop) {
        this.shop = shop;
    }


    /**
     * Returns 0 for every section, while every ShopBean returns 1. An adapter that shows both
     * kinds picks a layout for each entry by these constants, so they must stay distinct.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public static class ShopBean implements Serializable, MultiItemEntity {

        private int id;
        private String addtime;
        private String uptime;
        private String uid;
        private String shopname;
        private String shoptypes;
        private String shoplogo;
        private String shoptypeone;
        private String shoptypetwo;
        private String address;
        private String addressinfo;
        private String shopstate;
        private String score;
        private String shoplevel;
        /**
         * Trade total and score are kept as strings, so sorting them as text puts "10" before "9".
         * Numeric order needs a parse first.
         */
        private String totaltrade;
        private String sendarea;
        private String shoptypeonename;
        private String shoptypetwoname;
        private String hxid;
        /**
         * The field is named isLast and its accessors are isLast() and setLast(), so JavaBean
         * introspection sees the property as "last". Renaming either accessor changes that
         * property name.
         */
        private boolean isLast;

        /**
         * Position and pid are plain ints that only their setters assign here. Both read 0 until
         * set, so a real 0 cannot be told from an unset value.
         */
        private int position;
        private int pid;

        public String getAddress() {
            return address;
        }

        public String getAddressinfo() {
            return addressinfo;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getHxid() {
            return hxid;
        }

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public int getPosition() {
            return position;
        }

        public String getScore() {
            return score;
        }

        public String getSendarea() {
            return sendarea;
        }

        public String getShoplevel() {
            return shoplevel;
        }

        public String getShoplogo() {
            return shoplogo;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShopstate() {
            return shopstate;
        }

        public String getShoptypeone() {
            return shoptypeone;
        }

        public String getShoptypeonename() {
            return shoptypeonename;
        }

        public String getShoptypes() {
            return shoptypes;
        }

        public String getShoptypetwo() {
            return shoptypetwo;
        }

        public String getShoptypetwoname() {
            return shoptypetwoname;
        }

        public String getTotaltrade() {
            return totaltrade;
        }

        public String getUid() {
            return uid;
        }

        public String getUptime() {
            return uptime;
        }

        public boolean isLast() {
            return isLast;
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

        public void setHxid(String hxid) {
            this.hxid = hxid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLast(boolean last) {
            isLast = last;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setShoplevel(String shoplevel) {
            this.shoplevel = shoplevel;
        }

        public void setShoplogo(String shoplogo) {
            this.shoplogo = shoplogo;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public void setShopstate(String shopstate) {
            this.shopstate = shopstate;
        }

        public void setShoptypeone(String shoptypeone) {
            this.shoptypeone = shoptypeone;
        }

        public void setShoptypeonename(String shoptypeonename) {
            this.shoptypeonename = shoptypeonename;
        }

        public void setShoptypes(String shoptypes) {
            this.shoptypes = shoptypes;
        }

        public void setShoptypetwo(String shoptypetwo) {
            this.shoptypetwo = shoptypetwo;
        }

        public void setShoptypetwoname(String shoptypetwoname) {
            this.shoptypetwoname = shoptypetwoname;
        }

        public void setTotaltrade(String totaltrade) {
            this.totaltrade = totaltrade;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        /**
         * Always 1 for shops, against 0 for the outer section, so an adapter that holds both kinds
         * in one list can tell them apart by type.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }
}
