/*
 * Holds an SMS-code reply with an error and a msg. error is text, so a success check must use
 * "0".equals(error), not a numeric compare.
 */
package com.quanevik.qzbt.bean;

import java.io.Serializable;

/**
 * 发送短信验证码的返回（pub/msg/sendmessage）；error 为 "0" 表示已发送
 */
public class VerifyBean implements Serializable {

    private String error;
    private String msg;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
