/*
 * Holds one heading row of a mixed-type list, with an id and a title. getItemType always returns
 * 0, so an adapter can tell these headings apart from the other rows.
 */
package com.quanevik.qzbt.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 群内按行业分组的店铺列表的标题行（type 0）
 */
public class GroupIndustryBean implements MultiItemEntity {

    private int id;
    private String title;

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

    @Override
    public int getItemType() {
        return 0;
    }
}
