/*
 * Plain holder for one shipping address, with a getter and setter for each of its six fields. It
 * is Serializable, so an address can be put into an Intent extra or a Bundle whole.
 */
package com.quanevik.qzbt.bean;

import java.io.Serializable;

/**
 * 收货地址（/api/shipaddress/*）；address 为省市区，addressinfo 为详细地址，isdefault "1" 为默认地址
 */
public class ListAddressBean implements Serializable {

    private int id;
    private String name;
    private String phone;
    private String address;
    private String addressinfo;
    /**
     * The flag is text, not a boolean, so a default check must compare it with "1" using equals;
     * null or any other text means not default.
     */
    private String isdefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressinfo() {
        return addressinfo;
    }

    public void setAddressinfo(String addressinfo) {
        this.addressinfo = addressinfo;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }
}
