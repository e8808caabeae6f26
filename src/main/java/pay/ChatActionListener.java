package pay;

/**
 * 聊天消息长按菜单的监听：删除消息后、选择多选时回调
 */
public interface ChatActionListener {

    // 消息已删除，需要刷新聊天列表
    default void onChatFinished() {
    }

    // 进入多选
    default void onMultiSelectRequest() {
    }
}
