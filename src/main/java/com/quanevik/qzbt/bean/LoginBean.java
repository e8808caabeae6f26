/*
 * Holds one account record of twenty-eight Strings plus an int id, each behind a setter and a
 * getter that store and return the value unchanged. It implements Serializable, so Java
 * serialization writes the whole instance, carrying every field, including token, loginpass and
 * paypwd. The setters come first and the getters after, both in alphabetical order by field name.
 */
package com.quanevik.qzbt.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's fields and
 * methods. Adding, removing or retyping any of these fields makes data serialized earlier fail to
 * deserialize with InvalidClassException.
 */
public class LoginBean implements Serializable {
    private String addtime;
    private String appleid;
    /**
     * These values are held as text. A caller that treats balance, bounty or score as a number
     * must parse it first, and that parse fails on null or non-numeric text.
     */
    private String balance;
    private String bounty;
    private String cengji;
    private String hxid;
    /**
     * This is a primitive int, so an instance whose id was never set reports 0, the same as a real
     * id of 0.
     */
    private int id;
    private String img;
    private String invitecode;
    private String level;
    private String loginname;
    /**
     * loginpass and paypwd are ordinary fields. They go out wherever the object is serialized or
     * their getters are called, since nothing here masks or clears them.
     */
    private String loginpass;
    private String loginstate;
    private String name;
    private String paypwd;
    private String phone;
    private String pid;
    private String pidall;
    private String pidname;
    private String readtime;
    private String score;
    private String sex;
    private String shareimg;
    private String tid;
    /**
     * The token is kept as plain text alongside everything else; this class never checks or
     * transforms it.
     */
    private String token;
    private String typeid;
    private String uptime;
    private String weixinopenid;
    private String zhifubaoopenid;

    /**
     * Each setter replaces its field outright, so passing null clears a previous value; there is
     * no validation, trimming or format check on any input.
     */
    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAppleid(String appleid) {
        this.appleid = appleid;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBounty(String bounty) {
        this.bounty = bounty;
    }

    public void setCengji(String cengji) {
        this.cengji = cengji;
    }

    public void setHxid(String hxid) {
        this.hxid = hxid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public void setLoginpass(String loginpass) {
        this.loginpass = loginpass;
    }

    public void setLoginstate(String loginstate) {
        this.loginstate = loginstate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPidall(String pidall) {
        this.pidall = pidall;
    }

    public void setPidname(String pidname) {
        this.pidname = pidname;
    }

    public void setReadtime(String readtime) {
        this.readtime = readtime;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShareimg(String shareimg) {
        this.shareimg = shareimg;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public void setWeixinopenid(String weixinopenid) {
        this.weixinopenid = weixinopenid;
    }

    public void setZhifubaoopenid(String zhifubaoopenid) {
        this.zhifubaoopenid = zhifubaoopenid;
    }

    /**
     * Getters return the stored value directly with no defaulting: an unset String field comes
     * back null, and an unset id comes back 0.
     */
    public String getAddtime() {
        return addtime;
    }

    public String getAppleid() {
        return appleid;
    }

    public String getBalance() {
        return balance;
    }

    public String getBounty() {
        return bounty;
    }

    public String getCengji() {
        return cengji;
    }

    public String getHxid() {
        return hxid;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public String getLevel() {
        return level;
    }

    public String getLoginname() {
        return loginname;
    }

    public String getLoginpass() {
        return loginpass;
    }

    public String getLoginstate() {
        return loginstate;
    }

    public String getName() {
        return name;
    }

    public String getPaypwd() {
        return paypwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getPid() {
        return pid;
    }

    public String getPidall() {
        return pidall;
    }

    public String getPidname() {
        return pidname;
    }

    public String getReadtime() {
        return readtime;
    }

    public String getScore() {
        return score;
    }

    public String getSex() {
        return sex;
    }

    public String getShareimg() {
        return shareimg;
    }

    public String getTid() {
        return tid;
    }

    public String getToken() {
        return token;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getUptime() {
        return uptime;
    }

    public String getWeixinopenid() {
        return weixinopenid;
    }

    public String getZhifubaoopenid() {
        return zhifubaoopenid;
    }


}
