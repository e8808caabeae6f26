/*
 * Holds one group record: an int id, the team number, the team name and two address fields, each
 * with a getter and a setter. Values are stored as given; an unset id reads 0 and an unset string
 * reads null.
 */
package com.quanevik.qzbt.bean;

public class GroupBean {

    private int id;
    private String teamnumber;
    private String teamname;
    private String teamaddressinfo;
    private String teamaddress;

    public int getId() {
        return id;
    }

    public String getTeamaddress() {
        return teamaddress;
    }

    public String getTeamaddressinfo() {
        return teamaddressinfo;
    }

    public String getTeamname() {
        return teamname;
    }

    public String getTeamnumber() {
        return teamnumber;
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

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public void setTeamnumber(String teamnumber) {
        this.teamnumber = teamnumber;
    }
}
