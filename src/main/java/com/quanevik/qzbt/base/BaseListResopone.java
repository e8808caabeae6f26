/*
 * Wraps a list payload of element type T, plus error and msg strings, readable only through
 * getters.
 */
package com.quanevik.qzbt.base;

import java.io.Serializable;
import java.util.List;

public class BaseListResopone<T> implements Serializable {

    private String error;
    private String msg;
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

}
