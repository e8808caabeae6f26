// Stand-in for ShareSDK's WeChat (friends) platform: its name, for ShareSDK.getPlatform(Wechat.NAME).
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
