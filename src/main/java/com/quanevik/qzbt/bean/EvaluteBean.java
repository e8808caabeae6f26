/*
 * Holds one evaluation record that ties a user to an order, an order line, a product and a
 * specification, with the score, text, images and state that go with it. Every field except the id
 * is a string, and each has a getter and a setter, so records can be filled field by field and
 * read back the same way. Nothing here checks or converts values: a score or price stays as the
 * text it was given, and an unset field reads as null, or as 0 for the id.
 */
package com.quanevik.qzbt.bean;

public class EvaluteBean {

    /**
     * Primitive int, so an unset id is 0, not null; it is the only field that is not a string.
     */
    private int id;
    private String uid;
    private String orderinfoid;
    private String prosid;
    private String specificationid;
    /**
     * Score as text. Comparing it with a number needs a parse, e.g. "5" to 5, and that parse
     * throws on null or non-numeric text.
     */
    private String score;
    private String price;
    private String types;
    private String doc;
    private String state;
    /**
     * Images are held as one string and are stored and returned without splitting or checks.
     */
    private String imgs;
    private String addtime;
    private String uptime;
    private String uimg;
    private String uname;
    private String prosimg;
    private String specificationname;
    private String prosname;
    private String orderid;

    public String getAddtime() {
        return addtime;
    }

    public String getDoc() {
        return doc;
    }

    public int getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrderinfoid() {
        return orderinfoid;
    }

    public String getPrice() {
        return price;
    }

    public String getProsid() {
        return prosid;
    }

    public String getProsimg() {
        return prosimg;
    }

    public String getProsname() {
        return prosname;
    }

    public String getScore() {
        return score;
    }

    public String getSpecificationid() {
        return specificationid;
    }

    public String getSpecificationname() {
        return specificationname;
    }

    public String getState() {
        return state;
    }

    public String getTypes() {
        return types;
    }

    public String getUid() {
        return uid;
    }

    public String getUimg() {
        return uimg;
    }

    public String getUname() {
        return uname;
    }

    public String getUptime() {
        return uptime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setDoc(String doc) {
        this.doc = doc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrderinfoid(String orderinfoid) {
        this.orderinfoid = orderinfoid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProsid(String prosid) {
        this.prosid = prosid;
    }

    public void setProsimg(String prosimg) {
        this.prosimg = prosimg;
    }

    public void setProsname(String prosname) {
        this.prosname = prosname;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUimg(String uimg) {
        this.uimg = uimg;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }
}
