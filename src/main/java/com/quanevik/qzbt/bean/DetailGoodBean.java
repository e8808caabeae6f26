/*
 * Holds the detail of one product: names, prices, stock, images, shop and state as strings, an int
 * id, and a list of parameter entries. The outer class exposes getters only, while each ParamBean
 * adds setters for name, price, product id and sums, so entries can be built or edited in code.
 * Both classes are Serializable, so a detail and its parameter list can be serialized as one
 * object graph.
 */
package com.quanevik.qzbt.bean;

import java.io.Serializable;
import java.util.List;

public class DetailGoodBean implements Serializable {

    private int id;
    private String addtime;
    private String uptime;
    private String uid;
    private String name;
    private String price;
    private String sums;
    private String info;
    private String img;
    private String shopid;
    private String imginfo;
    private String sendprice;
    private String state;
    private String score;
    private String salenum;
    private String factoryprosid;
    private String newid;
    private String agentprice;
    /**
     * Parameter entries. getParam returns this list itself, so changes made through it also change
     * this bean.
     */
    private List<ParamBean> param;

    public String getAgentprice() {
        return agentprice;
    }

    public String getFactoryprosid() {
        return factoryprosid;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getImginfo() {
        return imginfo;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getNewid() {
        return newid;
    }

    public List<ParamBean> getParam() {
        return param;
    }

    public String getPrice() {
        return price;
    }

    public String getSalenum() {
        return salenum;
    }

    public String getScore() {
        return score;
    }

    public String getSendprice() {
        return sendprice;
    }

    public String getShopid() {
        return shopid;
    }

    public String getState() {
        return state;
    }

    public String getSums() {
        return sums;
    }

    public String getUid() {
        return uid;
    }

    public static class ParamBean implements Serializable {

        /**
         * Starts at 0 and has no setter, so getId returns 0 for every ParamBean that is built in
         * code through its setters.
         */
        private int id = 0;
        private String addtime;
        private String prosid;
        private String sums;
        /**
         * Has a getter but no setter, so it stays null on entries created through the setters.
         */
        private String agentprice;
        private String name;
        private String price;

        public String getAgentprice() {
            return agentprice;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }


        public String getProsid() {
            return prosid;
        }

        public String getSums() {
            return sums;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProsid(String prosid) {
            this.prosid = prosid;
        }

        public void setSums(String sums) {
            this.sums = sums;
        }
    }
}
