/*
 * Holds one child entry: its own position, an id, a title, an industryId, the parent position and
 * a flag for the last entry. All of them are set and read through plain accessors with no checks.
 */
package com.quanevik.qzbt.bean;

public class IndustryChildBean {

    private int position;
    private int id;
    private String title;
    private int industryId;
    private int pPosition; // 父类的位置
    /**
     * The flag is false until setLast(true) is called. Its accessors drop the field's "is" prefix,
     * the usual pattern for boolean properties.
     */
    private boolean isLast;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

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

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public int getpPosition() {
        return pPosition;
    }

    public void setPPosition(int pPosition) {
        this.pPosition = pPosition;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }
}
