/*
 * Builds the notice POST requests; the full and unread lists share one endpoint and differ in the
 * noticetypes field and in paging.
 */
package app.mine.api.impl;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.PlatformNotificationBean;

import app.mine.api.NoticeApi;

public class NoticeApiImpl implements NoticeApi {
    @Override
    public PostRequest<BaseResponse> checkEnterApply(int state, int noticeId) {
        // The caller's state value is forwarded unchanged; NoticeEnterCallback later hands the
        // same state and noticeId to the view on success.
        return new PostRequest<BaseResponse>("https://server.example/api/teamusers/checkenterapply")
                .params("noticeid", noticeId)
                .params("state", state);
    }

    @Override
    public PostRequest<BaseResponse> readAllNotices() {
        // Carries no form fields at all.
        return new PostRequest<>("https://server.example/api/notice/onekeyread");
    }

    @Override
    public PostRequest<BaseListResopone<PlatformNotificationBean>> getNoticeList(int page) {
        // noticetypes 0 asks for all notices, paged with 20 per page.
        return new PostRequest<BaseListResopone<PlatformNotificationBean>>("https://server.example/api/notice/list")
                .params("noticetypes", 0)
                .params("page", page)
                .params("size", 20);
    }

    @Override
    public PostRequest<BaseListResopone<PlatformNotificationBean>> getUnreadNoticeList() {
        // noticetypes 1 asks for unread notices, with no page or size fields sent.
        return new PostRequest<BaseListResopone<PlatformNotificationBean>>("https://server.example/api/notice/list")
                .params("noticetypes", 1);
    }
}
