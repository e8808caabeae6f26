/*
 * Same shape as the other wrappers, but error is an int, which holds 0 when unset.
 */
package com.quanevik.qzbt.base;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    private T data;
    private int error;
    private String msg;

    public T getData() {
        return data;
    }


    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

}
