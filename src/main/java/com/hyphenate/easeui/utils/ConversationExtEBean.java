/*
 * Plain holder pairing a group id with a nested UserBean, which carries another user's image,
 * name, shop id and tid. Only UserBean implements Serializable, so it alone can be put into an
 * Intent extra or Bundle as a Serializable.
 */
package com.hyphenate.easeui.utils;

import java.io.Serializable;

public class ConversationExtEBean {
    private String groupId;
    private UserBean otherUser;

    public String getGroupId() {
        return groupId;
    }

    public UserBean getOtherUser() {
        return otherUser;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setOtherUser(UserBean otherUser) {
        this.otherUser = otherUser;
    }

    public static class UserBean implements Serializable {
        private String img;
        private String name;
        private int shopId;
        /**
         * tid starts as the string "0" rather than null, so getTid returns "0" until setTid is
         * called; shopId likewise defaults to 0.
         */
        private String tid = "0";

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public int getShopId() {
            return shopId;
        }

        public String getTid() {
            return tid;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }
    }
}
