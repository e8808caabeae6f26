/*
 * Holds sixteen String fields and an Integer id, but exposes only utid through a getter; the
 * class's own methods offer no way to set any field or read the rest.
 */
package com.quanevik.qzbt.bean;

public class InfoInGroupBean {
    private String addtime;
    private String chance;
    private String hxid;
    /**
     * This is an Integer rather than an int, so an unset id is null, not 0.
     */
    private Integer id;
    private String isconsume;
    private String isteamadmin;
    private String remainday;
    private String shopid;
    private String shopstate;
    private String state;
    private String teamid;
    private String teamnumber;
    private String uid;
    private String uimg;
    private String uname;
    private String uptime;
    private String utid;
    public String getUtid() {
        return utid;
    }

}
