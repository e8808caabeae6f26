/*
 * Holds ten fields, nine Strings and an int id, behind plain getters and setters that store and
 * return values unchanged. It is marked Serializable, so the whole object, with every field, can
 * be written by Java serialization and read back.
 */
package com.quanevik.qzbt.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's shape. Adding,
 * removing or retyping a field changes that value, and bytes written before the change then fail
 * to read back with InvalidClassException.
 */
public class GroupInfoBean implements Serializable {

    private String addtime;
    /**
     * This int defaults to 0 when never set, while every String field here defaults to null.
     */
    private int id;
    private String teamaddress;
    private String teamaddressinfo;
    private String teamadminid;
    private String teamimg;
    private String teamname;
    private String teamnotice;
    private String teamnumber;
    private String uptime;


    public String getAddtime() {
        return addtime;
    }

    public int getId() {
        return id;
    }

    public String getTeamaddress() {
        return teamaddress;
    }

    public String getTeamaddressinfo() {
        return teamaddressinfo;
    }

    public String getTeamadminid() {
        return teamadminid;
    }

    public String getTeamimg() {
        return teamimg;
    }

    public String getTeamname() {
        return teamname;
    }

    public String getTeamnotice() {
        return teamnotice;
    }

    public String getTeamnumber() {
        return teamnumber;
    }

    public String getUptime() {
        return uptime;
    }

    /**
     * Setters replace the field outright, so passing null clears an earlier value; no validation
     * happens.
     */
    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTeamaddress(String teamaddress) {
        this.teamaddress = teamaddress;
    }

    public void setTeamaddressinfo(String teamaddressinfo) {
        this.teamaddressinfo = teamaddressinfo;
    }

    public void setTeamadminid(String teamadminid) {
        this.teamadminid = teamadminid;
    }

    public void setTeamimg(String teamimg) {
        this.teamimg = teamimg;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public void setTeamnotice(String teamnotice) {
        this.teamnotice = teamnotice;
    }

    public void setTeamnumber(String teamnumber) {
        this.teamnumber = teamnumber;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

}
