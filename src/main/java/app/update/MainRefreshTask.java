/*
 * Refreshes the main screen. It updates the unread badge, and when the first tab is selected and
 * holds a ChatListFragment, it reloads that fragment's conversations.
 */
package app.update;

import com.quanevik.qzbt.databinding.ActivityMainBinding;
import com.quanevik.qzbt.mvp.chat.ui.ChatListFragment;
import com.quanevik.qzbt.mvp.main.MainActivity;

public final class MainRefreshTask implements Runnable {
    public final MainActivity activity;

    @Override public final void run() {
        MainActivity mainActivity = activity;
        mainActivity.updateUnreadBadge();
        // The reload is skipped when fragment 0 is null or of another type, so the cast below
        // always succeeds.
        if (((ActivityMainBinding) mainActivity.binding).bottomNavigationBar.getCurrentSelectedPosition() == 0
                && mainActivity.fragments.get(0) != null && (mainActivity.fragments.get(0) instanceof ChatListFragment)) {
            ((ChatListFragment) mainActivity.fragments.get(0)).refreshConversations();
        }
    }

    public MainRefreshTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
