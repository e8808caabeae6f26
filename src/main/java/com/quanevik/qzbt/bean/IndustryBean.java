/*
 * Carries one top-level industry: id, title, icon and its child industries. Only id and title can
 * be set through methods. Being Serializable, the whole object, children included, can go into an
 * Intent or Bundle. Each getter returns its field as held, so children is null when nothing filled
 * it.
 */
package com.quanevik.qzbt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一级行业及其二级行业
 */
public class IndustryBean implements Serializable {

    private int id;
    private String title;
    private String icon;
    private List<IndustryChildBean> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public List<IndustryChildBean> getChildren() {
        return children;
    }
}
