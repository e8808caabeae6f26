/*
 * Plain holder with public fields and no behaviour; ids starts empty and data starts null.
 */
package share.core.base.data.message;

import java.util.ArrayList;

/**
 * 一批待上报的消息：消息 id 和以换行连接的消息内容
 */
public class MessageBatch {
    public ArrayList<String> ids = new ArrayList<>();
    public String data;
}
