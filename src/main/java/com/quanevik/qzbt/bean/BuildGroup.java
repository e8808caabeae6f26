package com.quanevik.qzbt.bean;

/**
 * 创建群组
 */
public class BuildGroup {
}
