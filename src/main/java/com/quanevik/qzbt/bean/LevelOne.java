package com.quanevik.qzbt.bean;

/**
 * 二级列表中 LevelTwo 所属的上一级
 */
public class LevelOne {
}
