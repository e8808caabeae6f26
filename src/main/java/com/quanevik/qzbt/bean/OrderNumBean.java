/*
 * Wraps a response of an error string, a msg string and a DataBean holding five Integer counters,
 * all behind plain accessors. Both classes are Serializable, so the wrapper can be written whole
 * by Java serialization, nested counters included.
 */
package com.quanevik.qzbt.bean;

import java.io.Serializable;

public class OrderNumBean implements Serializable {

    /**
     * Stays null until set. Callers must check it before reading counters, because calling
     * getData().getWaitpay() on a null data throws NullPointerException.
     */
    private DataBean data;
    private String error;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean implements Serializable {

        /**
         * These counters are boxed Integers, so an unset counter is null. Assigning one to an int,
         * as in int n = getWaitpay(), unboxes it and throws NullPointerException when it is null.
         */
        private Integer shopwaitsend;
        private Integer waitcomment;
        private Integer waitpay;
        private Integer waitreceive;
        private Integer waitsend;

        public Integer getShopwaitsend() {
            return shopwaitsend;
        }

        public Integer getWaitcomment() {
            return waitcomment;
        }

        public Integer getWaitpay() {
            return waitpay;
        }

        public Integer getWaitreceive() {
            return waitreceive;
        }

        public Integer getWaitsend() {
            return waitsend;
        }

        public void setShopwaitsend(Integer shopwaitsend) {
            this.shopwaitsend = shopwaitsend;
        }

        public void setWaitcomment(Integer waitcomment) {
            this.waitcomment = waitcomment;
        }

        public void setWaitpay(Integer waitpay) {
            this.waitpay = waitpay;
        }

        public void setWaitreceive(Integer waitreceive) {
            this.waitreceive = waitreceive;
        }

        public void setWaitsend(Integer waitsend) {
            this.waitsend = waitsend;
        }
    }
}
