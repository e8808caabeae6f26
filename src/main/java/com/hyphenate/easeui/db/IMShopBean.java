/*
 * Names the shop table and its columns for the SQL built in GroupPersonDbOpenHelper and
 * GroupPersonManager. It also carries one row's group id, name, logo and user id as a plain bean
 * with getters and setters.
 */
package com.hyphenate.easeui.db;

/**
 * 成员店铺信息表
 *
 */
public class IMShopBean {
    public static final String TABLE_NAME = "shop";
    //logo
    public static final String COLUMN_NAME_LOGO = "logo";
    //名称
    public static final String COLUMN_NAME_NAME = "name";
    //用户id
    public static final String COLUMN_NAME_USER_ID = "userid";
    //群组id
    public static final String COLUMN_NAME_GROUP_ID = "groupid";
    //主键id
    public static final String COLUMN_NAME_ID = "_id";


    /**
     * The bean has no field for the _id key; rows are told apart by user id and group id.
     */
    private String groupid;//群组id
    private String name;//店铺名称
    private String logo;//logo
    private String userid;//用户id

    public String getGroupid() {
        return groupid;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getUserid() {
        return userid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
