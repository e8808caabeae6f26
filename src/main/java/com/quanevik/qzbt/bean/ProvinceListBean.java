/*
 * Holds the three-level region tree: province, then its cities, then each city's areas. Every
 * level has a uid and a name, and the two upper levels also hold a list of the level below. All
 * classes expose getters only and are Serializable, so a picked node can be passed in an Intent.
 */
package com.quanevik.qzbt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区三级数据，来自 assets/province.json（AppUtils.getProvinceList）。uid 是地区编号。
 */
public class ProvinceListBean implements Serializable {

    private String uid;
    private String provinceName;
    private List<CitylistBean> citylist;

    public String getUid() {
        return uid;
    }

    public String getProvinceName() {
        return provinceName;
    }

    /**
     * Returns the list as held, not a copy, so changes made by callers show through here, and the
     * result is null when nothing filled it.
     */
    public List<CitylistBean> getCitylist() {
        return citylist;
    }

    public static class CitylistBean implements Serializable {

        private String uid;
        private String cityName;
        private List<ArealistBean> arealist;

        public String getUid() {
            return uid;
        }

        public String getCityName() {
            return cityName;
        }

        public List<ArealistBean> getArealist() {
            return arealist;
        }

        /**
         * This is the leaf level; it has no child list.
         */
        public static class ArealistBean implements Serializable {

            private String uid;
            private String areaName;

            public String getUid() {
                return uid;
            }

            public String getAreaName() {
                return areaName;
            }
        }
    }
}
