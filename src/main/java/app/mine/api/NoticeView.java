/*
 * Receives notice results: the full list and the unread list each have a success and an error
 * method, plus a confirmation for an answered entry application.
 */
package app.mine.api;

import com.quanevik.qzbt.bean.PlatformNotificationBean;

import java.util.List;

import mvp.BaseView;

public interface NoticeView extends BaseView {

    void showNoticeList(List<PlatformNotificationBean> notices);

    void showNoticeError(String msg);

    void showUnreadNoticeList(List<PlatformNotificationBean> notices);

    void showUnreadNoticeError(String msg);

    /**
     * NoticeEnterCallback calls this when the server reports error code 0, passing back the same
     * state and notice id that were submitted.
     */
    void onCheckEnterApply(int state, int noticeId);
}
