/*
 * Holds a typed payload in the field Data, next to error and msg strings, readable only through
 * getters.
 */
package com.quanevik.qzbt.base;

import java.io.Serializable;

public class BaseDataResponse<T> implements Serializable {

    private T Data;
    private String error;
    private String msg;

    public T getData() {
        return Data;
    }


    public String getError() {
        return error;
    }


    public String getMsg() {
        return msg;
    }

}
