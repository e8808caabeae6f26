/*
 * Data holder for a WeChat share; a MediaObject writes itself into a Bundle and reads itself back
 * from one.
 */
package share.core.wechat.message;

import android.os.Bundle;

/**
 * 微信分享消息（标题、描述、缩略图和具体媒体对象）
 */
public class WxMediaMessage {
    public int sdkVer;
    public String title;
    public String description;
    public byte[] thumbData;
    public MediaObject mediaObject;
    public String mediaTagName;
    public String messageAction;
    public String messageExt;
    public String extMsg;

    /** 媒体对象：与 Bundle 互相转换 */
    public interface MediaObject {
        void serialize(Bundle bundle);

        void unserialize(Bundle bundle);
    }
}
