/*
 * Holds an access token response: the token string, its lifetime as an int that reads 0 when
 * unset, and an application name, each with a getter and a setter.
 */
package com.quanevik.qzbt.bean;

public class EaseTokeBean {

    private String access_token;
    private int expires_in;
    private String application;

    public String getAccess_token() {
        return access_token;
    }

    public String getApplication() {
        return application;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }
}
