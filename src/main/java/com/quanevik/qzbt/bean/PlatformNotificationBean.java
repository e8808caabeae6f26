/*
 * Holds one platform notice and picks its own list row type from the types text. It is
 * Serializable for passing in an Intent. All fields except val6 are read through getters only;
 * val6 alone has a setter, so the review result can be replaced after loading.
 */
package com.quanevik.qzbt.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 平台通知（notice/list）。noticetypes "1" 为轮播通知；types 决定列表行的样式：
 * 1/8 购物提示，2 消费，3 预付款，4 移出群，5 店铺入驻申请，6 入驻审核结果。
 * val1..val7 按类型携带附加值（5：val2 店铺名，val3 行业，val4 群名，val6 审核结果 0/1/2，val7 店铺图）。
 */
public class PlatformNotificationBean implements Serializable, MultiItemEntity {

    private int id;
    private String title;
    private String img;
    private String doc;
    private String addtime;
    private String noticetypes;
    private String types;
    private String val1;
    private String val2;
    private String val3;
    private String val4;
    private String val5;
    private String val6;
    private String val7;

    /**
     * The row type is read from types; a missing or unknown value gives 0, which has no layout.
     */
    @Override
    public int getItemType() {
        try {
            // parseInt throws NumberFormatException for null as well as for non-numeric text, so
            // both land in the catch. For example "5" gives 5, while " 5" or "5a" gives 0.
            return Integer.parseInt(types);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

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

    public String getAddtime() {
        return addtime;
    }

    public String getNoticetypes() {
        return noticetypes;
    }

    public String getTypes() {
        return types;
    }

    public String getVal1() {
        return val1;
    }

    public String getVal2() {
        return val2;
    }

    public String getVal3() {
        return val3;
    }

    public String getVal4() {
        return val4;
    }

    public String getVal6() {
        return val6;
    }

    /**
     * Only val6 can be changed after the object is built; every other field is read-only.
     */
    public void setVal6(String val6) {
        this.val6 = val6;
    }

    public String getVal7() {
        return val7;
    }
}
