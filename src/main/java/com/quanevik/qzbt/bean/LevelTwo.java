/*
 * Wraps a single string as an item for BaseRecyclerViewAdapterHelper's multi-type lists, always
 * reporting item type 1, and keeps a reference to a LevelOne object.
 */
package com.quanevik.qzbt.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LevelTwo implements MultiItemEntity {
    private String string;
    /**
     * This field is public, so it can be read or replaced directly as well as through getLevelOne
     * and setLevelOne. It stays null until something assigns it.
     */
    public LevelOne levelOne;

    @Override
    public int getItemType() {
        return 1;
    }

    public LevelTwo(String string) {
        this.string = string;
    }
    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }


    public LevelOne getLevelOne() {
        return levelOne;
    }
    public void setLevelOne(LevelOne p) {
        this.levelOne = p;
    }
}
