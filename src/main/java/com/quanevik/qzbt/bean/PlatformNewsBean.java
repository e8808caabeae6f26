/*
 * Read-only holder for one news item: id, title, image text, body, type flag and add time, exposed
 * through getters with no setters. Being Serializable, an item can go into an Intent or Bundle
 * whole.
 */
package com.quanevik.qzbt.bean;

import java.io.Serializable;

/**
 * 平台新闻（news/list）。types "0" 为图文，doc 是富文本；"1" 为代理商品，按 id 查商品。
 * img 可能是逗号分隔的多张图。
 */
public class PlatformNewsBean implements Serializable {

    private int id;
    private String title;
    private String img;
    private String doc;
    private String types;
    private String area;
    private String addtime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getDoc() {
        return doc;
    }

    public String getTypes() {
        return types;
    }

    public String getAddtime() {
        return addtime;
    }
}
