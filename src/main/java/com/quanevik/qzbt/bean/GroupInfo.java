/*
 * Holds one record of twelve fields, eleven of them Strings and id an int, each read and written
 * through a matching getter and setter. Values are stored and returned unchanged, with no checks
 * or conversion. No field depends on another, so any subset may be filled: unset Strings stay null
 * and id stays 0.
 */
package com.quanevik.qzbt.bean;

public class GroupInfo {
   private String addtime;
   private String hxid;
   /**
    * This is a primitive int, so a record whose id was never set reads as 0. Callers cannot tell
    * that case apart from a real id of 0.
    */
   private int id;
   private String shopid;
   private String shoptypeonename;
   private String shoptypetwoname;
   private String teamid;
   private String uid;
   private String uimg;
   private String uname;
   private String uptime;
   private String utid;

    public String getAddtime() {
        return addtime;
    }

    public String getHxid() {
        return hxid;
    }

    public int getId() {
        return id;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShoptypeonename() {
        return shoptypeonename;
    }

    public String getShoptypetwoname() {
        return shoptypetwoname;
    }

    public String getTeamid() {
        return teamid;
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

    public String getUtid() {
        return utid;
    }

    /**
     * Each setter stores its argument exactly as given, including null or an empty string; nothing
     * is trimmed or validated, and a later call overwrites the earlier value.
     */
    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setHxid(String hxid) {
        this.hxid = hxid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShoptypeonename(String shoptypeonename) {
        this.shoptypeonename = shoptypeonename;
    }

    public void setShoptypetwoname(String shoptypetwoname) {
        this.shoptypetwoname = shoptypetwoname;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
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

    public void setUtid(String utid) {
        this.utid = utid;
    }


}
