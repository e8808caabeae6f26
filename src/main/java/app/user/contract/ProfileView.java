/*
 * View callbacks for the profile screen: an uploaded avatar's local path and URL, plus the avatar
 * and nickname save calls.
 */
package app.user.contract;

import mvp.BaseView;

public interface ProfileView extends BaseView {
    void onAvatarUploaded(String imagePath, String url);
    void saveAvatar();
    void saveNickName();

    /** 意见反馈提交成功（FeedbackCallback 调用），资料页不需要处理 */
    default void onFeedbackSuccess() {
    }
}
