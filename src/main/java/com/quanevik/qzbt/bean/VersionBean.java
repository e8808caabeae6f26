/*
 * Holds a version-check reply: an error flag, a message, and in data the new version's number,
 * notes, package URL and must-update flag. All flags are strings, so checks must compare text, for
 * example "1".equals(getError()).
 */
package com.quanevik.qzbt.bean;

import java.io.Serializable;

/**
 * 版本检查的返回（pub/version/checkversion）；error 为 "1" 表示有新版本，data 是新版本的信息
 */
public class VersionBean implements Serializable {

    private String error;
    private String msg;
    private DataBean data;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only doc and url have setters. versionno and ismust are read-only once filled.
     */
    public static class DataBean implements Serializable {
        /** 版本号 */
        private String versionno;
        /** 更新说明 */
        private String doc;
        /** 安装包下载地址 */
        private String url;
        /** "1" 强制更新，"0" 可以取消 */
        private String ismust;

        public String getVersionno() {
            return versionno;
        }

        public String getDoc() {
            return doc;
        }

        public void setDoc(String doc) {
            this.doc = doc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * ismust is a string: "1".equals(ismust) means the update can't be skipped, and null or
         * any value other than "1" is treated as not forced.
         */
        public String getIsmust() {
            return ismust;
        }
    }
}
