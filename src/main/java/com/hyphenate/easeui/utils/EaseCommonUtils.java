/*
 * Holds static helpers. One reports whether external storage is mounted. The other turns a message
 * into the short text shown in the conversation list, choosing by message type between the body
 * text, a fixed bracketed label, or a label followed by the file name.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.os.Environment;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * EaseUI 常用工具
 */
public class EaseCommonUtils {

    /** 外部存储是否可用 */
    public static boolean isSdcardExist() {
        // Only the fully mounted state counts, so read-only media also gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 会话列表里显示的消息摘要：文字消息显示正文，其它类型显示 [图片]、[语音] 等。
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message == null) {
            return "";
        }
        // A null message and any type without a case both give an empty string.
        switch (message.getType()) {
            case TXT:
                // The cast relies on TXT messages carrying an EMTextMessageBody.
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case LOCATION:
                return "[位置]";
            case FILE:
                // The file name follows the label directly, e.g. "[文件]report.pdf".
                return "[文件]" + ((EMFileMessageBody) message.getBody()).getFileName();
            default:
                return "";
        }
    }
}
