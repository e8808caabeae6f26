/*
 * Response holder for a product's comment list: an int error code, a message, the comments in
 * data, and the good/middle/bad totals in data2. data2 has a getter but no setter. The nested
 * types are not Serializable, so they can't travel in an Intent as they are.
 */
package com.quanevik.qzbt.bean;

import java.util.List;

/**
 * 商品评价列表（/api/comments/commentslist）：data 为评价，data2 为好、中、差评数量
 */
public class PriseInfoBean {

    /**
     * The error code is an int here, unlike VerifyBean and VersionBean where error is a string, so
     * it is compared with == and not with equals.
     */
    private int error;
    private String msg;
    private List<DataBean> data;
    private Data2Bean data2;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public Data2Bean getData2() {
        return data2;
    }

    /**
     * One comment: the user's name and avatar, score, text, images and add time, all kept as
     * strings. imgs may hold several images joined by commas, in the same way PriseBean sends
     * them.
     */
    public static class DataBean {

        private String uname;
        private String uimg;
        private String score;
        private String doc;
        private String imgs;
        private String addtime;

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getUimg() {
            return uimg;
        }

        public void setUimg(String uimg) {
            this.uimg = uimg;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getDoc() {
            return doc;
        }

        public void setDoc(String doc) {
            this.doc = doc;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }

    /**
     * The three totals are strings and have no setters; each must be parsed before counting. For
     * example, "12", "3" and "1" give 16 comments in all after Integer.parseInt on each.
     */
    public static class Data2Bean {

        private String goodcomment;
        private String middlecomment;
        private String badcomment;

        public String getGoodcomment() {
            return goodcomment;
        }

        public String getMiddlecomment() {
            return middlecomment;
        }

        public String getBadcomment() {
            return badcomment;
        }
    }
}
