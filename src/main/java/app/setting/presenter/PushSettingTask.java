/*
 * A Runnable that applies the quiet-hours choice to both MobPush and the chat SDK's offline push,
 * then reports success or failure to the VersionPresenter's view.
 */
package app.setting.presenter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.mob.pushsdk.MobPush;

public class PushSettingTask implements Runnable {

    public final VersionPresenter presenter;
    public final boolean quietMode;

    public PushSettingTask(VersionPresenter presenter, boolean quietMode) {
        this.presenter = presenter;
        this.quietMode = quietMode;
    }

    @Override
    public void run() {
        try {
            if (quietMode) {
                // silence pushes from 22:00 to 7:00
                MobPush.setSilenceTime(22, 0, 7, 0);
                // If this throws HyphenateException, the MobPush silence time set just above stays
                // in effect and the view gets onPushSettingFailed.
                EMClient.getInstance().pushManager().disableOfflinePush(22, 7);
            } else {
                // All zeros for start and end are passed when quiet mode is off, and offline push
                // is turned back on.
                MobPush.setSilenceTime(0, 0, 0, 0);
                EMClient.getInstance().pushManager().enableOfflinePush();
            }
            if (presenter.getView() != null) {
                presenter.viewRef.get().onPushSettingSuccess();
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
            if (presenter.getView() != null) {
                presenter.viewRef.get().onPushSettingFailed();
            }
        }
    }

}
