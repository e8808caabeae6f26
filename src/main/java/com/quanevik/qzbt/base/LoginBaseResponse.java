/*
 * Wraps a login result: a LoginBean in data, with error and msg strings, all read through getters
 * only.
 */
package com.quanevik.qzbt.base;

import com.quanevik.qzbt.bean.LoginBean;

import java.io.Serializable;

public class LoginBaseResponse implements Serializable {

    private LoginBean data;
    private String error;
    private String msg;

    public LoginBean getData() {
        return data;
    }


    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

}
