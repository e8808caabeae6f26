package app.user.contract;

import mvp.BaseView;

/**
 * Callbacks for showing name and avatar, upload start and save finish.
 */
public interface ProfileView extends BaseView {
    void showProfile(String name, String avatar);
    void showAvatarUploading();
    void showSaveFinished();
}
