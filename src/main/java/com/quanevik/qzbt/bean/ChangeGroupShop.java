package com.quanevik.qzbt.bean;

/**
 * 更换群组中的商店
 */
public class ChangeGroupShop {
}
