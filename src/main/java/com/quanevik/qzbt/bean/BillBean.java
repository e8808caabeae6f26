/*
 * Describes one bill or transaction row for a multi-type list, with every amount and time held as
 * a string exactly as supplied. Besides the transaction fields it carries month totals and a
 * balance. getItemType marks it as view type 1, so a multi-item adapter can set it apart from
 * month rows.
 */
package com.quanevik.qzbt.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BillBean implements MultiItemEntity {

    private String title;
    private String money;
    private String addtime;
    /**
     * Primitive int, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String uname;
    private String moneystate;
    private String tradeway;
    private String objid;
    private String uid;
    private String earnmonth;
    private String expendmonth;
    private String balance;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getId() {
        return id;
    }

    public String getUname() {
        return uname;
    }

    public String getMoneystate() {
        return moneystate;
    }

    public String getTradeway() {
        return tradeway;
    }

    public String getObjid() {
        return objid;
    }

    public String getUid() {
        return uid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setMoneystate(String moneystate) {
        this.moneystate = moneystate;
    }

    public void setTradeway(String tradeway) {
        this.tradeway = tradeway;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEarnmonth() {
        return earnmonth;
    }

    public String getExpendmonth() {
        return expendmonth;
    }

    public void setEarnmonth(String earnmonth) {
        this.earnmonth = earnmonth;
    }

    public void setExpendmonth(String expendmonth) {
        this.expendmonth = expendmonth;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Returns the constant 1 for every instance, while BillMonthBean returns 0. When both sit in
     * one list, the adapter chooses the layout by this value, so it must stay in step with
     * whatever layout the adapter maps to type 1.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
