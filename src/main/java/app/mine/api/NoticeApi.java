/*
 * Declares the platform-notice model calls: a paged notice list, an unread list, a mark-all-read
 * call and a call that answers an entry application. Each returns a built POST request that the
 * caller executes with its own callback.
 */
package app.mine.api;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.PlatformNotificationBean;

import mvp.BaseModel;

public interface NoticeApi extends BaseModel {

    // 获取平台消息列表
    PostRequest<BaseListResopone<PlatformNotificationBean>> getNoticeList(int page);

    PostRequest<BaseListResopone<PlatformNotificationBean>> getUnreadNoticeList();

    //通知消息一键已读
    PostRequest<BaseResponse> readAllNotices();

    /**
     * state and noticeId travel as the state and noticeid form fields of the request.
     */
    PostRequest<BaseResponse> checkEnterApply(int state, int noticeId);

}
