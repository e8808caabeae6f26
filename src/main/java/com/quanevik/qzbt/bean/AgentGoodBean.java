/*
 * Holds one agent product record as strings plus an Integer id, read through getters only. The
 * class declares no setters or constructor, so nothing here assigns the fields and each stays null
 * until something outside these methods writes it. It implements Serializable so an instance can
 * be passed as a serialized object.
 */
package com.quanevik.qzbt.bean;

import java.io.Serializable;

public class AgentGoodBean implements Serializable {

    private String addtime;
    private String uptime;
    private String img;
    private String name;
    private String price;
    private String sums;
    private String info;
    private String imginfo;
    private String state;
    private String salenum;
    private String factoryid;
    private String param;
    private String factoryprice;
    /**
     * Boxed Integer rather than int, so getId returns null, not 0, when no id has been written.
     */
    private Integer id;

    public String getAddtime() {
        return addtime;
    }

    public String getUptime() {
        return uptime;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSums() {
        return sums;
    }

    public String getInfo() {
        return info;
    }

    public String getImginfo() {
        return imginfo;
    }

    public String getState() {
        return state;
    }

    public String getSalenum() {
        return salenum;
    }

    public String getFactoryid() {
        return factoryid;
    }

    public String getParam() {
        return param;
    }

    public String getFactoryprice() {
        return factoryprice;
    }

    public Integer getId() {
        return id;
    }

}
