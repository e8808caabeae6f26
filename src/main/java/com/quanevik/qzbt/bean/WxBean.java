/*
 * Holds the seven parameters of a WeChat prepay order. It exposes getters only, so the values
 * can't be changed after the object is filled.
 */
package com.quanevik.qzbt.bean;

/**
 * 微信支付预下单参数，原样填入 PayReq
 */
public class WxBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String packages;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackages() {
        return packages;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
