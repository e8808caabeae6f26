/*
 * Holds a month label with its income and outgoing totals as strings. It reports view type 0 so a
 * multi-item list can tell it apart from BillBean rows, which report 1.
 */
package com.quanevik.qzbt.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BillMonthBean implements MultiItemEntity {
    private String time;
    private String income;
    private String out;

    public String getIncome() {
        return income;
    }

    public String getOut() {
        return out;
    }

    public String getTime() {
        return time;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setOut(String out) {
        this.out = out;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
